/*
 * Settings menu: it opens the style and length screens directly, and opens the password and
 * BLE-change dialogs only when DeviceState.checkReady allows.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.dialog.ChangeBleDialog;
import com.almetia.light.dialog.ModifyPwdDialog;
import com.almetia.light.protocol.IntentUtils;
import com.almetia.light.support.BaseActivity;
import com.almetia.light.support.DeviceState;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_strip_styles)
    public void stripStyles(View view) {
        IntentUtils.startActivity(this, StripStylesActivity.class);
    }

    @OnClick(R.id.tv_light_length)
    public void lightLength(View view) {
        IntentUtils.startActivity(this, LightLengthActivity.class);
    }

    /**
     * Gated on checkReady, unlike the two screens above, which open unconditionally.
     */
    @OnClick(R.id.tv_change_password)
    public void changePassword(View view) {
        if (DeviceState.checkReady(this)) {
            ModifyPwdDialog.newInstance().show(getFragmentManager(), "modify pwd");
        }
    }

    @OnClick(R.id.tv_change_ble)
    public void changeBle(View view) {
        if (DeviceState.checkReady(this)) {
            ChangeBleDialog.newInstance().show(getFragmentManager(), "modify ble");
        }
    }

}
