/*
 * Gives each of the seven callbacks declared here an empty body, so a subclass that overrides a
 * few of them still satisfies ActivityLifecycleCallbacks and can be passed to
 * ActivityLifeCycleDispatcher.register.
 */
package com.tencent.qqlive.qadcore.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity 生命周期回调的基类：子类只覆写关心的回调，其余回调不做处理。
 */
public class BaseActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * outState is left untouched, so nothing is added to the saved state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
