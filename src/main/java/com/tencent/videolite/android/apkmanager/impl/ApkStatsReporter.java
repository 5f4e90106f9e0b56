/*
 * Passes APK statistics events, with their name and string parameters unchanged, to the app's
 * general stat reporter; ApkManager.init installs it as the registry's stats listener.
 */
package com.tencent.videolite.android.apkmanager.impl;

import com.tencent.videolite.android.apkmanager.api.ApkReportListener;
import com.tencent.videolite.android.component.stat.StatReporter;

import java.util.HashMap;

public class ApkStatsReporter implements ApkReportListener {
    @Override
    public void reportEvent(String eventName, HashMap<String, String> params) {
        StatReporter.report(eventName, params);
    }
}
