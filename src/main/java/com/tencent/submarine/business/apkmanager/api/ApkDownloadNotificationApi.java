/*
 * Maps a package name to a notification id and builds a notification from an apk record.
 */
package com.tencent.submarine.business.apkmanager.api;

import android.app.Notification;

public interface ApkDownloadNotificationApi {

    int getNotificationID(String packageName);

    Notification createNotification(ApkRecord apkRecord);
}
