/*
 * Static, process-wide holder for the Application. getApplication returns null until init is
 * called, and each init replaces the stored instance.
 */
package com.tencent.tab.sdk.core.impl;

import android.app.Application;

import androidx.annotation.NonNull;

final class TabContext {

    private static Application sApplication;

    public TabContext() {
    }

    public static Application getApplication() {
        return TabContext.sApplication;
    }

    public static void init(@NonNull Application application) {
        TabContext.sApplication = application;
    }
}
