/*
 * Keeps a static reference to the running application object and starts crash reporting once, when
 * the process creates it.
 */
package com.almetia.light;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
