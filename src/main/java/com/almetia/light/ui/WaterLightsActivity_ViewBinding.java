/*
 * Binds WaterLightsActivity to its layout. It fills the activity's nine view fields and routes
 * clicks on the six colour buttons, the direction checkbox, tv_back and tv_save to the activity's
 * handlers. Every view that gets a click listener is also stored in this class's own fields, so
 * unbind can detach the listener. The activity may use its view fields only between construction
 * and unbind, which sets them all to null.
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

public class WaterLightsActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null value marks the bindings as released.
     */
    private WaterLightsActivity target;

    /**
     * These are held only for unbind; for the colour buttons and the checkbox they are the same
     * objects that are stored in the activity's fields.
     */
    private View viewRed;
    private View viewGreen;
    private View viewBlue;
    private View viewYellow;
    private View viewCyan;
    private View viewPurple;
    private View viewDirection;
    private View viewBack;
    private View viewSave;

    public WaterLightsActivity_ViewBinding(final WaterLightsActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method, which is why the description
        // names both; that text appears in the error if rb_red_water_lights is missing.
        view = Utils.findRequiredView(source, R.id.rb_red_water_lights, "field 'mRbRedWaterLights' and method 'redWaterLights'");
        // castView throws an error naming the field when the view under this id is not a
        // RadioButton, instead of letting a ClassCastException surface later in the activity.
        target.mRbRedWaterLights = Utils.castView(view, R.id.rb_red_water_lights, "field 'mRbRedWaterLights'", RadioButton.class);
        viewRed = view;
        // The colour handlers take no arguments, so the clicked view p0 is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.redWaterLights();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_green_water_lights, "field 'mRbGreenWaterLights' and method 'greenWaterLights'");
        target.mRbGreenWaterLights = Utils.castView(view, R.id.rb_green_water_lights, "field 'mRbGreenWaterLights'", RadioButton.class);
        viewGreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.greenWaterLights();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_blue_water_lights, "field 'mRbBlueWaterLights' and method 'blueWaterLights'");
        target.mRbBlueWaterLights = Utils.castView(view, R.id.rb_blue_water_lights, "field 'mRbBlueWaterLights'", RadioButton.class);
        viewBlue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blueWaterLights();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_yellow_water_lights, "field 'mRbYellowWaterLights' and method 'yellowWaterLights'");
        target.mRbYellowWaterLights = Utils.castView(view, R.id.rb_yellow_water_lights, "field 'mRbYellowWaterLights'", RadioButton.class);
        viewYellow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yellowWaterLights();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_cyan_water_lights, "field 'mRbCyanWaterLights' and method 'cyanWaterLights'");
        target.mRbCyanWaterLights = Utils.castView(view, R.id.rb_cyan_water_lights, "field 'mRbCyanWaterLights'", RadioButton.class);
        viewCyan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cyanWaterLights();
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_purple_water_lights, "field 'mRbPurpleWaterLights' and method 'purpleWaterLights'");
        target.mRbPurpleWaterLights = Utils.castView(view, R.id.rb_purple_water_lights, "field 'mRbPurpleWaterLights'", RadioButton.class);
        viewPurple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.purpleWaterLights();
            }
        });
        // Direction is wired as a click listener rather than a checked-change listener, so
        // direction() runs only for clicks and not for setChecked calls made in code.
        view = Utils.findRequiredView(source, R.id.cb_direction, "field 'mCbDirection' and method 'direction'");
        target.mCbDirection = Utils.castView(view, R.id.cb_direction, "field 'mCbDirection'", CheckBox.class);
        viewDirection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.direction();
            }
        });
        // These two get only fields and no click listener; the SeekBar's listener is installed by
        // the activity in setupSeekBar.
        target.mBarSpeed = Utils.findRequiredViewAsType(source, R.id.bar_speed, "field 'mBarSpeed'", SeekBar.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        // tv_save is bound only to a method, so pressing it calls save with whichever flag the
        // last control left set.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled first while the activity's fields are still
        // cleared through the copy.
        WaterLightsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, any later use of a view in the activity throws a
        // NullPointerException instead of touching a released layout.
        target.mRbRedWaterLights = null;
        target.mRbGreenWaterLights = null;
        target.mRbBlueWaterLights = null;
        target.mRbYellowWaterLights = null;
        target.mRbCyanWaterLights = null;
        target.mRbPurpleWaterLights = null;
        target.mCbDirection = null;
        target.mBarSpeed = null;
        target.mTvSpeed = null;
        // Listeners are removed so the stored views no longer call back into the activity.
        viewRed.setOnClickListener(null);
        viewRed = null;
        viewGreen.setOnClickListener(null);
        viewGreen = null;
        viewBlue.setOnClickListener(null);
        viewBlue = null;
        viewYellow.setOnClickListener(null);
        viewYellow = null;
        viewCyan.setOnClickListener(null);
        viewCyan = null;
        viewPurple.setOnClickListener(null);
        viewPurple = null;
        viewDirection.setOnClickListener(null);
        viewDirection = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
