/*
 * Edits six color slots: tapping one of six swatches selects the slot that the red, green and blue
 * sliders act on and checks its box. On create, the colors array is copied from DeviceState.colors
 * and the swatches are painted. Moving a slider writes the new opaque color into the selected slot
 * and repaints that swatch, and selecting a swatch loads its channels back into the sliders. Save
 * sends only the selected slot and records it in DeviceState, and only when DeviceState.checkReady
 * passes.
 */
package com.almetia.light.ui;

import android.graphics.Color;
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

public class ColorEditActivity extends BaseActivity {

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
  @BindView(R.id.bar_red)
  SeekBar mBarRed;
  @BindView(R.id.tv_red)
  TextView mTvRed;
  @BindView(R.id.bar_green)
  SeekBar mBarGreen;
  @BindView(R.id.tv_green)
  TextView mTvGreen;
  @BindView(R.id.bar_blue)
  SeekBar mBarBlue;
  @BindView(R.id.tv_blue)
  TextView mTvBlue;
  /**
   * Slot in 0..5 that the sliders edit; every rgb method sets it before anything reads it.
   */
  private int selectedIndex = 0;
  /**
   * red, green and blue mirror the sliders; alpha is never changed here, so save always passes
   * 255.
   */
  private int red = 0, green = 0, blue = 0,
          alpha = 255;
  /**
   * Local working copy of the six slots; edits to a slot reach DeviceState only if save is pressed
   * while that slot is selected.
   */
  private int[] colors = new int[]{Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_color_edit);
    // Loading runs before the listeners are attached, so the setProgress calls inside
    // updateSliders do not reach updatePreview.
    loadColors();
    setupSeekBars();
  }

  private void loadColors() {
    // DeviceState.colors must hold at least six entries or arraycopy throws.
    System.arraycopy(DeviceState.colors, 0, colors, 0, 6);
    updateSliders();
    mTvRgb1.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[0]));
    mTvRgb2.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[1]));
    mTvRgb3.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[2]));
    mTvRgb4.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[3]));
    mTvRgb5.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[4]));
    mTvRgb6.setBackground(UiUtils.createRoundBackground(context, DeviceState.colors[5]));
  }

  private void setupSeekBars() {
    mBarRed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        red = progress;
        mTvRed.setText(String.valueOf(progress));
        updatePreview();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    mBarGreen.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        green = progress;
        mTvGreen.setText(String.valueOf(progress));
        updatePreview();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    mBarBlue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        blue = progress;
        mTvBlue.setText(String.valueOf(progress));
        updatePreview();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  private void updatePreview() {
    // Always full alpha. Example: with selectedIndex 2 and sliders at 200, 10 and 0, colors[2]
    // becomes argb(255, 200, 10, 0) and the third swatch is repainted.
    int color = Color.argb(255, red, green, blue);
    colors[selectedIndex] = color;
    TextView view = null;
    switch (selectedIndex) {
      case 0:
        view = mTvRgb1;
        break;
      case 1:
        view = mTvRgb2;
        break;
      case 2:
        view = mTvRgb3;
        break;
      case 3:
        view = mTvRgb4;
        break;
      case 4:
        view = mTvRgb5;
        break;
      case 5:
        view = mTvRgb6;
        break;
    }
    if (view != null) {
      view.setBackground(UiUtils.createRoundBackground(context, color));
    }
  }

  private void updateSliders() {
    // Splits the slot's color into channels; for example, 0xFF3366CC gives red 51, green 102 and
    // blue 204.
    int color = colors[selectedIndex];
    red = Color.red(color);
    green = Color.green(color);
    blue = Color.blue(color);
    mTvRed.setText(String.valueOf(red));
    mTvGreen.setText(String.valueOf(green));
    mTvBlue.setText(String.valueOf(blue));
    // With listeners attached, each setProgress can call updatePreview, but red, green and blue
    // already hold this slot's values, so the slot is rewritten with its own channels at full
    // alpha rather than mixed with the old slot's values.
    mBarRed.setProgress(red);
    mBarGreen.setProgress(green);
    mBarBlue.setProgress(blue);
  }

  /**
   * The check boxes act as a single choice only because every rgb method clears all six before
   * checking its own.
   */
  private void uncheckAll() {
    mCbRgb1.setChecked(false);
    mCbRgb2.setChecked(false);
    mCbRgb3.setChecked(false);
    mCbRgb4.setChecked(false);
    mCbRgb5.setChecked(false);
    mCbRgb6.setChecked(false);
  }

  @OnClick(R.id.tv_back)
  public void back(View view) {
    onBackPressed();
  }

  @OnClick(R.id.tv_rgb1)
  public void rgb1(View view) {
    // Must be set before updateSliders, which reads the slot and can trigger updatePreview writing
    // into it.
    selectedIndex = 0;
    updateSliders();
    uncheckAll();
    mCbRgb1.setChecked(true);
  }

  @OnClick(R.id.tv_rgb2)
  public void rgb2(View view) {
    selectedIndex = 1;
    updateSliders();
    uncheckAll();
    mCbRgb2.setChecked(true);
  }

  @OnClick(R.id.tv_rgb3)
  public void rgb3(View view) {
    selectedIndex = 2;
    updateSliders();
    uncheckAll();
    mCbRgb3.setChecked(true);
  }

  @OnClick(R.id.tv_rgb4)
  public void rgb4(View view) {
    selectedIndex = 3;
    updateSliders();
    uncheckAll();
    mCbRgb4.setChecked(true);
  }

  @OnClick(R.id.tv_rgb5)
  public void rgb5(View view) {
    selectedIndex = 4;
    updateSliders();
    uncheckAll();
    mCbRgb5.setChecked(true);
  }

  @OnClick(R.id.tv_rgb6)
  public void rgb6(View view) {
    selectedIndex = 5;
    updateSliders();
    uncheckAll();
    mCbRgb6.setChecked(true);
  }

  @OnClick(R.id.tv_save)
  public void save(View view) {
    if (DeviceState.checkReady(this)) {
      // Sends the selected slot only, then stores the same values in DeviceState so other screens
      // reading it match the device.
      DeviceState.sendData(BleCommand.buildSetColor(selectedIndex, red, green, blue, alpha));
      DeviceState.setColor(selectedIndex, red, green, blue, alpha);
    }
  }
}
