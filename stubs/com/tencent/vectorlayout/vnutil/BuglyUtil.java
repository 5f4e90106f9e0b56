// Plain stand-in for the card engine's Bugly crash-report set-up: the Bugly SDK (the maker's own
// crash reporter) is not available, so no crash reporting is registered.
package com.tencent.vectorlayout.vnutil;

import android.content.Context;

public class BuglyUtil {

    public static void initCrashReport(Context context) {
        // Nothing to register without the Bugly SDK.
    }
}
