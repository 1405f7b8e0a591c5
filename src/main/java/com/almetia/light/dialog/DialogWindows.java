package com.almetia.light.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * The window sizing every dialog here uses: 85% of the screen width, content height, and a
 * transparent window background so that the layout draws its own panel.
 */
class DialogWindows {

    static void fit(Dialog dialog, Activity activity, boolean cancelable) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        if (window == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.85);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
