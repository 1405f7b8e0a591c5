/*
 * Splash screen that registers itself in ActivityRegistry, shows its layout and, 2000 ms later,
 * either opens MainActivity directly or first requires the privacy dialog to be accepted. The
 * "isFirst" preference is the shared state: only the string "1" counts as accepted, and only the
 * dialog's confirm button writes it. onDestroy undoes both the registry entry and any pending
 * delayed navigation.
 */
package com.almetia.light.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.almetia.light.R;
import com.almetia.light.dialog.PrivacyDialog;
import com.almetia.light.protocol.IntentUtils;
import com.almetia.light.protocol.PrefsUtils;
import com.almetia.light.support.ActivityRegistry;

public class StartActivity extends FragmentActivity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().addActivity(this);
        com.qmuiteam.qmui.b.h.a(this);
        setContentView(R.layout.activity_start);

        // The Handler is created on the main thread, so navigateNext runs there 2000 ms later,
        // unless the splash screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 2000);

    }

    // On first launch the privacy dialog must be accepted before the main screen opens
    private void navigateNext() {
        // Any value other than "1" shows the dialog, including the default "0" for a missing key,
        // so the dialog reappears on every launch until confirm is pressed.
        String isFirst = PrefsUtils.getString("isFirst", "0");
        if (!"1".equals(isFirst)) {
            PrivacyDialog.newInstance().setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtils.saveString("isFirst", "1");
                    IntentUtils.startActivity(StartActivity.this, MainActivity.class);
                    // Runs after MainActivity is started, so the splash closes behind the new
                    // screen.
                    onBackPressed();
                }
            }).show(getSupportFragmentManager(), "privacy");
        } else {
            IntentUtils.startActivity(this, MainActivity.class);
            onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ActivityRegistry.getInstance().removeActivity(this);
    }
}
