/*
 * Tracks whether the app has any started activity by counting start and stop callbacks. It reports
 * foreground on every start and background when the count drops to zero. The background flag is
 * static and volatile, so all instances share it and other threads can read it. The count and the
 * listener belong to each instance.
 */
package com.bytedance.sdk.openadsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static volatile boolean inBackground = false;

    private ForegroundListener listener;

    /**
     * Counts activities that have started but not yet stopped. The tracker has to be registered
     * before any activity starts; otherwise a stop can push the count below zero, and background
     * is then never reported.
     */
    private int activeCount = 0;

    public ForegroundTracker() {
    }

    public Boolean isInBackground() {
        return inBackground;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // onForeground fires on every start, including moves between activities, not only on the
        // first one.
        activeCount++;
        inBackground = false;
        if (listener != null) {
            listener.onForeground();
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
        activeCount--;
        // When switching activities, the next one normally starts before the previous one stops,
        // so the count stays above zero and no background event fires.
        if (activeCount == 0) {
            inBackground = true;
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
