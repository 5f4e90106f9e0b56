/*
 * Declares the lifecycle hooks that each per-process delegate implements. VideoLiteApplication
 * picks one delegate for the process and forwards attachBaseContext, then onCreate and
 * onCreateAfter, then ASynOnCreate on a background thread.
 */
package com.tencent.videolite.android.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.videolite.android.basicapi.BasicApplication;

public abstract class AbsApplication {
    public AbsApplication() {
    }

    public abstract void attachBaseContext(Context base);

    /**
     * The three first-activity hooks do nothing by default, so only subclasses that need them
     * override them.
     */
    public void onFirstActivityOnCreate() {
    }

    public void onFirstActivityOnResume() {
    }

    public abstract void onCreate();

    public abstract void ASynOnCreate();

    public abstract void onCreateAfter();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onLowMemory();

    public abstract void onTrimMemory(int level);

    public abstract void onTerminate();

    /**
     * The older start's application; until it runs, the program's application.
     */
    public static Application getAppContext() {
        return BasicApplication.getInstance();
    }

    public void ASynOnFirstActivityOnResume() {
    }
}
