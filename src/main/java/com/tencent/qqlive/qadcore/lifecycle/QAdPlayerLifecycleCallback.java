/*
 * Forwards pause and resume of one activity to a player controller callback. The activity is held
 * weakly, and a single app-wide lifecycle listener is registered on the application context and
 * filtered by activity identity. Registering again while registered does nothing, and
 * unregistering clears the listener so it can be registered anew; both methods are synchronized.
 * Until unregister is called, the application context keeps the listener, and through it this
 * object and its callback, reachable.
 */
package com.tencent.qqlive.qadcore.lifecycle;

import android.app.Activity;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

public class QAdPlayerLifecycleCallback {
    private static final String TAG = "QAdPlayerLifecycleCallback";

    /**
     * A weak reference, so this holder does not keep the activity alive.
     */
    private final WeakReference<Activity> mActivityRef;
    private final PlayerControllerCallback mPlayerControllerCallback;

    private BaseActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    public QAdPlayerLifecycleCallback(Activity activity, PlayerControllerCallback callback) {
        mActivityRef = new WeakReference<>(activity);
        mPlayerControllerCallback = callback;
    }

    private boolean isCurrentActivity(Activity activity) {
        // Once the activity is collected, no event matches, not even one with a null activity
        // argument.
        return mActivityRef.get() != null && mActivityRef.get() == activity;
    }

    public synchronized void registerActivityLifecycleCallback() {
        // This guard stops a second registration, which would deliver every pause and resume
        // twice.
        if (mActivityLifecycleCallbacks != null) {
            return;
        }
        mActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                // A null controller callback makes every event a no-op.
                if (isCurrentActivity(activity) && mPlayerControllerCallback != null) {
                    QAdLog.i(TAG, "onActivityPaused");
                    mPlayerControllerCallback.onPlayerPause();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                if (isCurrentActivity(activity) && mPlayerControllerCallback != null) {
                    QAdLog.i(TAG, "onActivityResumed");
                    mPlayerControllerCallback.onPlayerResume();
                }
            }
        };

        QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public synchronized void unregisterActivityLifecycleCallback() {
        if (mActivityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(
                    mActivityLifecycleCallbacks);
            // Clearing the field lets a later registerActivityLifecycleCallback build and register
            // a fresh listener.
            mActivityLifecycleCallbacks = null;
        }
    }

    public interface PlayerControllerCallback {
        void onPlayerResume();

        void onPlayerPause();
    }
}
