package com.almetia.light.protocol;

import android.content.Context;

import com.almetia.light.support.ActivityTracker;

public class PrefsUtils {

    /**
     * Uses the private "config" file of whichever activity ActivityTracker reports. commit()
     * writes synchronously on the calling thread.
     */
    public static void saveString(String key, String value) {
        ActivityTracker.getInstance().getCurrentActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return ActivityTracker.getInstance().getCurrentActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
