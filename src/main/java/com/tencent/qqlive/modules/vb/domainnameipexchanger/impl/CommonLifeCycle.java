/*
 * Counts started activities to decide whether the app is in the foreground, and tells each
 * registered listener when that changes. Only onActivityStarted and onActivityStopped do work:
 * each start raises the count and each stop lowers it. mIsAppForeground turns true as the count
 * reaches one and false as it drops back to zero, and listeners hear onAppForeground or
 * onAppBackground at exactly those two points.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground by counting started activities, and tells the
 * registered listeners when the first activity starts and when the last one stops.
 */
class CommonLifeCycle implements Application.ActivityLifecycleCallbacks {

    public interface AppForegroundListener {
        void onAppForeground();

        void onAppBackground();
    }

    private static final CommonLifeCycle INSTANCE = new CommonLifeCycle();

    /**
     * CopyOnWriteArrayList lets a listener register from another thread while a callback loop
     * walks a snapshot of the list.
     */
    private final CopyOnWriteArrayList<AppForegroundListener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedCount = 0;
    private volatile boolean mIsAppForeground = false;

    private CommonLifeCycle() {
    }

    public static CommonLifeCycle getInstance() {
        return INSTANCE;
    }

    public boolean isAppForeground() {
        return mIsAppForeground;
    }

    public void registerListener(AppForegroundListener listener) {
        if (listener != null) {
            // A listener registered twice is kept once, so it hears each change once; null is
            // ignored.
            mListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        // Example: A starts (count 1, foreground event), B starts (2), A stops (1), B stops (0,
        // background event); going from A to B raises no event.
        if (mStartedCount == 1 && !mIsAppForeground) {
            mIsAppForeground = true;
            for (AppForegroundListener listener : mListeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives with no matching
        // start.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        if (mStartedCount == 0 && mIsAppForeground) {
            mIsAppForeground = false;
            for (AppForegroundListener listener : mListeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
