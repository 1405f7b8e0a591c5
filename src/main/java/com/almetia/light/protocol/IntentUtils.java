/*
 * Starts an activity of the given class from another activity with an explicit intent that carries
 * no extras.
 */
package com.almetia.light.protocol;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {

    public static void startActivity(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }
}
