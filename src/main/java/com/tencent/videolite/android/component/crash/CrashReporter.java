/*
 * Sets up crash reporting in one call: Java crash capture through CrashCallbackImpl, native crash
 * capture into the app's private "tomb" directory, and an ANR watchdog thread that reports to the
 * given listener.
 */
package com.tencent.videolite.android.component.crash;

import android.content.Context;

import com.tencent.videolite.android.component.crash.anr.ANRWatchDog;

public class CrashReporter {
    public static void init(Context context, boolean isDebug, ANRWatchDog.ANRListener anrListener, String bugly) {
        CrashCallbackImpl crashCallback = new CrashCallbackImpl();
        com.tencent.feedback.eup.CrashStrategyBean eupSettings = new com.tencent.feedback.eup.CrashStrategyBean();
        eupSettings.setMerged(true);
        eupSettings.setMaxLogRow(300);
        com.tencent.feedback.eup.CrashReport.setDeviceId(context, bugly);
        com.tencent.feedback.eup.CrashReport.initCrashReport(context, crashCallback, null, isDebug, eupSettings);
        com.tencent.feedback.eup.CrashReport.initNativeCrashReport(context, context.getDir("tomb", 0).getAbsolutePath(), true);
        // start throws unless the calling thread is named main, so init must be called there, and
        // each call starts another watchdog.
        new ANRWatchDog(anrListener).start();
    }
}
