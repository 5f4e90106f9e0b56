package com.tencent.videolite.android.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public abstract class AbsApplication {
    public AbsApplication() {
    }

    public abstract void attachBaseContext(Context base);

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

    public static Application getAppContext() {
        return VideoLiteApplication.getInstance();
    }

    public void ASynOnFirstActivityOnResume() {
    }
}
