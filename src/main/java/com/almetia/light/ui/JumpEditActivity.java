/*
 * Shows a six-color selection screen with a speed bar and sends the user's choices to the device
 * through DeviceState. onCreate inflates the layout, fills the swatches and speed from
 * DeviceState, and only then attaches the bar listener. The flags colorChanged and speedChanged
 * are shared by the click handlers, the bar listener and save(). Whichever kind of edit happened
 * last sets its own flag and clears the other, and save() sends only the command whose flag is
 * set. A speed change is also sent on its own when the user releases the bar.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.protocol.UiUtils;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;

public class JumpEditActivity extends BaseActivity {

    @BindView(R.id.tv_rgb1)
    TextView mTvRgb1;
    @BindView(R.id.tv_rgb2)
    TextView mTvRgb2;
    @BindView(R.id.tv_rgb3)
    TextView mTvRgb3;
    @BindView(R.id.tv_rgb4)
    TextView mTvRgb4;
    @BindView(R.id.tv_rgb5)
    TextView mTvRgb5;
    @BindView(R.id.tv_rgb6)
    TextView mTvRgb6;
    @BindView(R.id.cb_rgb1)
    CheckBox mCbRgb1;
    @BindView(R.id.cb_rgb2)
    CheckBox mCbRgb2;
    @BindView(R.id.cb_rgb3)
    CheckBox mCbRgb3;
    @BindView(R.id.cb_rgb4)
    CheckBox mCbRgb4;
    @BindView(R.id.cb_rgb5)
    CheckBox mCbRgb5;
    @BindView(R.id.cb_rgb6)
    CheckBox mCbRgb6;
    @BindView(R.id.bar_speed)
    SeekBar mBarSpeed;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;

    /**
     * A six-bit channel mask that is rebuilt from the check boxes on each color save; bit 0 is the
     * first box and bit 5 the sixth.
     */
    private int colorMask;
    /**
     * The percentage shown on screen, always progress + 1, so it starts at 1 rather than 0.
     */
    private int speed = 1;

    private boolean colorChanged = false;
    private boolean speedChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_jump_edit);

        // Saved state is applied before the listener is attached, so the setProgress call here
        // does not run onProgressChanged and both flags stay false until the user acts.
        applySavedState();
        bindSpeedListener();
    }

    private void applySavedState() {
        // Each swatch is painted with the matching entry of DeviceState.colors, so that array
        // needs at least six entries.
        mTvRgb1.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[0]));
        mTvRgb2.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[1]));
        mTvRgb3.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[2]));
        mTvRgb4.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[3]));
        mTvRgb5.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[4]));
        mTvRgb6.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[5]));

        speed = DeviceState.speed;
        // The bar position is speed minus one: a saved speed of 40 sets progress 39 and the label
        // reads 40%.
        mBarSpeed.setProgress(speed - 1);
        mTvSpeed.setText(speed + "%");
    }

    private void bindSpeedListener() {
        mBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A bar move makes the next save() send speed only and clears any pending color
                // flag.
                speedChanged = true;
                colorChanged = false;
                speed = progress + 1;
                mTvSpeed.setText(speed + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (DeviceState.checkReady(JumpEditActivity.this)) {
                    // The speed is sent on release only when checkReady passes. If the device is
                    // not ready, speedChanged stays true, so a later save() sends it.
                    DeviceState.sendData(BleCommand.buildSetSpeed(speed));
                }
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

    @OnClick(R.id.tv_rgb1)
    public void rgb1(View view) {
        // Tapping a swatch toggles its check box but sends nothing; the change goes out on save()
        // with colorChanged set.
        colorChanged = true;
        speedChanged = false;
        mCbRgb1.setChecked(!mCbRgb1.isChecked());
    }

    @OnClick(R.id.tv_rgb2)
    public void rgb2(View view) {
        colorChanged = true;
        speedChanged = false;
        mCbRgb2.setChecked(!mCbRgb2.isChecked());
    }

    @OnClick(R.id.tv_rgb3)
    public void rgb3(View view) {
        colorChanged = true;
        speedChanged = false;
        mCbRgb3.setChecked(!mCbRgb3.isChecked());
    }

    @OnClick(R.id.tv_rgb4)
    public void rgb4(View view) {
        colorChanged = true;
        speedChanged = false;
        mCbRgb4.setChecked(!mCbRgb4.isChecked());
    }

    @OnClick(R.id.tv_rgb5)
    public void rgb5(View view) {
        colorChanged = true;
        speedChanged = false;
        mCbRgb5.setChecked(!mCbRgb5.isChecked());
    }

    @OnClick(R.id.tv_rgb6)
    public void rgb6(View view) {
        colorChanged = true;
        speedChanged = false;
        mCbRgb6.setChecked(!mCbRgb6.isChecked());
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        if (DeviceState.checkReady(this)) {
            if (colorChanged) {
                // One bit per checked color channel
                colorMask = mCbRgb1.isChecked() ? colorMask | 1 : colorMask & 254;
                // Each line sets its bit when the box is checked, and otherwise ANDs with a mask
                // whose only zero in the low eight bits is that bit. Example with boxes 1 and 3
                // checked and colorMask 0: 0|1=1, 1&253=1, 1|4=5, then 5&247, 5&239 and 5&223 all
                // stay 5, so 5 is sent.
                colorMask = mCbRgb2.isChecked() ? colorMask | (1 << 1) : colorMask & 253;
                colorMask = mCbRgb3.isChecked() ? colorMask | (1 << 2) : colorMask & 251;
                colorMask = mCbRgb4.isChecked() ? colorMask | (1 << 3) : colorMask & 247;
                colorMask = mCbRgb5.isChecked() ? colorMask | (1 << 4) : colorMask & 239;
                colorMask = mCbRgb6.isChecked() ? colorMask | (1 << 5) : colorMask & 223;

                DeviceState.sendData(BleCommand.buildSetChannel(colorMask));
            }

            // Neither flag is reset after sending, so pressing save again resends the same
            // command.
            if (speedChanged) {
                DeviceState.sendData(BleCommand.buildSetSpeed(speed));
            }
        }
    }
}
