/*
 * Registered implementations sit in a static list for the life of the process and are never
 * removed. Activity code reports a result or new intent through onActivityResult or onNewIntent.
 * These then call each registered listener in the order it was registered.
 */
package com.tencent.qmethod.pandoraex.monitor;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qmethod.pandoraex.api.ActivityExtendLifeCycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the monitor's implementation classes: an ActivityExtendLifeCycle registered here
 * hears beforeOnResult/beforeOnNewIntent when an activity's result or new intent is reported
 * through onActivityResult/onNewIntent.
 */
public final class MethodMonitor {
    /**
     * A copy-on-write list lets a loop keep iterating its snapshot while another thread registers
     * an implementation.
     */
    private static final CopyOnWriteArrayList<ActivityExtendLifeCycle> LIFE_CYCLES = new CopyOnWriteArrayList<>();

    private MethodMonitor() {
    }

    public static void registerImplClass(Object impl) {
        if (impl instanceof ActivityExtendLifeCycle) {
            // Objects of any other type are ignored without error. addIfAbsent compares with
            // equals, so an object registered twice is called only once.
            LIFE_CYCLES.addIfAbsent((ActivityExtendLifeCycle) impl);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // An exception thrown by one listener stops the loop, so later listeners are skipped and
        // the caller receives the exception.
        for (ActivityExtendLifeCycle lifeCycle : LIFE_CYCLES) {
            lifeCycle.beforeOnResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (ActivityExtendLifeCycle lifeCycle : LIFE_CYCLES) {
            lifeCycle.beforeOnNewIntent(activity, intent);
        }
    }
}
