package com.tencent.rmonitor.base.meta;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide state of the monitor: the application, its preferences file and the user meta.
 * Set up by {@link #initInfo} when the host hands in its context.
 */
public class BaseInfo {

    private static final String SP_NAME = "RMonitor_SP";

    public static Application app;

    public static SharedPreferences sharePreference;

    public static SharedPreferences.Editor editor;

    public static final UserMeta userMeta = new UserMeta();

    public static synchronized void initInfo(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        app = appContext instanceof Application ? (Application) appContext
                : context instanceof Application ? (Application) context : app;
        if (sharePreference == null) {
            Context spContext = appContext != null ? appContext : context;
            sharePreference = spContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = sharePreference.edit();
        }
    }
}
