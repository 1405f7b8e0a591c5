/*
 * Connects eight views in the layout rooted at source to StripStylesActivity's click handlers, and
 * later disconnects them. The constructor finds each view with Utils.findRequiredView, keeps it in
 * a field and installs a DebouncingOnClickListener that forwards the click to the matching method.
 * unbind walks the same fields to remove those listeners. unbind may run only once, because the
 * target field also serves as the flag that the bindings are still live.
 */
package com.almetia.light.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class StripStylesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind checks it to reject a second call.
     */
    private StripStylesActivity target;

    /**
     * Each view is kept only so that unbind can remove its listener and drop the reference.
     */
    private View viewBack;
    private View viewColorEdit;
    private View viewChooseEffects;
    private View viewColorGradient;
    private View viewScrollDisplay;
    private View viewWaterLights;
    private View viewColorTemperature;
    private View viewColorBrightness;

    public StripStylesActivity_ViewBinding(final StripStylesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming "method 'back'" when tv_back is absent from
        // the layout, so a missing id shows up at bind time rather than as a button that does
        // nothing.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        viewBack = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a menu entry
        // opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_edit, "method 'colorEdit'");
        viewColorEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colorEdit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose_effects, "method 'chooseEffects'");
        viewChooseEffects = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseEffects(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_gradient, "method 'colorGradient'");
        viewColorGradient = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colorGradient(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scroll_display, "method 'scrollDisplay'");
        viewScrollDisplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollDisplay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_water_lights, "method 'waterLights'");
        viewWaterLights = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.waterLights(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_temperature, "method 'colorTemperature'");
        viewColorTemperature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colorTemperature(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_color_brightness, "method 'colorBrightness'");
        viewColorBrightness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.colorBrightness(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Checking and clearing target first means a second unbind throws IllegalStateException
        // before it touches the view fields, which are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener cuts the link from the view back to the target activity, so the
        // views no longer hold the activity after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewColorEdit.setOnClickListener(null);
        viewColorEdit = null;
        viewChooseEffects.setOnClickListener(null);
        viewChooseEffects = null;
        viewColorGradient.setOnClickListener(null);
        viewColorGradient = null;
        viewScrollDisplay.setOnClickListener(null);
        viewScrollDisplay = null;
        viewWaterLights.setOnClickListener(null);
        viewWaterLights = null;
        viewColorTemperature.setOnClickListener(null);
        viewColorTemperature = null;
        viewColorBrightness.setOnClickListener(null);
        viewColorBrightness = null;

    }
}
