/*
 * Base for the app's activities. Each one is added to ActivityRegistry on create and removed on
 * destroy, and gets the stored "language" preference applied, defaulting to "0". Its ButterKnife
 * bindings are made whenever a layout resource id is set.
 */
package com.almetia.light.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.almetia.light.protocol.PrefsUtils;
import com.almetia.light.protocol.UiUtils;
import com.qmuiteam.qmui.b.h;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().addActivity(this);
        UiUtils.setLanguage(this, PrefsUtils.getString("language", "0"));
        this.context = this;
        h.a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to follow super.setContentView because the views exist only after the layout
        // is inflated; content set through other setContentView overloads is not bound here.
        ButterKnife.bind(this);
    }
}
