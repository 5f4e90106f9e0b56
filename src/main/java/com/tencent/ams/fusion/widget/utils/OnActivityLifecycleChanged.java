/*
 * Forwards the activity lifecycle callbacks of the whole app to a static list of listeners, as int
 * states. The first addListener call whose context leads to an Application registers one set of
 * callbacks on it; later calls only add listeners. Each callback, from any activity, notifies
 * every listener in the order they were added.
 */
package com.tencent.ams.fusion.widget.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the fusion widgets' listeners each activity lifecycle change of the app, as one of the
 * states below (1 created … 6 destroyed; 3, 5 and 6 leave the foreground, 4 comes back).
 */
public final class OnActivityLifecycleChanged {

    /**
     * With the usual Android ordering, going from activity A to B gives 3 for A, then 1, 2 and 4
     * for B, then 5 for A.
     */
    public static final int STATE_CREATED = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_RESUMED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_DESTROYED = 6;

    public interface OnActivityLifecycleChangedListener {
        void onChanged(int state);
    }

    private static final List<OnActivityLifecycleChangedListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Becomes true once the callbacks are registered, so they are never registered twice. It is
     * read and written only inside the synchronized registerCallbacks.
     */
    private static boolean sRegistered;

    private OnActivityLifecycleChanged() {
    }

    public static void addListener(Context context, OnActivityLifecycleChangedListener listener) {
        if (listener == null) {
            return;
        }
        // Registration runs before the listener is added. A listener added with a null or
        // non-Application context is still kept, but it hears nothing until a later call registers
        // the callbacks.
        registerCallbacks(context);
        // A listener already in the list is not added again, so it is told each change once.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    private static synchronized void registerCallbacks(Context context) {
        if (sRegistered || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // When the application context is not an Application, nothing registers and sRegistered
        // stays false, so a later call can try again.
        if (!(app instanceof Application)) {
            return;
        }
        // This is set inside the synchronized method before registering, so two first calls can't
        // both register.
        sRegistered = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                notifyChanged(STATE_CREATED);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                notifyChanged(STATE_STARTED);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                notifyChanged(STATE_RESUMED);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                notifyChanged(STATE_PAUSED);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                notifyChanged(STATE_STOPPED);
            }

            // Saving instance state has no state of its own here, so no listener hears about it.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyChanged(STATE_DESTROYED);
            }
        });
    }

    /**
     * CopyOnWriteArrayList iterates over a snapshot. A listener added during notification is not
     * told about this change, and adding one does not throw.
     */
    private static void notifyChanged(int state) {
        for (OnActivityLifecycleChangedListener listener : sListeners) {
            listener.onChanged(state);
        }
    }
}
