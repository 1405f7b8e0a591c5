/*
 * Connects ColorEditActivity's views to its fields and click methods. Each of the six swatch ids
 * is looked up once, cast into its TextView field and given a debouncing listener that calls the
 * matching rgb method. Check boxes, sliders and channel labels are bound as fields only, and back
 * and save get listeners only. The views kept in this class exist so unbind can detach those
 * listeners; unbind also clears every bound field and throws if run twice.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ColorEditActivity_ViewBinding implements Unbinder {
	private ColorEditActivity target;

	private View rgb1View;
	private View rgb2View;
	private View rgb3View;
	private View rgb4View;
	private View rgb5View;
	private View rgb6View;
	private View backView;
	private View saveView;

	public ColorEditActivity_ViewBinding(ColorEditActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source, and castView then throws if the
		// view is not a TextView; the description names both the field and the method so either
		// error points at the right member.
		view = Utils.findRequiredView(source, R.id.tv_rgb1, "field 'mTvRgb1' and method 'rgb1'");
		target.mTvRgb1 = Utils.castView(view, R.id.tv_rgb1, "field 'mTvRgb1'", TextView.class);
		// Kept only so unbind can remove the listener set below.
		rgb1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb1(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rgb2, "field 'mTvRgb2' and method 'rgb2'");
		target.mTvRgb2 = Utils.castView(view, R.id.tv_rgb2, "field 'mTvRgb2'", TextView.class);
		rgb2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb2(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rgb3, "field 'mTvRgb3' and method 'rgb3'");
		target.mTvRgb3 = Utils.castView(view, R.id.tv_rgb3, "field 'mTvRgb3'", TextView.class);
		rgb3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb3(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rgb4, "field 'mTvRgb4' and method 'rgb4'");
		target.mTvRgb4 = Utils.castView(view, R.id.tv_rgb4, "field 'mTvRgb4'", TextView.class);
		rgb4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb4(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rgb5, "field 'mTvRgb5' and method 'rgb5'");
		target.mTvRgb5 = Utils.castView(view, R.id.tv_rgb5, "field 'mTvRgb5'", TextView.class);
		rgb5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb5(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_rgb6, "field 'mTvRgb6' and method 'rgb6'");
		target.mTvRgb6 = Utils.castView(view, R.id.tv_rgb6, "field 'mTvRgb6'", TextView.class);
		rgb6View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.rgb6(p0);
			}
		});
		// These views take no clicks, so only the fields are set and nothing is kept for unbind.
		target.mCbRgb1 = Utils.findRequiredViewAsType(source, R.id.cb_rgb1, "field 'mCbRgb1'", CheckBox.class);
		target.mCbRgb2 = Utils.findRequiredViewAsType(source, R.id.cb_rgb2, "field 'mCbRgb2'", CheckBox.class);
		target.mCbRgb3 = Utils.findRequiredViewAsType(source, R.id.cb_rgb3, "field 'mCbRgb3'", CheckBox.class);
		target.mCbRgb4 = Utils.findRequiredViewAsType(source, R.id.cb_rgb4, "field 'mCbRgb4'", CheckBox.class);
		target.mCbRgb5 = Utils.findRequiredViewAsType(source, R.id.cb_rgb5, "field 'mCbRgb5'", CheckBox.class);
		target.mCbRgb6 = Utils.findRequiredViewAsType(source, R.id.cb_rgb6, "field 'mCbRgb6'", CheckBox.class);
		target.mBarRed = Utils.findRequiredViewAsType(source, R.id.bar_red, "field 'mBarRed'", SeekBar.class);
		target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
		target.mBarGreen = Utils.findRequiredViewAsType(source, R.id.bar_green, "field 'mBarGreen'", SeekBar.class);
		target.mTvGreen = Utils.findRequiredViewAsType(source, R.id.tv_green, "field 'mTvGreen'", TextView.class);
		target.mBarBlue = Utils.findRequiredViewAsType(source, R.id.bar_blue, "field 'mBarBlue'", SeekBar.class);
		target.mTvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'mTvBlue'", TextView.class);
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
				// Unlike the swatch handlers, save ignores its view, but it still receives the
				// clicked view.
				target.save(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ColorEditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the rest makes a second unbind throw at the check above instead
		// of calling setOnClickListener on views already set to null.
		this.target = null;

		// The activity's references to its views are dropped so they are not used after unbinding.
		target.mTvRgb1 = null;
		target.mTvRgb2 = null;
		target.mTvRgb3 = null;
		target.mTvRgb4 = null;
		target.mTvRgb5 = null;
		target.mTvRgb6 = null;
		target.mCbRgb1 = null;
		target.mCbRgb2 = null;
		target.mCbRgb3 = null;
		target.mCbRgb4 = null;
		target.mCbRgb5 = null;
		target.mCbRgb6 = null;
		target.mBarRed = null;
		target.mTvRed = null;
		target.mBarGreen = null;
		target.mTvGreen = null;
		target.mBarBlue = null;
		target.mTvBlue = null;

		// Each anonymous listener captured target, so removing it breaks the link from the view
		// back to the activity.
		rgb1View.setOnClickListener(null);
		rgb1View = null;
		rgb2View.setOnClickListener(null);
		rgb2View = null;
		rgb3View.setOnClickListener(null);
		rgb3View = null;
		rgb4View.setOnClickListener(null);
		rgb4View = null;
		rgb5View.setOnClickListener(null);
		rgb5View = null;
		rgb6View.setOnClickListener(null);
		rgb6View = null;
		backView.setOnClickListener(null);
		backView = null;
		saveView.setOnClickListener(null);
		saveView = null;
	}
}
