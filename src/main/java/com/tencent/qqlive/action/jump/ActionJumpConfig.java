/*
 * Keeps the Application in a static field and passes it to ActivityListManager.setContext;
 * getAppContext returns null until setData runs.
 */
package com.tencent.qqlive.action.jump;

import android.app.Application;

public class ActionJumpConfig {

    public static Application mApplication;

    public static void setData(Application application) {
        mApplication = application;
        ActivityListManager.setContext(application);
    }

    public static Application getAppContext() {
        return mApplication;
    }
}
