package com.tencent.qqlive.util;

import android.os.Build;
import android.os.Trace;

/**
 * Marks a named section of the ad SDK's work in the system trace; each begin is closed by the next
 * end on the same thread.
 */
public class QAdTraceUtils {

    public static void begin(String sectionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void end() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
