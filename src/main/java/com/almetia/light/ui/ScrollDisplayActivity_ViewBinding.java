/*
 * Connects ScrollDisplayActivity to its layout. It finds the three mode radio buttons, the
 * direction checkbox, the speed bar and the speed label into the activity's fields. It attaches
 * click listeners that forward to the matching handler; the back and save views get listeners
 * only, with no field. unbind clears both fields and listeners, and may run only once.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ScrollDisplayActivity_ViewBinding implements Unbinder {
  private ScrollDisplayActivity target;

  private View viewColorfulScroll;

  private View viewFullColorDisplay;

  private View viewTwoColorScroll;

  private View viewDirection;

  private View viewBack;

  private View viewSave;

  public ScrollDisplayActivity_ViewBinding(final ScrollDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, naming the field and method in the error; the
    // debounced listeners drop rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.rb_colorful_scroll, "field 'mRbColorfulScroll' and method 'colorfulScroll'");
    target.mRbColorfulScroll = Utils.castView(view, R.id.rb_colorful_scroll, "field 'mRbColorfulScroll'", RadioButton.class);
    viewColorfulScroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.colorfulScroll(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_full_color_display, "field 'mRbFullColorDisplay' and method 'fullColorDisplay'");
    target.mRbFullColorDisplay = Utils.castView(view, R.id.rb_full_color_display, "field 'mRbFullColorDisplay'", RadioButton.class);
    viewFullColorDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.fullColorDisplay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two_color_scroll, "field 'mRbTwoColorScroll' and method 'twoColorScroll'");
    target.mRbTwoColorScroll = Utils.castView(view, R.id.rb_two_color_scroll, "field 'mRbTwoColorScroll'", RadioButton.class);
    viewTwoColorScroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.twoColorScroll(v);
      }
    });
    // The checkbox listener calls direction() with no argument; the handler reads mCbDirection
    // itself to learn the new checked state.
    view = Utils.findRequiredView(source, R.id.cb_direction, "field 'mCbDirection' and method 'direction'");
    target.mCbDirection = Utils.castView(view, R.id.cb_direction, "field 'mCbDirection'", CheckBox.class);
    viewDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.direction();
      }
    });
    // The speed bar and label get no click listener here; the activity attaches its own seek
    // listener instead.
    target.mBarSpeed = Utils.findRequiredViewAsType(source, R.id.bar_speed, "field 'mBarSpeed'", SeekBar.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.back(v);
      }
    });
    // Forwards to the same save() that every other control calls after setting its dirty flag.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ScrollDisplayActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so it no longer holds these views.
    target.mRbColorfulScroll = null;
    target.mRbFullColorDisplay = null;
    target.mRbTwoColorScroll = null;
    target.mCbDirection = null;
    target.mBarSpeed = null;
    target.mTvSpeed = null;

    // Listeners are removed from all six clickable views, so they stop calling into the activity.
    viewColorfulScroll.setOnClickListener(null);
    viewColorfulScroll = null;
    viewFullColorDisplay.setOnClickListener(null);
    viewFullColorDisplay = null;
    viewTwoColorScroll.setOnClickListener(null);
    viewTwoColorScroll = null;
    viewDirection.setOnClickListener(null);
    viewDirection = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
