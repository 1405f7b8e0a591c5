/*
 * Edits a light effect built from six colors in DeviceState.colors. One row of swatches picks a
 * single color, a second row toggles any number of colors on or off, and a check box and a seek
 * bar set direction and speed. Direction and speed are sent as soon as they change. save sends the
 * chosen color index with a bit mask of the toggled colors, plus direction or speed when that was
 * the last control touched. Every command goes through DeviceState.sendData and only when
 * DeviceState.checkReady accepts this activity.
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

public class HappyEditActivity extends BaseActivity {

    @BindView(R.id.tvh_rgb1)
    TextView mTvHRgb1;
    @BindView(R.id.tvh_rgb2)
    TextView mTvHRgb2;
    @BindView(R.id.tvh_rgb3)
    TextView mTvHRgb3;
    @BindView(R.id.tvh_rgb4)
    TextView mTvHRgb4;
    @BindView(R.id.tvh_rgb5)
    TextView mTvHRgb5;
    @BindView(R.id.tvh_rgb6)
    TextView mTvHRgb6;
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
    @BindView(R.id.bar_speed)
    SeekBar mBarSpeed;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.cbh_rgb1)
    CheckBox mCbHRgb1;
    @BindView(R.id.cbh_rgb2)
    CheckBox mCbHRgb2;
    @BindView(R.id.cbh_rgb3)
    CheckBox mCbHRgb3;
    @BindView(R.id.cbh_rgb4)
    CheckBox mCbHRgb4;
    @BindView(R.id.cbh_rgb5)
    CheckBox mCbHRgb5;
    @BindView(R.id.cbh_rgb6)
    CheckBox mCbHRgb6;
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
    @BindView(R.id.cb_direction)
    CheckBox mCbDirection;

    /**
     * Holds the 0-based index of the single selected color; it stays -1 until a swatch is tapped,
     * and in that case save sends index 0.
     */
    private int rgbIndex = -1;
    private int speed = 1;
    private int direction = 0;
    /**
     * Bit n stands for toggle box n+1, and save rebuilds bits 0 to 5 from the boxes each time;
     * with boxes 1 and 3 checked the mask becomes 0x01 | 0x04 = 0x05.
     */
    private int hrgbMask;

    /**
     * Exactly one of these flags is true after any gesture, because color taps, speed changes and
     * direction taps each set their own flag and clear the other two.
     */
    private boolean hrgbSelected = false;
    private boolean directionSelected = false;
    private boolean speedSelected = false;

    private void initRgbViews() {
        // Both rows show the same six colors in the same order, so swatch n in either row stands
        // for DeviceState.colors[n-1].
        mTvRgb1.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[0]));
        mTvRgb2.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[1]));
        mTvRgb3.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[2]));
        mTvRgb4.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[3]));
        mTvRgb5.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[4]));
        mTvRgb6.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[5]));

        mTvHRgb1.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[0]));
        mTvHRgb2.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[1]));
        mTvHRgb3.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[2]));
        mTvHRgb4.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[3]));
        mTvHRgb5.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[4]));
        mTvHRgb6.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[5]));

        // Set before initSpeedListener runs, so this setProgress does not mark speedSelected.
        speed = DeviceState.speed;
        mBarSpeed.setProgress(speed - 1);
        mTvSpeed.setText(speed+"%");
    }

    private void initSpeedListener() {
        mBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // While dragging, only the label and the flags change; the speed command is sent on
            // release.
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hrgbSelected = false;
                directionSelected = false;
                speedSelected = true;
                speed = progress+1;
                mTvSpeed.setText(speed+"%");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar sends the speed alone, without waiting for save.
                if(DeviceState.checkReady(HappyEditActivity.this)) {
                    DeviceState.sendData(BleCommand.buildSetSpeed(speed));
                }
            }
        });
    }

    /**
     * Keeps the single-choice row exclusive; each caller checks exactly one box right after this.
     */
    private void clearRgbChecks() {
        mCbRgb1.setChecked(false);
        mCbRgb2.setChecked(false);
        mCbRgb3.setChecked(false);
        mCbRgb4.setChecked(false);
        mCbRgb5.setChecked(false);
        mCbRgb6.setChecked(false);
    }

    private void selectHrgbMode() {
        hrgbSelected = true;
        directionSelected = false;
        speedSelected = false;
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.cb_direction)
    public void direction() {
        directionSelected = true;
        hrgbSelected = false;
        speedSelected = false;

        // The check box has already toggled when this handler runs, so isChecked gives the new
        // state: checked sends direction 1 and unchecked sends 0.
        if(mCbDirection.isChecked()){
            direction = 1;
        }else{
            direction = 0;
        }
        if (DeviceState.checkReady(this)) {
            DeviceState.sendData(BleCommand.buildSetDirection(direction));
        }
    }

    @OnClick(R.id.tvh_rgb1)
    public void hrgb1(View view) {
        selectHrgbMode();
        // Only the box changes here; the toggled colors reach the device when save builds the
        // mask.
        mCbHRgb1.setChecked(!mCbHRgb1.isChecked());
    }

    @OnClick(R.id.tvh_rgb2)
    public void hrgb2(View view) {
        selectHrgbMode();
        mCbHRgb2.setChecked(!mCbHRgb2.isChecked());
    }

    @OnClick(R.id.tvh_rgb3)
    public void hrgb3(View view) {
        selectHrgbMode();
        mCbHRgb3.setChecked(!mCbHRgb3.isChecked());
    }

    @OnClick(R.id.tvh_rgb4)
    public void hrgb4(View view) {
        selectHrgbMode();
        mCbHRgb4.setChecked(!mCbHRgb4.isChecked());
    }

    @OnClick(R.id.tvh_rgb5)
    public void hrgb5(View view) {
        selectHrgbMode();
        mCbHRgb5.setChecked(!mCbHRgb5.isChecked());
    }

    @OnClick(R.id.tvh_rgb6)
    public void hrgb6(View view) {
        selectHrgbMode();
        mCbHRgb6.setChecked(!mCbHRgb6.isChecked());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitiviy_happy_edit);
        initRgbViews();
        initSpeedListener();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_rgb1)
    public void rgb1(View view) {
        // Only records the pick; the index reaches the device when save runs.
        rgbIndex = 0;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb1.setChecked(true);
    }

    @OnClick(R.id.tv_rgb2)
    public void rgb2(View view) {
        rgbIndex = 1;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb2.setChecked(true);
    }

    @OnClick(R.id.tv_rgb3)
    public void rgb3(View view) {
        rgbIndex = 2;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb3.setChecked(true);
    }

    @OnClick(R.id.tv_rgb4)
    public void rgb4(View view) {
        rgbIndex = 3;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb4.setChecked(true);
    }

    @OnClick(R.id.tv_rgb5)
    public void rgb5(View view) {
        rgbIndex = 4;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb5.setChecked(true);
    }

    @OnClick(R.id.tv_rgb6)
    public void rgb6(View view) {
        rgbIndex = 5;
        selectHrgbMode();
        clearRgbChecks();
        mCbRgb6.setChecked(true);
    }

    @OnClick(R.id.tv_save)
    public void save(View view) {
        // Saving always sends the color index together with the mask
        hrgbSelected = true;
        if (DeviceState.checkReady(this)) {
            if(hrgbSelected) {
                // Each line sets or clears one bit and keeps the other low bits; for example,
                // unchecking box 2 turns 0x07 into 0x07 & 0xfd = 0x05.
                hrgbMask = mCbHRgb1.isChecked()?hrgbMask|0x01:hrgbMask&0xfe;
                hrgbMask = mCbHRgb2.isChecked()?hrgbMask|0x02:hrgbMask&0xfd;
                hrgbMask = mCbHRgb3.isChecked()?hrgbMask|0x04:hrgbMask&0xfb;
                hrgbMask = mCbHRgb4.isChecked()?hrgbMask|0x08:hrgbMask&0xf7;
                hrgbMask = mCbHRgb5.isChecked()?hrgbMask|0x10:hrgbMask&0xef;
                hrgbMask = mCbHRgb6.isChecked()?hrgbMask|0x20:hrgbMask&0xdf;
                // The index is sent 1-based, so the third swatch is sent as 3.
                DeviceState.sendData(BleCommand.buildSetPair(rgbIndex+1, hrgbMask));
            }

            // Direction and speed are each resent only if that control was the very last one
            // touched, so at most one of them follows the color command.
            if(directionSelected){
                DeviceState.sendData(BleCommand.buildSetDirection(direction));
            }

            if(speedSelected){
                DeviceState.sendData(BleCommand.buildSetSpeed(speed));
            }
        }
    }
}
