/*
 * Startup hook that passes the Application to TabContext.init.
 */
package com.tencent.tab.sdk.core.impl;

import android.app.Application;

import androidx.annotation.NonNull;

public final class TabSDKCoreInitTask {
    public static void init(@NonNull Application application) {
        TabContext.init(application);
    }
}
