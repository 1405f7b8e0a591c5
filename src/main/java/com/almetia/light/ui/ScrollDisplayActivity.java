/*
 * Screen that sends scroll-mode, direction and speed commands to the connected light. Each control
 * records one pending change in a dirty flag and calls save. save sends only that change through
 * DeviceState.sendData, and only when checkReady allows.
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

public class ScrollDisplayActivity extends BaseActivity {

    @BindView(R.id.rb_colorful_scroll)
    RadioButton mRbColorfulScroll;
    @BindView(R.id.rb_full_color_display)
    RadioButton mRbFullColorDisplay;
    @BindView(R.id.rb_two_color_scroll)
    RadioButton mRbTwoColorScroll;
    @BindView(R.id.cb_direction)
    CheckBox mCbDirection;
    @BindView(R.id.bar_speed)
    SeekBar mBarSpeed;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;

    /**
     * colorMode starts at -1, but it is sent only after a mode button sets it to 0, 1 or 2 and
     * marks it dirty.
     */
    private int speed = 1, colorMode = -1, direction = 0;

    /**
     * Each control sets exactly one flag and clears the other two, so save sends only the single
     * most recent change.
     */
    private boolean colorModeDirty = false, directionDirty = false, speedDirty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scroll_display);
        // loadSettings runs before the listener is attached, so its setProgress does not mark
        // speed dirty or send anything.
        loadSettings();
        setupSpeedBar();
    }

    private void loadSettings() {
        speed = DeviceState.speed;
        // Speed is 1-based and progress 0-based: a stored speed of 50 puts the bar at 49.
        mBarSpeed.setProgress(speed-1);
        mTvSpeed.setText(speed + "%");
    }

    private void setupSpeedBar() {
        mBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                colorModeDirty = false;
                directionDirty = false;
                speedDirty = true;

                // Progress 0 gives speed 1, shown as "1%".
                speed = (progress + 1);
                mTvSpeed.setText(speed + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends once when the drag ends rather than on every progress step.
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

    @OnClick(R.id.rb_colorful_scroll)
    public void colorfulScroll(View view) {
        colorModeDirty = true;
        directionDirty = false;
        speedDirty = false;

        colorMode = 0;
        save();
    }

    @OnClick(R.id.cb_direction)
    public void direction() {
        directionDirty = true;
        colorModeDirty = false;
        speedDirty = false;

        // Checked sends direction 1, unchecked sends 0.
        if (mCbDirection.isChecked()) {
            direction = 1;
        } else {
            direction = 0;
        }
        save();
    }

    @OnClick(R.id.rb_full_color_display)
    public void fullColorDisplay(View view) {
        colorModeDirty = true;
        directionDirty = false;
        speedDirty = false;

        colorMode = 1;
        save();
    }

    @OnClick(R.id.rb_two_color_scroll)
    public void twoColorScroll(View view) {
        colorModeDirty = true;
        directionDirty = false;
        speedDirty = false;

        colorMode = 2;
        save();
    }

    /**
     * Also bound to tv_save; the flags are not cleared after sending, so pressing it resends the
     * last change.
     */
    @OnClick(R.id.tv_save)
    public void save() {

        if (DeviceState.checkReady(this)) {

            if (colorModeDirty) {
                DeviceState.sendData(BleCommand.buildSetMode(colorMode));
            }

            if (directionDirty) {
                DeviceState.sendData(BleCommand.buildSetDirection(direction));
            }

            if (speedDirty) {
                DeviceState.sendData(BleCommand.buildSetSpeed(speed));
            }
        }
    }

}
