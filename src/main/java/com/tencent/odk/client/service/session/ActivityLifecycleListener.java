/*
 * Activity lifecycle callbacks that feed one SessionManager. Pause and resume flip the manager's
 * resumed flag and post page work with the activity's class name and the current time. Start and
 * stop keep a count of started activities: a session check is posted when the count is 0 before a
 * start, and an app pause is posted when a stop leaves it at 0. Create, destroy and save-state
 * callbacks do nothing.
 */
package com.tencent.odk.client.service.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.odk.client.report.ErrorReporter;
import com.tencent.odk.client.utils.Logger;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks
{
    public final SessionManager owner;

    public ActivityLifecycleListener(SessionManager paramSessionManager)
    {
        this.owner = paramSessionManager;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        try {

            // The flag is cleared before the null check, so even a null activity marks the app as
            // not resumed.
            SessionManager.getResumedState(owner).compareAndSet(true, false);
            if (activity == null) {
                return;
            }
            String name = activity.getClass().getName();
            SessionManager.dispatchActivityPause(owner, name, System.currentTimeMillis());

        } catch (Throwable e) {
            Logger.exception("onActivityPaused", e);
            ErrorReporter.getInstance(SessionManager.getContext(owner)).report(e, 8001, "onActivityPaused error : " + e.toString());
        }
    }

    public void onActivityResumed(Activity activity) {
        try {
            // The flag is set before the null check, so a null activity still marks the app as
            // resumed.
            SessionManager.getResumedState(owner).compareAndSet(false, true);
            if (activity == null) {
                return;
            }
            String activityName = activity.getClass().getName();
            SessionManager.dispatchActivityResume(owner, activityName, System.currentTimeMillis());
        } catch (Throwable e) {
            Logger.exception("onActivityResumed", e);
            ErrorReporter.getInstance(SessionManager.getContext(owner)).report(e, 8001, "onActivityResumed error : " + e.toString());
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity)
    {
        // The count starts at -1, so the very first start posts no session update; later starts
        // from 0 each post one.
        if (SessionManager.getActivityCount(owner).get() == 0) {
            SessionManager.invokeSessionUpdate(owner, System.currentTimeMillis());
        }
        // -1 is normalized to 0 before counting, so the first start leaves the count at 1.
        SessionManager.getActivityCount(owner).compareAndSet(-1, 0);
        SessionManager.getActivityCount(owner).getAndIncrement();
    }

    public void onActivityStopped(Activity activity)
    {
        SessionManager.getActivityCount(owner).compareAndSet(-1, 0);
        // Decrementing and then undoing a negative result keeps the count at 0 or above; for
        // example, a stop at 0 goes to -1, back to 0, and then posts an app pause.
        SessionManager.getActivityCount(owner).getAndDecrement();
        if (SessionManager.getActivityCount(owner).get() < 0) {
            SessionManager.getActivityCount(owner).getAndIncrement();
        }

        if (SessionManager.getActivityCount(owner).get() == 0)
            SessionManager.invokeAppPaused(owner, System.currentTimeMillis());
    }
}
