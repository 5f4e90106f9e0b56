/*
 * Forwards activity lifecycle events to LaunchManager, reporting only the first create, first
 * resume and first pause this listener sees; later events are only logged. Started, stopped,
 * save-state and destroyed events are ignored. LaunchManager registers one shared instance, so
 * each first-activity stage is reported at most once through it.
 */
package com.tencent.qqlive.module.launchtask;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqlive.module.launchtask.util.LLog;

/**
 * LifeCycleListener, 监听生命周期触发，Activity.
 */
@TargetApi(14)
public class LifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "LifeCycleListener";

    /** 当首个Activity创建 */
    private boolean mHasCreated = false;
    /** 当首个Activity暂停 */
    private boolean mHasPaused = false;
    /** 当首个Activity恢复 */
    private boolean mHasResumed = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LLog.d(TAG, "onActivityCreated " + activity.getClass().getSimpleName());
        // The flag is set before reporting, so the stage is reported once even if many activities
        // are created afterwards; resume and pause below work the same way.
        if (!mHasCreated) {
            mHasCreated = true;
            LaunchManager.getInstance().reportFirstActivityCreate();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        LLog.d(TAG, "onActivityResumed " + activity.getClass().getSimpleName());
        if (!mHasResumed) {
            mHasResumed = true;
            LaunchManager.getInstance().reportFirstActivityResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LLog.d(TAG, "onActivityPaused " + activity.getClass().getSimpleName());
        if (!mHasPaused) {
            mHasPaused = true;
            LaunchManager.getInstance().reportFirstActivityPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
