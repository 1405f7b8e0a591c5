/*
 * Wires ChooseStylesActivity's three clickable views to its back, jumpEdit and happyEdit methods
 * through debouncing click listeners, keeping each view so unbind can detach its listener again.
 * The constructor throws if any of the ids is missing from source.
 */
package com.almetia.light.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ChooseStylesActivity_ViewBinding implements Unbinder {
	private ChooseStylesActivity target;

	private View backView;
	private View jumpEditView;
	private View happyEditView;

	public ChooseStylesActivity_ViewBinding(ChooseStylesActivity target, View source) {
		this.target = target;

		backView = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back(p0);
			}
		});
		jumpEditView = Utils.findRequiredView(source, R.id.tv_jump_edit, "method 'jumpEdit'");
		jumpEditView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jumpEdit(p0);
			}
		});
		happyEditView = Utils.findRequiredView(source, R.id.tv_happy_edit, "method 'happyEdit'");
		happyEditView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.happyEdit(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChooseStylesActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw at the check above instead of calling
		// setOnClickListener on views already set to null.
		this.target = null;

		// Each listener captured target, so removing it drops the views' link back to the
		// activity.
		backView.setOnClickListener(null);
		backView = null;
		jumpEditView.setOnClickListener(null);
		jumpEditView = null;
		happyEditView.setOnClickListener(null);
		happyEditView = null;
	}
}
