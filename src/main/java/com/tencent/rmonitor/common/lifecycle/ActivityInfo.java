package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, as tracked by {@link LifecycleCallback}; its class name is the scene.
 */
public class ActivityInfo {

    private static volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * The front activity's simple class name, or "" when none is known.
     */
    public static String getCurrentActivityName() {
        Activity activity = currentActivity.get();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    /**
     * The scene name of the front activity: its full class name, or "" when none is known.
     */
    public static String getCurrentScene() {
        Activity activity = currentActivity.get();
        return activity == null ? "" : activity.getClass().getName();
    }
}
