/*
 * Builds a notification for an APK record and returns a version code for a package name.
 */
package com.tencent.videolite.android.apkmanager.api;

import android.app.Notification;

/**
 * apk下载通知
 */
public interface ApkNotifier {

    Notification buildNotification(ApkRecord apkRecord);

    int queryVersionCode(String packageName);
}
