package com.almetia.light.support;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the live activities: each one adds itself when created and removes itself when
 * destroyed, so the newest is the current one.
 */
public class ActivityRegistry {

    private static final ActivityRegistry instance = new ActivityRegistry();

    private final Stack<Activity> activities = new Stack<>();

    public static ActivityRegistry getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity still registered, or null when there is none.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }

    /**
     * Finishes every registered activity, newest first.
     */
    public void exitApp(Context context) {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
