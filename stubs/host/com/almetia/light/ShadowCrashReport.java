package com.almetia.light;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the crash-report service, named in robolectric.properties: its real start-up
 * opens threads that upload to the vendor's servers, which no run here may reach. AppContext
 * keeps its call; under Robolectric the call does nothing.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
