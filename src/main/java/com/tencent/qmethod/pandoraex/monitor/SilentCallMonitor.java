package com.tencent.qmethod.pandoraex.monitor;

import android.os.SystemClock;

/**
 * Notes the user's interactions, so a sensitive call can be told apart from one made while the user
 * does nothing (a "silent" call).
 */
public class SilentCallMonitor {

    private static volatile long sLastInteractionTime;

    public static void onUserInteraction() {
        sLastInteractionTime = SystemClock.elapsedRealtime();
    }
}
