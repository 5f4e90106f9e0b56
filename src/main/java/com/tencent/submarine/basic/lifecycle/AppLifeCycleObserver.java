/*
 * Process-wide fan-out of app lifecycle, multi-window and orientation events. A lazily created
 * singleton holds registered AppLifeCycle objects in a copy-on-write list. Each dispatch method
 * walks it in registration order and calls the matching hook. The last two dispatchers lack the
 * notify prefix but fan out the same way.
 */
package com.tencent.submarine.basic.lifecycle;

import android.content.res.Configuration;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模块名称: App 生命周期分发
 * CommonLifeCycle and the activities report the app's create / foreground / background / exit,
 * multi-window and orientation changes here; every registered {@link AppLifeCycle} is told.
 */
public class AppLifeCycleObserver {

    /**
     * App 生命周期回调, override only the events of interest.
     */
    public abstract static class AppLifeCycle {
        public void onAppCreate() {
        }

        public void onAppForeground() {
        }

        public void onAppBackground() {
        }

        public void onAppExit() {
        }

        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        }

        public void onScreenOrientationChanged(Configuration newConfig) {
        }
    }

    /**
     * volatile makes a thread that sees a non-null reference also see the fully built object under
     * double-checked locking.
     */
    private static volatile AppLifeCycleObserver sInstance;

    /**
     * Copy-on-write: a notify walks a snapshot, so observers added or removed during a callback
     * count from the next notify.
     */
    private final CopyOnWriteArrayList<AppLifeCycle> mObservers = new CopyOnWriteArrayList<>();

    private AppLifeCycleObserver() {
    }

    public static AppLifeCycleObserver getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two racing threads from both creating one.
        if (sInstance == null) {
            synchronized (AppLifeCycleObserver.class) {
                if (sInstance == null) {
                    sInstance = new AppLifeCycleObserver();
                }
            }
        }
        return sInstance;
    }

    public void registerObserver(AppLifeCycle observer) {
        if (observer != null) {
            // An observer equal to one already registered is not added again.
            mObservers.addIfAbsent(observer);
        }
    }

    public void unregisterObserver(AppLifeCycle observer) {
        if (observer != null) {
            // Removing an unregistered observer is a no-op.
            mObservers.remove(observer);
        }
    }

    public void notifyAppCreate() {
        // Observers run in registration order, and an exception from one stops the loop for the
        // rest.
        for (AppLifeCycle observer : mObservers) {
            observer.onAppCreate();
        }
    }

    public void notifyAppForeground() {
        for (AppLifeCycle observer : mObservers) {
            observer.onAppForeground();
        }
    }

    public void notifyAppBackground() {
        for (AppLifeCycle observer : mObservers) {
            observer.onAppBackground();
        }
    }

    public void notifyAppExit() {
        for (AppLifeCycle observer : mObservers) {
            observer.onAppExit();
        }
    }

    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        for (AppLifeCycle observer : mObservers) {
            observer.onMultiWindowModeChanged(isInMultiWindowMode);
        }
    }

    public void onScreenOrientationChanged(Configuration newConfig) {
        for (AppLifeCycle observer : mObservers) {
            observer.onScreenOrientationChanged(newConfig);
        }
    }
}
