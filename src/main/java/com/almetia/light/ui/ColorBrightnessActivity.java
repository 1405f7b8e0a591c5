/*
 * Edits light brightness: the slider value is kept in brightness and mirrored in a label as it
 * moves, and save pushes it to the device.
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

public class ColorBrightnessActivity extends BaseActivity {

  /**
   * Last slider value, read by save when it builds the command.
   */
  private int brightness = 0;
  @BindView(R.id.bar_brightness)
  SeekBar mBarBrightness;
  @BindView(R.id.tv_brightness)
  TextView mTvBrightness;

  @OnClick(R.id.tv_back)
  public void back(View view) {
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_color_brightness);

    // Loading runs before the listener is attached, so the initial setProgress never reaches
    // onProgressChanged or triggers a send.
    loadBrightness();
    setupListeners();
  }

  private void loadBrightness() {
    // The slider starts from DeviceState.brightness.
    brightness = DeviceState.brightness;
    mBarBrightness.setProgress(brightness);
    mTvBrightness.setText("" + brightness);
  }

  private void setupListeners() {
    mBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user and programmatic changes and only updates state and label; nothing
        // is sent until tracking stops.
        brightness = progress;
        mTvBrightness.setText("" + progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Sending on release gives one command per drag rather than one per slider step.
        save();
      }
    });
  }

  /**
   * Runs both on slider release and from the save button. Nothing is sent when checkReady fails.
   * DeviceState.temperature is sent along unchanged as the first value.
   */
  @OnClick(R.id.tv_save)
  public void save() {
    if (DeviceState.checkReady(this)) {
      DeviceState.sendData(BleCommand.buildSetTemperatureBrightness(DeviceState.temperature, brightness));
    }
  }
}
