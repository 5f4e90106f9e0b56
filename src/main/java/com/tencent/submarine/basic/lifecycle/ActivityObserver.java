/*
 * Process-wide fan-out of activity lifecycle events. The single eager instance keeps the
 * registered ActivityLifeCycle objects in a copy-on-write list. Each notify method walks that list
 * in registration order and calls the matching hook. Registering or unregistering during a notify
 * is allowed, and the change takes effect from the next notify.
 */
package com.tencent.submarine.basic.lifecycle;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CommonLifeCycle reports each activity's create / start / resume / pause / stop / destroy here;
 * every registered {@link ActivityLifeCycle} is told.
 */
public class ActivityObserver {

    /**
     * Activity 生命周期回调, override only the events of interest.
     */
    public abstract static class ActivityLifeCycle {
        public void onActivityCreate(Activity activity) {
        }

        public void onActivityStart(Activity activity) {
        }

        public void onActivityResume(Activity activity) {
        }

        public void onActivityPause(Activity activity) {
        }

        public void onActivityStop(Activity activity) {
        }

        public void onActivityDestroy(Activity activity) {
        }
    }

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ActivityObserver INSTANCE = new ActivityObserver();

    /**
     * Iteration works on a snapshot, so an observer may unregister itself inside a callback
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ActivityLifeCycle> mObservers = new CopyOnWriteArrayList<>();

    private ActivityObserver() {
    }

    public static ActivityObserver getInstance() {
        return INSTANCE;
    }

    public void registerObserver(ActivityLifeCycle observer) {
        if (observer != null) {
            // The same observer, or any equal one, is kept once, so double registration does not
            // cause double calls.
            mObservers.addIfAbsent(observer);
        }
    }

    public void unregisterObserver(ActivityLifeCycle observer) {
        if (observer != null) {
            // Removing an observer that was never registered does nothing.
            mObservers.remove(observer);
        }
    }

    public void notifyActivityCreate(Activity activity) {
        // An exception thrown by one observer stops the loop, and later observers miss the event.
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityCreate(activity);
        }
    }

    public void notifyActivityStart(Activity activity) {
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityStart(activity);
        }
    }

    public void notifyActivityResume(Activity activity) {
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityResume(activity);
        }
    }

    public void notifyActivityPause(Activity activity) {
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityPause(activity);
        }
    }

    public void notifyActivityStop(Activity activity) {
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityStop(activity);
        }
    }

    public void notifyActivityDestroy(Activity activity) {
        for (ActivityLifeCycle observer : mObservers) {
            observer.onActivityDestroy(activity);
        }
    }
}
