/*
 * Singleton broadcasting app-wide lifecycle events to its listeners and keeping a foreground flag.
 * The on methods that raise events are package-private, so only code in this package can fire
 * them, while adding listeners and reading isForeground are public.
 */
package com.tencent.videolite.android.component.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-level lifecycle events, fed by {@link ActivityLifecycleTracker}: the first activity start
 * (app create), foreground, background and the last activity gone (app exit).
 */
public class AppLifecycle {

    public interface AppLifecycleListener {
        default void onAppCreate() {
        }

        default void onForeground() {
        }

        default void onBackground() {
        }

        default void onAppExit() {
        }
    }

    private static final AppLifecycle INSTANCE = new AppLifecycle();

    private final CopyOnWriteArrayList<AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so isForeground on any thread sees the last onForeground or onBackground; false
     * until the first onForeground.
     */
    private volatile boolean foreground;

    public static AppLifecycle getInstance() {
        return INSTANCE;
    }

    public void addListener(AppLifecycleListener listener) {
        if (listener != null) {
            // Null is ignored and duplicates by equals are skipped.
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(AppLifecycleListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return foreground;
    }

    void onFirstActivityStarted() {
        for (AppLifecycleListener l : listeners) {
            l.onAppCreate();
        }
    }

    void onForeground() {
        // Set before listeners run, so a listener calling isForeground already sees true.
        foreground = true;
        for (AppLifecycleListener l : listeners) {
            l.onForeground();
        }
    }

    void onBackground() {
        // Cleared before listeners run, so they already see false.
        foreground = false;
        for (AppLifecycleListener l : listeners) {
            l.onBackground();
        }
    }

    /**
     * Leaves the foreground flag as it is.
     */
    void onAllActivitiesStopped() {
        for (AppLifecycleListener l : listeners) {
            l.onAppExit();
        }
    }
}
