package com.tencent.qimei.codez.threads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.qimei.codez.jni.X;

import java.lang.ref.WeakReference;

/**
 * 首次收到Activity生命周期回调时调用X.setActivityVisible，并以弱引用记录出现过的Activity
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so all tracker instances share it. It is keyed by the activity's hashCode, and
     * values are weak so the map does not keep activities alive.
     */
    public static final SparseArray<WeakReference<Activity>> activityRefs = new SparseArray<>();
    /**
     * The flag belongs to each instance, so every registered tracker calls X.setActivityVisible
     * once, on its first callback of any kind.
     */
    public boolean reported = false;

    public final void trackActivity(Activity activity) {
        if (!reported) {
            X.setActivityVisible();
            reported = true;
        }
        if (activity != null && activityRefs != null) {
            int acHashCode = activity.hashCode();
            // An existing entry is never replaced. The first activity stored for a hash code keeps
            // the slot, even if its reference has since been cleared.
            WeakReference<Activity> activityInMap = activityRefs.get(acHashCode);
            if (activityInMap == null) {
                activityRefs.put(acHashCode, new WeakReference<>(activity));
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // All seven lifecycle callbacks, from create to destroy, feed the same trackActivity call.
        // Whichever callback arrives first triggers the one-time report.
        trackActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        trackActivity(activity);
    }

}
