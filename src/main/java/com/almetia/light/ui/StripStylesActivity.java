/*
 * Menu screen whose buttons each open one lighting-effect screen through
 * IntentUtils.startActivity, while tv_back returns through onBackPressed; the activity keeps no
 * state of its own. StripStylesActivity_ViewBinding wires these handlers by the same view ids
 * named in the @OnClick annotations, so every such id must exist in activity_strip_styles.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.IntentUtils;
import com.almetia.light.support.BaseActivity;

public class StripStylesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strip_styles);
    }

    /**
     * The View parameter is not used; it is present because the binding passes the clicked view to
     * every handler here.
     */
    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_choose_effects)
    public void chooseEffects(View view) {
        IntentUtils.startActivity(this, ChooseStylesActivity.class);
    }

    @OnClick(R.id.tv_color_brightness)
    public void colorBrightness(View view) {
        IntentUtils.startActivity(this, ColorBrightnessActivity.class);
    }

    @OnClick(R.id.tv_color_edit)
    public void colorEdit(View view) {
        IntentUtils.startActivity(this, ColorEditActivity.class);
    }

    @OnClick(R.id.tv_color_gradient)
    public void colorGradient(View view) {
        IntentUtils.startActivity(this, ColorGradientActivity.class);
    }

    @OnClick(R.id.tv_color_temperature)
    public void colorTemperature(View view) {
        IntentUtils.startActivity(this, ColorTemperatureActivity.class);
    }

    @OnClick(R.id.tv_scroll_display)
    public void scrollDisplay(View view) {
        IntentUtils.startActivity(this, ScrollDisplayActivity.class);
    }

    @OnClick(R.id.tv_water_lights)
    public void waterLights(View view) {
        IntentUtils.startActivity(this, WaterLightsActivity.class);
    }
}
