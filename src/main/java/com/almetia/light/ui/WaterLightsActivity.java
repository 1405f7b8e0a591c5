/*
 * Controls the device's water-lights effect. Six colour buttons pick a mode from 0 to 5, a
 * checkbox sets direction 0 or 1, and a SeekBar sets the speed. Each control records its value,
 * marks itself as the only changed setting and calls save, which sends one BleCommand through
 * DeviceState.sendData when DeviceState.checkReady passes. The speed starts from
 * DeviceState.speed, and the seek bar sends only when the user releases the thumb.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;

public class WaterLightsActivity extends BaseActivity {
    @BindView(R.id.cb_direction)
    CheckBox mCbDirection;

    @BindView(R.id.rb_blue_water_lights)
    RadioButton mRbBlueWaterLights;

    @BindView(R.id.rb_cyan_water_lights)
    RadioButton mRbCyanWaterLights;

    @BindView(R.id.rb_green_water_lights)
    RadioButton mRbGreenWaterLights;

    @BindView(R.id.rb_purple_water_lights)
    RadioButton mRbPurpleWaterLights;

    @BindView(R.id.rb_red_water_lights)
    RadioButton mRbRedWaterLights;

    @BindView(R.id.rb_yellow_water_lights)
    RadioButton mRbYellowWaterLights;

    @BindView(R.id.bar_speed)
    SeekBar mBarSpeed;

    @BindView(R.id.tv_speed)
    TextView mTvSpeed;

    /**
     * These defaults apply until a control is touched; initSpeed replaces speed before any send.
     */
    private int mode = 0;
    private int directionValue = 0;
    private int speed = 1;

    /**
     * At most one of these flags is true, because every handler sets its own flag and clears the
     * other two. All three start false, so pressing save before touching any control sends
     * nothing.
     */
    private boolean modeChanged = false;
    private boolean directionChanged = false;
    private boolean speedChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_light);
        // initSpeed must run before setupSeekBar, because setProgress fires onProgressChanged once
        // a listener is set, which would mark speedChanged without any user action.
        initSpeed();
        setupSeekBar();
    }

    private void initSpeed() {
        speed = DeviceState.speed;
        // The bar is zero-based and speed is one-based, so a stored speed of 50 puts the thumb at
        // 49.
        mBarSpeed.setProgress(speed - 1);
        mTvSpeed.setText(speed + "%");
    }

    private void setupSeekBar() {

        mBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every step of a drag but only updates the label and fields; the
                // single send happens in onStopTrackingTouch.
                speedChanged = true;
                modeChanged = false;
                directionChanged = false;

                // Progress 0 gives speed 1, shown as "1%".
                speed = progress + 1;
                mTvSpeed.setText(speed + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                save();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    // Sends only the setting that was changed last
    @OnClick(R.id.tv_save)
    public void save() {
        // When the device is not ready, nothing is sent and the flags stay set, so the next save
        // sends the same pending change.
        if (DeviceState.checkReady(this)) {
            if (modeChanged)
                DeviceState.sendData(BleCommand.buildSetWaterLights(mode));
            if (directionChanged)
                DeviceState.sendData(BleCommand.buildSetDirection(directionValue));
            if (speedChanged)
                DeviceState.sendData(BleCommand.buildSetSpeed(speed));
        }
    }

    /**
     * Mode numbers follow the button order red 0, green 1, blue 2, yellow 3, cyan 4, purple 5.
     * Each click sends at once rather than waiting for tv_save.
     */
    @OnClick(R.id.rb_red_water_lights)
    public void redWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 0;
        save();
    }

    @OnClick(R.id.rb_green_water_lights)
    public void greenWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 1;
        save();
    }

    @OnClick(R.id.rb_blue_water_lights)
    public void blueWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 2;
        save();
    }

    @OnClick(R.id.rb_yellow_water_lights)
    public void yellowWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 3;
        save();
    }

    @OnClick(R.id.rb_cyan_water_lights)
    public void cyanWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 4;
        save();
    }

    @OnClick(R.id.rb_purple_water_lights)
    public void purpleWaterLights() {
        modeChanged = true;
        directionChanged = false;
        speedChanged = false;

        mode = 5;
        save();
    }

    @OnClick(R.id.cb_direction)
    public void direction() {
        directionChanged = true;
        modeChanged = false;
        speedChanged = false;

        // A CheckBox toggles before its click listener runs, so isChecked here is already the new
        // state: checked sends 1, unchecked sends 0.
        if (mCbDirection.isChecked()) {
            directionValue = 1;
        } else {
            directionValue = 0;
        }

        save();
    }


}
