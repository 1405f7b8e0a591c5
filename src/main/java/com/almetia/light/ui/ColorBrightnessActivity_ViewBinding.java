/*
 * Binds ColorBrightnessActivity's slider and value label and routes clicks on back and save to its
 * methods through debouncing listeners. unbind nulls the two fields, detaches both listeners and
 * throws if called a second time.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ColorBrightnessActivity_ViewBinding implements Unbinder {
	private ColorBrightnessActivity target;

	private View backView;
	private View saveView;

	public ColorBrightnessActivity_ViewBinding(ColorBrightnessActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view is not the requested type.
		target.mBarBrightness = Utils.findRequiredViewAsType(source, R.id.bar_brightness, "field 'mBarBrightness'", SeekBar.class);
		target.mTvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'mTvBrightness'", TextView.class);
		backView = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back(p0);
			}
		});
		saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
		saveView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// save takes no view argument, so the clicked view is not passed on.
				target.save();
			}
		});
	}

	@Override
	public void unbind() {
		ColorBrightnessActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a repeat unbind fail at the check above before it touches
		// views already set to null.
		this.target = null;

		target.mBarBrightness = null;
		target.mTvBrightness = null;

		backView.setOnClickListener(null);
		backView = null;
		saveView.setOnClickListener(null);
		saveView = null;
	}
}
