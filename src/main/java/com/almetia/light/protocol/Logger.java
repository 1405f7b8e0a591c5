/*
 * Writes to the Android log under one fixed tag only when debugEnabled is set; it starts false, so
 * all output is off by default.
 */
package com.almetia.light.protocol;

import android.util.Log;

public class Logger {

    private static String tag = "MJLIGHT";

    public static boolean debugEnabled;

    public static void debug(String data) {
        if (debugEnabled) {
            Log.d(tag, data);
        }
    }

    public static void error(String data) {
        if (debugEnabled) {
            Log.e(tag, data);
        }
    }
}
