/*
 * Wires MainActivity's views: it looks up the BLE and quit labels into its fields and attaches
 * click listeners on four views that forward to ble, quit, language and openSetting. unbind
 * reverses this and may run only once.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewSetting;

  private View viewQuit;

  private View viewBle;

  private View viewLanguage;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout; the description string names the
    // field or method in that error. Listeners are debounced, so rapid repeat taps are dropped.
    view = Utils.findRequiredView(source, R.id.tv_ble, "field 'mTvBle' and method 'ble'");
    target.mTvBle = Utils.castView(view, R.id.tv_ble, "field 'mTvBle'", TextView.class);
    viewBle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ble(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'quit'");
    target.mTvQuit = Utils.castView(view, R.id.tv_quit, "field 'mTvQuit'", TextView.class);
    viewQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'language'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'openSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSetting(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBle = null;
    target.mTvQuit = null;

    // Listeners are removed as well as the references, so the views no longer call into the
    // activity.
    viewBle.setOnClickListener(null);
    viewBle = null;
    viewQuit.setOnClickListener(null);
    viewQuit = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
