/*
 * Connects a ColorTemperatureActivity to its layout. The constructor finds the temperature seek
 * bar and label by id and stores them in the activity, then wires the back and save views to the
 * activity's back and save methods. unbind, allowed once, nulls those fields and detaches both
 * click listeners.
 */
package com.almetia.light.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almetia.light.R;

public class ColorTemperatureActivity_ViewBinding implements Unbinder {
    private ColorTemperatureActivity target;

    private View backView;
    private View saveView;

    public ColorTemperatureActivity_ViewBinding(final ColorTemperatureActivity target, View source) {
        this.target = target;

        View view;
        // The seek bar gets no listener here, because the activity attaches its own in onCreate.
        target.mBarColorTemperature = Utils.findRequiredViewAsType(source, R.id.bar_color_temperature, "field 'mBarColorTemperature'", SeekBar.class);
        target.mTvColorTemperature = Utils.findRequiredViewAsType(source, R.id.tv_color_temperature, "field 'mTvColorTemperature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        ColorTemperatureActivity target = this.target;
        // target is cleared before anything else, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarColorTemperature = null;
        target.mTvColorTemperature = null;

        backView.setOnClickListener(null);
        backView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
