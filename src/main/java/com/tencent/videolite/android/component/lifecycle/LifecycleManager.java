/*
 * Static entry point for lifecycle tracking. init stores the application context and the
 * foreground listener and registers an ActivityLifecycleTracker; the remaining getters delegate to
 * that tracker's static state.
 */
package com.tencent.videolite.android.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class LifecycleManager {

    private static ForegroundListener listener;
    private static Context appContext;

    /**
     * Each call registers one more tracker, and each tracker registers its own screen receiver.
     */
    public static void init(Application application, ForegroundListener l) {
        appContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        listener = l;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ForegroundListener getListener() {
        return listener;
    }

    public static Activity getTopActivity() {
        return ActivityLifecycleTracker.getTopActivity();
    }

    public static boolean isAppOnTop() {
        return ActivityLifecycleTracker.isAppOnTop();
    }

    public static int getActivityCount() {
        return ActivityLifecycleTracker.getActivityCount();
    }

    /**
     * ActivityLifecycleTracker calls this only during first launch: onForeground when an activity
     * is created, and onBackground on the first resume.
     */
    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }
}
