package com.qmuiteam.qmui.b;

import android.app.Activity;

/**
 * Stand-in for the QMUI kit's status-bar helper, which is published only under this shrunk name.
 * The app calls it from every screen's onCreate; here it leaves the window as the theme draws it.
 */
public class h {

    public static void a(Activity activity) {
    }
}
