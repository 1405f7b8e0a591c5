/*
 * Attaches debounced click listeners to five views of SettingActivity's layout, forwarding to
 * back, stripStyles, lightLength, changePassword and changeBle. No view is stored in an activity
 * field, so unbind only removes the listeners and drops its own references.
 */
package com.almetia.light.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBack;

  private View viewStripStyles;

  private View viewLightLength;

  private View viewChangePassword;

  private View viewChangeBle;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, naming the method in the error; debouncing drops
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_strip_styles, "method 'stripStyles'");
    viewStripStyles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.stripStyles(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_length, "method 'lightLength'");
    viewLightLength = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.lightLength(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'changePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.changePassword(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_ble, "method 'changeBle'");
    viewChangeBle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.changeBle(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops the views from calling into the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStripStyles.setOnClickListener(null);
    viewStripStyles = null;
    viewLightLength.setOnClickListener(null);
    viewLightLength = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewChangeBle.setOnClickListener(null);
    viewChangeBle = null;
  }
}
