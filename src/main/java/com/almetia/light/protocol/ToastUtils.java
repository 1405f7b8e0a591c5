/*
 * Shows short toasts through one shared Toast object, so a new message replaces the text of the
 * one on screen instead of queuing behind it. initToast creates it up front; otherwise the first
 * message creates it from the activity ActivityRegistry reports, and nothing is shown while no
 * activity is current.
 */
package com.almetia.light.protocol;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.almetia.light.support.ActivityRegistry;

public class ToastUtils {

    private static Toast toast;

    public static void showResource(int resId) {
        Context context = ActivityRegistry.getInstance().currentActivity();
        if (context != null) {
            showMessage(context.getText(resId));
        }
    }

    /**
     * Replaces any existing shared toast, which then uses this context from here on.
     */
    public static void initToast(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * toast a string
     *
     * @param text the string to be toasted
     */
    public static void showMessage(final CharSequence text) {
        showWithDuration(text, Toast.LENGTH_SHORT);
    }

    private static void showWithDuration(final CharSequence text, final int duration) {
        if (toast == null) {
            Activity context = ActivityRegistry.getInstance().currentActivity();
            if (context == null) {
                return;
            }
            // The new toast keeps this activity as its context for every later message.
            toast = Toast.makeText(context, text, duration);
        } else {
            toast.setDuration(duration);
            toast.setText(text);
        }
        toast.show();
    }
}
