package com.almetia.light.protocol;

import android.content.Context;

import com.almetia.light.support.ActivityRegistry;

public class PrefsUtils {

    /**
     * Uses the private "config" file of whichever activity ActivityRegistry reports. commit()
     * writes synchronously on the calling thread.
     */
    public static void saveString(String key, String value) {
        ActivityRegistry.getInstance().currentActivity().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return ActivityRegistry.getInstance().currentActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
