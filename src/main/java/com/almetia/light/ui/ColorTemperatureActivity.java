/*
 * Lets the user set the light's color temperature with a seek bar and sends it together with the
 * current DeviceState.brightness. The level starts from DeviceState.temperature, and the label
 * shows it in kelvin. A command goes out when the user releases the bar or taps save, but only if
 * DeviceState.checkReady accepts this activity.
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

public class ColorTemperatureActivity extends BaseActivity {

    @BindView(R.id.bar_color_temperature)
    SeekBar mBarColorTemperature;
    @BindView(R.id.tv_color_temperature)
    TextView mTvColorTemperature;

    /**
     * Higher levels mean warmer values, and the bar runs the opposite way, with progress equal to
     * 20 minus the level.
     */
    private int temperatureLevel = 0;

    private void initTemperature() {
        // The level is read from DeviceState.temperature.
        temperatureLevel = DeviceState.temperature;
        mBarColorTemperature.setProgress(20 - temperatureLevel);
        // Each level step is 150 k: level 0 shows 6000k and level 20 shows 3000k.
        mTvColorTemperature.setText(6000 - temperatureLevel * 150 + "k");
    }

    private void initSeekListener() {
        mBarColorTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 12 gives level 8, which is shown as 6000 - 8*150 = 4800k.
                temperatureLevel = 20 - progress;
                mTvColorTemperature.setText(6000 - temperatureLevel*150+"k");
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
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
        setContentView(R.layout.activity_color_temperature);
        initTemperature();
        initSeekListener();
    }

    @OnClick(R.id.tv_save)
    public void save() {
        if(DeviceState.checkReady(this)){
            // Sends the chosen level and leaves DeviceState.brightness as it is.
            DeviceState.sendData(BleCommand.buildSetTemperatureBrightness(temperatureLevel, DeviceState.brightness));
        }
    }
}
