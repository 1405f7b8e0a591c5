/*
 * Shows a menu whose back control returns through onBackPressed and whose two entries open
 * HappyEditActivity or JumpEditActivity through IntentUtils.startActivity; the click methods are
 * wired up by ChooseStylesActivity_ViewBinding.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.almetia.light.R;
import com.almetia.light.protocol.IntentUtils;
import com.almetia.light.support.BaseActivity;

public class ChooseStylesActivity extends BaseActivity {

    @OnClick(R.id.tv_back)
    public void back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_happy_edit)
    public void happyEdit(View view) {
        IntentUtils.startActivity(this, HappyEditActivity.class);
    }

    @OnClick(R.id.tv_jump_edit)
    public void jumpEdit(View view) {
        IntentUtils.startActivity(this, JumpEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_styles);
    }

}
