/*
 * Tracks how many activities are started and tells registered FrontBackCallback listeners when the
 * app enters the foreground (the count rises from 0) or the background (the count returns to 0).
 * register must be called with the Application before any lifecycle events arrive. Listeners are
 * held weakly, so a callback with no other strong reference can drop out without being removed.
 * Each notification iterates over a copy taken under the lock, so listeners can add or remove
 * themselves during a callback.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.networkservice.export.FrontBackCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

class FrontBackMonitor {

    /**
     * Set backed by a WeakHashMap: an entry disappears once its listener is otherwise unreachable.
     * Reads and writes are guarded by this object's monitor.
     */
    private Set<FrontBackCallback> listeners = Collections.newSetFromMap(new WeakHashMap<FrontBackCallback, Boolean>());

    /**
     * Number of activities between onStart and onStop. Example: A starts (1), B starts (2), A
     * stops (1), and no event fires.
     */
    private int activeActivityCount;

    private Application.ActivityLifecycleCallbacks lifecycleCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check runs before the increment, so only the 0 to 1 step notifies foreground.
            if (activeActivityCount == 0) {
                notifyForeground();
            }
            activeActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement runs first, so only the 1 to 0 step fires background. On a switch
            // between activities Android starts the new one before it stops the old one, so the
            // count stays above zero.
            activeActivityCount--;
            if (activeActivityCount == 0) {
                notifyBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallback);
    }

    private void notifyForeground() {
        Set<FrontBackCallback> copyListeners = copyListeners();
        for (FrontBackCallback listener : copyListeners) {
            listener.onForeground();
        }
    }

    private void notifyBackground() {
        Set<FrontBackCallback> copyListeners = copyListeners();
        for (FrontBackCallback listener : copyListeners) {
            listener.onBackground();
        }
    }

    /**
     * The snapshot is taken under the lock, so callbacks run without holding it and an add or
     * remove during a callback does not affect the loop.
     */
    private synchronized Set<FrontBackCallback> copyListeners() {
        return new HashSet<>(listeners);
    }

    /**
     * A null callback is logged with an IllegalArgumentException and ignored, not thrown. Adding
     * the same callback twice has no effect because the listeners are kept in a set.
     */
    synchronized void addListener(FrontBackCallback callback) {
        if (callback == null) {
            LoggerHolder.logError("NXNetwork_Network_FrontBackground", "register callback is null", new IllegalArgumentException());
            return;
        }
        LoggerHolder.logInfo("NXNetwork_Network_FrontBackground", "register new callback");
        listeners.add(callback);
    }

    synchronized void removeListener(FrontBackCallback callback) {
        if (callback == null) {
            LoggerHolder.logError("NXNetwork_Network_FrontBackground", "unregister callback is null", new IllegalArgumentException());
            return;
        }
        LoggerHolder.logInfo("NXNetwork_Network_FrontBackground", "unregister callback");
        listeners.remove(callback);
    }
}
