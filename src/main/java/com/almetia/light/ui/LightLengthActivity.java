/*
 * Lets the user pick a light length with a seek bar and sends it to the device through
 * DeviceState. onCreate loads the saved length before attaching the bar listener. While dragging,
 * the listener keeps length and its label in step, and on release it calls save(); the save view
 * calls the same method.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;

public class LightLengthActivity extends BaseActivity {

    @BindView(R.id.bar_length)
    SeekBar mBarLength;
    @BindView(R.id.tv_length)
    TextView mTvLength;

    /**
     * Length in meters, always bar progress plus 3.
     */
    private int length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_length);

        // The listener is attached after the initial setProgress, so loading the saved value does
        // not run it.
        applySavedLength();
        bindLengthListener();
    }

    private void applySavedLength() {
        length = DeviceState.length;
        // The bar is offset by 3. A stored length of 5 puts the bar at 2, and progress 0 reads as
        // 3m.
        mBarLength.setProgress(length - 3);
        mTvLength.setText(length + "m");
    }

    private void bindLengthListener() {
        mBarLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 3m and progress 4 gives 7m.
                length = progress + 3;
                mTvLength.setText(length + "m");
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

    @OnClick(R.id.tv_save)
    public void save() {
        // Nothing is sent unless checkReady passes. A drag made while the device is not ready
        // leaves the new length only on screen until save runs again.
        if (DeviceState.checkReady(this)) {
            DeviceState.sendData(BleCommand.buildSetLength(length));
        }
    }
}
