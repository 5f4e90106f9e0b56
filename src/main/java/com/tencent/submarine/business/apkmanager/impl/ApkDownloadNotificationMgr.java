/*
 * Keeps the system notifications for APK downloads in step with download and install events. init
 * fetches the NotificationManager and registers a callback with ApkMgrServer. After that, state
 * updates show or cancel notifications, and progress events refresh only the ones already shown.
 * Delete, batch-delete, install and replace events cancel notifications. A SparseArray keyed by
 * notification id remembers which record each posted notification shows, and showNotification and
 * cancelNotification keep it current; init must run before any event arrives, since both use the
 * manager it sets.
 */
package com.tencent.submarine.business.apkmanager.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;

import java.util.List;

/**
 * 针对Apk下载通知管理的类。
 */
public class ApkDownloadNotificationMgr {
    public static final String TAG = "ApkDownloadNotificationMgr";
    private NotificationManager mNotificationManager;
    /**
     * Maps notification id (key hash) to the record last posted under it. onProgress updates only
     * records found here.
     */
    private SparseArray<ApkRecord> mApkRecordMap = new SparseArray<>();

    private static Singleton<ApkDownloadNotificationMgr> sInstance = new Singleton<ApkDownloadNotificationMgr>() {
        @Override
        public ApkDownloadNotificationMgr create(Object... args) {
            return new ApkDownloadNotificationMgr();
        }
    };

    private ApkStateCallback mApkStateCallback = new ApkStateCallback(true) {
        @Override
        public void onApkInstalled(String pkgName) {
            super.onApkInstalled(pkgName);
            QQLiveLog.i(TAG, "onApkInstalled:" + pkgName);
            // The package name itself is passed as the key, so the id cancelled is that name's
            // hash code.
            cancelNotification(pkgName);
        }

        @Override
        public void onApkReplaced(String pkgName) {
            super.onApkReplaced(pkgName);
            QQLiveLog.i(TAG, "onApkReplaced:" + pkgName);
            cancelNotification(pkgName);
        }

        @Override
        public void onBatchActionResult(DownloadV2BatchAction action, DownloadV2ActionResult result, @Nullable List<ApkRecord> apkRecordList) {
            super.onBatchActionResult(action, result, apkRecordList);
            QQLiveLog.i(TAG, "onBatchActionResult:" + (action != null ? action.name() : ""));
            // Only batch deletes cancel anything, one notification per listed record; a null or
            // empty list does nothing.
            if (DownloadV2BatchAction.BATCH_DELETE.equals(action)) {
                if (!Utils.isEmpty(apkRecordList)) {
                    for (ApkRecord apkRecord : apkRecordList) {
                        cancelNotification(apkRecord.key);
                    }
                }
            }
        }

        @Override
        public void onProgress(String key, long progress, long speed, long totalSize) {
            super.onProgress(key, progress, speed, totalSize);
            // key.hashCode matches getNotificationID for non-empty keys. Progress for a download
            // with no posted notification is ignored.
            ApkRecord apkRecord = mApkRecordMap.get(key.hashCode());
            if (apkRecord == null) {
                return;
            }

            // The new byte count and total go into the params because createNotification computes
            // the percent from them.
            apkRecord.downloadedFileSize = progress;
            apkRecord.downloadParams.setDownloadedFileSize(progress);
            apkRecord.downloadParams.setTotalFileSize(totalSize);
            showNotification(apkRecord);
        }

        @Override
        public void onActionResult(DownloadV2Action action, DownloadV2ActionResult result, @NonNull ApkRecord apkRecord) {
            super.onActionResult(action, result, apkRecord);
            QQLiveLog.i(TAG, "onActionResult:" + (action != null ? action.name() : ""));
            if (DownloadV2Action.DELETE.equals(action)) {
                // Only a successful delete cancels the notification.
                if (result.isSuccess) {
                    if (apkRecord != null) {
                        cancelNotification(apkRecord.key);
                    }
                }
            }
        }

        @Override
        public void onUpdateState(DownloadStateV2 newState, DownloadErrorCode errorCode, @NonNull ApkRecord apkRecord) {
            super.onUpdateState(newState, errorCode, apkRecord);
            QQLiveLog.i(TAG, "onUpdateState:" + (newState != null ? newState.name() : ""));
            if (DownloadStateV2.isDownloading(newState)) {
                // 正在下载
                showNotification(apkRecord);
            } else if (DownloadStateV2.isDownloadFinished(newState)) {
                // 下载完成
                cancelNotification(apkRecord.key);
                // The cancel above removes the progress notification and its map entry; the
                // finished notification is then posted under the same id and added back to the
                // map.
                showNotification(apkRecord);
            } else {
                // 其他case
                // 除了下载中和下载完成，都取消下载通知
                cancelNotification(apkRecord.key);
            }
        }
    };

    private void cancelNotification(String key) {
        int notificationID = ApkMgrServer.getDownloadNotificationApi().getNotificationID(key);
        try {
            // Cancel failures are logged and swallowed, so the map entry is still removed
            // afterwards.
            mNotificationManager.cancel(notificationID);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "cancelNotification error : " + e.toString());
            e.printStackTrace();
        }
        mApkRecordMap.remove(notificationID);
    }

    private void showNotification(ApkRecord apkRecord) {
        int notificationID = ApkMgrServer.getDownloadNotificationApi().getNotificationID(apkRecord.key);
        Notification notification = ApkMgrServer.getDownloadNotificationApi().createNotification(apkRecord);
        if (notification == null) {
            return;
        }
        // The record is stored only after notify is called; a null notification leaves the map
        // untouched.
        mNotificationManager.notify(notificationID, notification);
        mApkRecordMap.put(notificationID, apkRecord);
    }

    /**
     * Instances come only from getInstance, which returns the Singleton's instance.
     */
    private ApkDownloadNotificationMgr() {
    }

    public void init() {
        mNotificationManager = (NotificationManager) Config.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        ApkMgrServer.get().registerCallback(mApkStateCallback);
    }

    public static ApkDownloadNotificationMgr getInstance() {
        return sInstance.get();
    }
}
