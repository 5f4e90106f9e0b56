/*
 * Looks up the process Application through ContextUtils on every call and adds or removes
 * ActivityLifecycleCallbacks on it; removal only matches the same callbacks object that was
 * registered.
 */
package com.tencent.qqlive.qadcore.utility;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.utils.ContextUtils;

/**
 * 把 Activity 生命周期回调挂到应用的 Application 上，或从中摘下。
 */
public final class ActivityLifeCycleDispatcher {
    public static final ActivityLifeCycleDispatcher INSTANCE = new ActivityLifeCycleDispatcher();

    private ActivityLifeCycleDispatcher() {
    }

    /**
     * Prefers the application context and falls back to the given context only if it is itself an
     * Application. Otherwise it returns null, which turns register and unregister into no-ops.
     */
    private static Application getApplication() {
        Context context = ContextUtils.getAppContext();
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            return (Application) app;
        }
        return context instanceof Application ? (Application) context : null;
    }

    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        Application application = getApplication();
        // Null callbacks are ignored.
        if (application != null && callbacks != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void unregister(Application.ActivityLifecycleCallbacks callbacks) {
        Application application = getApplication();
        if (application != null && callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}
