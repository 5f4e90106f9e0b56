/*
 * Counts started activities to decide foreground and background, and records the activity most
 * recently created or resumed as the front one. Each event is forwarded to ForegroundMonitor; the
 * foreground event goes out before the start event of the first activity, and the background event
 * after the stop event of the last. Until initOnApplicationOnCreate registers an instance,
 * isForeground stays false and nothing is dispatched.
 */
package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities so the monitor knows the front activity and whether the app is
 * in the foreground. Registered once per process.
 */
public class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static volatile boolean registered;

    /**
     * Guarded by the class lock; started minus stopped activities, held at zero or above.
     */
    private static int startedCount;

    public static synchronized void initOnApplicationOnCreate(Application application) {
        // A second call or a null application registers nothing, so each event is dispatched once.
        if (registered || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new LifecycleCallback());
        registered = true;
    }

    public static synchronized boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityInfo.setCurrentActivity(activity);
        ForegroundMonitor.dispatchCreate(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (LifecycleCallback.class) {
            startedCount++;
            // Only the step from 0 to 1 means the app came to the front; e.g. a second activity
            // starting over the first makes the count 2 and sends no foreground event.
            toForeground = startedCount == 1;
        }
        // Dispatched after the lock is released, so listeners run without holding the class lock.
        if (toForeground) {
            ForegroundMonitor.dispatchForeground();
        }
        ForegroundMonitor.dispatchStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityInfo.setCurrentActivity(activity);
        ForegroundMonitor.dispatchResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundMonitor.dispatchPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (LifecycleCallback.class) {
            // Keeps the count at zero when a stop arrives with no matching counted start, such as
            // for an activity started before registration.
            if (startedCount > 0) {
                startedCount--;
            }
            toBackground = startedCount == 0;
        }
        ForegroundMonitor.dispatchStop(activity);
        if (toBackground) {
            ForegroundMonitor.dispatchBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the front activity only if the destroyed one is still recorded as it, so a newer
        // front activity is kept.
        if (ActivityInfo.getCurrentActivity() == activity) {
            ActivityInfo.setCurrentActivity(null);
        }
        ForegroundMonitor.dispatchDestroy(activity);
    }
}
