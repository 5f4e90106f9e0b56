/*
 * Keeps the foreground listeners in a copy-on-write list, so each dispatch iterates a snapshot and
 * a listener may add or remove listeners during a callback without disturbing the loop. The
 * package-private dispatch methods are called by LifecycleCallback as activity events arrive. The
 * foreground state is not stored here but read from LifecycleCallback's started-activity count.
 */
package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the activity events that {@link LifecycleCallback} sees on to the registered listeners;
 * the app is in the foreground while at least one activity is started.
 */
public class ForegroundMonitor {

    private static final CopyOnWriteArrayList<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(ForegroundListener listener) {
        if (listener != null) {
            // Null is ignored and a listener already present is not added again, so it receives
            // each event once.
            listeners.addIfAbsent(listener);
        }
    }

    public static void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads LifecycleCallback's count, so it stays false until that callback is registered and an
     * activity has started.
     */
    public static boolean isForeground() {
        return LifecycleCallback.isForeground();
    }

    static void dispatchForeground() {
        // Listeners run in registration order on the thread delivering the lifecycle event.
        for (ForegroundListener listener : listeners) {
            listener.onForeground();
        }
    }

    static void dispatchBackground() {
        for (ForegroundListener listener : listeners) {
            listener.onBackground();
        }
    }

    static void dispatchCreate(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    static void dispatchStart(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onStart(activity);
        }
    }

    static void dispatchResume(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    static void dispatchPause(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    static void dispatchStop(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onStop(activity);
        }
    }

    static void dispatchDestroy(Activity activity) {
        for (ForegroundListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }
}
