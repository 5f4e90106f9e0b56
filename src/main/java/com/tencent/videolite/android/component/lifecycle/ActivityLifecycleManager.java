/*
 * Singleton fan-out of activity lifecycle and orientation events: a caller invokes the matching on
 * method, and each loops over the registered callbacks, calling the same method on every one in
 * registration order. The list is copy-on-write, so a callback may add or remove callbacks while
 * an event is being handed out without breaking the loop; such changes apply from the next event.
 */
package com.tencent.videolite.android.component.lifecycle;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each activity's lifecycle step, as {@link ActivityLifecycleTracker} sees it, and its
 * orientation changes on to the registered callbacks.
 */
public class ActivityLifecycleManager {

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    public interface ActivityCallback {
        default void onActivityCreated(Activity activity) {
        }

        default void onActivityStarted(Activity activity) {
        }

        default void onActivityResumed(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityStopped(Activity activity) {
        }

        default void onActivityDestroyed(Activity activity) {
        }

        default void onLandscape(Activity activity) {
        }

        default void onPortrait(Activity activity) {
        }
    }

    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    /**
     * Iteration runs over a snapshot, so changes during dispatch never throw
     * ConcurrentModificationException and are not seen by the event in progress.
     */
    private final CopyOnWriteArrayList<ActivityCallback> callbacks = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(ActivityCallback callback) {
        if (callback != null) {
            // Null is ignored and a callback already present (by equals) is not added again, so no
            // callback gets one event twice.
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeCallback(ActivityCallback callback) {
        // Removing a callback that is not registered, or null, changes nothing.
        callbacks.remove(callback);
    }

    public void onActivityCreated(Activity activity) {
        // An exception thrown by one callback leaves this loop, so callbacks after it miss this
        // event.
        for (ActivityCallback c : callbacks) {
            c.onActivityCreated(activity);
        }
    }

    public void onActivityStarted(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onActivityStarted(activity);
        }
    }

    public void onActivityResumed(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onActivityResumed(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onActivityPaused(activity);
        }
    }

    public void onActivityStopped(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onActivityStopped(activity);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onActivityDestroyed(activity);
        }
    }

    /**
     * Nothing here checks the orientation; the caller decides when to fire onLandscape or
     * onPortrait.
     */
    public void onLandscape(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onLandscape(activity);
        }
    }

    public void onPortrait(Activity activity) {
        for (ActivityCallback c : callbacks) {
            c.onPortrait(activity);
        }
    }
}
