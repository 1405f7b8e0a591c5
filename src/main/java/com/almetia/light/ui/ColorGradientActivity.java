/*
 * Lets the user pick a three- or seven-color gradient and a speed, and sends each choice to the
 * device through DeviceState. Every gesture sets one pending flag, clears the other, then calls
 * save. save sends a gradient command, a speed command or nothing, and only when
 * DeviceState.checkReady accepts this activity. The speed starts from DeviceState.speed, and the
 * seek bar's listener is attached only after that initial value is shown.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.BleCommand;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;

public class ColorGradientActivity extends BaseActivity {

    @BindView(R.id.rb_three_color_gradient)
    RadioButton mRbThreeColorGradient;
    @BindView(R.id.rb_seven_color_gradient)
    RadioButton mRbSevenColorGradient;
    @BindView(R.id.bar_speed)
    SeekBar mBarSpeed;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;

    /**
     * Speed runs from 1 upward and the bar's progress is speed minus 1, so progress 0 shows and
     * sends 1%.
     */
    private int speed = 1;
    /**
     * 1 means three colors and 2 means seven; the initial 0 is never sent, because gradientChanged
     * is only set together with a new type.
     */
    private int gradientType = 0;
    /**
     * At most one of these two flags is true, since each gesture sets its own flag and clears the
     * other, so pressing save before any gesture sends nothing.
     */
    private boolean gradientChanged = false;
    private boolean speedChanged = false;

    private void initSpeed() {
        speed = DeviceState.speed;
        mBarSpeed.setProgress(speed - 1);
        mTvSpeed.setText(speed + "%");
    }

    private void initSpeedListener() {
        mBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speedChanged = true;
                gradientChanged = false;
                speed = progress + 1;
                mTvSpeed.setText(speed + "%");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed goes out once the finger lifts, not on every progress step while
                // dragging.
                save();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_gradient);
        initSpeed();
        // Attached after initSpeed, so the initial setProgress does not mark speedChanged and does
        // not later cause an unrequested speed command.
        initSpeedListener();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        if (DeviceState.checkReady(this)) {
            if (gradientChanged) {
                DeviceState.sendData(BleCommand.buildSetGradient(gradientType));
            }
            if (speedChanged) {
                DeviceState.sendData(BleCommand.buildSetSpeed(speed));
            }
        }
    }

    @OnClick(R.id.rb_seven_color_gradient)
    public void sevenColorGradient() {
        gradientChanged = true;
        speedChanged = false;
        gradientType = 2;
        save();
    }

    @OnClick(R.id.rb_three_color_gradient)
    public void threeColorGradient() {
        gradientChanged = true;
        speedChanged = false;
        gradientType = 1;
        save();
    }
}
