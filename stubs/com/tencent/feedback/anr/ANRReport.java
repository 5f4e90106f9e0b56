package com.tencent.feedback.anr;

import android.content.Context;

/**
 * Plain stand-in for the crash-report SDK's ANR monitor: no monitor is started.
 */
public class ANRReport {

    public static void startANRMonitor(Context context) {
    }
}
