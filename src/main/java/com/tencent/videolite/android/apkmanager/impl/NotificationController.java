/*
 * Keeps a system notification in step with each APK download. A lazily created singleton holds one
 * package listener, which init attaches after it fetches the NotificationManager. State and
 * progress callbacks show or refresh a notification, while install, delete and other states cancel
 * it. Notification ids come from the notifier's queryVersionCode on the record key. Each shown
 * record is cached under its id, so progress callbacks can update its sizes and rebuild it.
 */
package com.tencent.videolite.android.apkmanager.impl;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.List;

public class NotificationController {
    private static LazyValue<NotificationController> sInstanceHolder = new LazyValue<NotificationController>() {
        @Override
        protected NotificationController create(Object... args) {
            return new NotificationController();
        }
    };

    private NotificationManager notificationManager;
    /**
     * The last record shown under each notification id; progress events for keys not held here are
     * ignored.
     */
    private SparseArray<ApkRecord> notifications = new SparseArray<>();
    private ApkPackageListener downloadListener = new ApkPackageListener(true) {
        @Override
        public void onStateChanged(DownloadStateV2 state, DownloadErrorCode errorCode, ApkRecord record) {
            super.onStateChanged(state, errorCode, record);
            // Downloading shows or refreshes the notification. Finished cancels the progress
            // notification and posts the install one under the same id. Any other state removes
            // it.
            if (DownloadStateV2.isDownloading(state)) {
                showNotification(record);
            } else if (DownloadStateV2.isDownloadFinished(state)) {
                cancelNotification(record.key);
                showNotification(record);
            } else {
                cancelNotification(record.key);
            }
        }

        @Override
        public void onPackageReplaced(String pkgName) {
            super.onPackageReplaced(pkgName);
            // The package name is turned into an id the same way a record key is, so this clears
            // the download notification when the record key equals the package name.
            cancelNotification(pkgName);
        }

        @Override
        public void onPackageAdded(String pkgName) {
            super.onPackageAdded(pkgName);
            cancelNotification(pkgName);
        }

        @Override
        public void onProgress(String key, long currentFileSize, long percentage, long totalSize) {
            super.onProgress(key, currentFileSize, percentage, totalSize);
            // For a non-empty key, key.hashCode equals queryVersionCode's id, so this finds the
            // record cached by showNotification. Its sizes are updated and the notification is
            // rebuilt with the new progress.
            ApkRecord notificationRecord = notifications.get(key.hashCode());
            if (notificationRecord == null) {
                return;
            }
            notificationRecord.downloadedFileSize = currentFileSize;
            notificationRecord.downloadParams.setDownloadedFileSize(currentFileSize);
            notificationRecord.downloadParams.setTotalFileSize(totalSize);
            showNotification(notificationRecord);
        }

        @Override
        public void onAction(DownloadV2Action action, DownloadV2ActionResult result, ApkRecord record) {
            super.onAction(action, result, record);
            if (DownloadV2Action.DELETE.equals(action) && result.isSuccess && record != null) {
                cancelNotification(record.key);
            }
        }

        @Override
        public void onBatchAction(DownloadV2BatchAction batchAction, DownloadV2ActionResult result, List<ApkRecord> records) {
            super.onBatchAction(batchAction, result, records);
            // Each record in a non-empty batch delete is cancelled, without looking at the
            // result's success flag.
            if (DownloadV2BatchAction.BATCH_DELETE.equals(batchAction) && !AndroidUtils.isEmpty(records)) {
                for (ApkRecord cancelledRecord : records) {
                    cancelNotification(cancelledRecord.key);
                }
            }
        }
    };

    private NotificationController() {
    }

    public static NotificationController getInstance() {
        return sInstanceHolder.get();
    }

    public void init() {
        // The manager is fetched before the listener is attached, so callbacks never see it as
        // null. showNotification relies on this, while cancelNotification checks for null anyway.
        notificationManager = (NotificationManager) AppGlobals.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        ApkMgrRegistry.getApkMgrApi().addPackageListener(downloadListener);
    }

    private void showNotification(ApkRecord record) {
        int notificationId = ApkMgrRegistry.getNotifier().queryVersionCode(record.key);
        Notification notification = ApkMgrRegistry.getNotifier().buildNotification(record);
        // The notifier returns null for a null record or a failed build, and then nothing is
        // posted or cached.
        if (notification == null) {
            return;
        }
        notificationManager.notify(notificationId, notification);
        // Caching the record under its id is what lets onProgress find it later.
        notifications.put(notificationId, record);
    }

    private void cancelNotification(String key) {
        int id = ApkMgrRegistry.getNotifier().queryVersionCode(key);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
        // The cache entry is removed even with no manager, so later progress for this key is
        // ignored until the record is shown again.
        notifications.remove(id);
    }


}
