/*
 * Turns APK download, install and delete callbacks into named statistics events. A lazily created
 * singleton owns one package listener, which register attaches to the registry's API. Each
 * callback picks an event name and passes the affected record to reportEvent. reportEvent flattens
 * the record's download parameters into a string map and hands the map to the registry's stats
 * listener. Install callbacks carry only a package name, so the record is fetched through
 * observeRecord and the event is sent from its callback.
 */
package com.tencent.videolite.android.apkmanager.impl;

import android.util.SparseArray;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkStatsTracker {
    private static LazyValue<ApkStatsTracker> sInstanceHolder = new LazyValue<ApkStatsTracker>() {
        @Override
        protected ApkStatsTracker create(Object... args) {
            return new ApkStatsTracker();
        }
    };

    /**
     * The state from the latest onStateChanged call for any record; it is used to tell when a
     * download has just left the queue.
     */
    private DownloadStateV2 lastState = DownloadStateV2.UNKNOWN;
    private SparseArray<ApkRecord> tasks = new SparseArray<>();
    private ApkPackageListener downloadListener = new ApkPackageListener(true) {
        @Override
        public void onStateChanged(DownloadStateV2 state, DownloadErrorCode errorCode, ApkRecord record) {
            super.onStateChanged(state, errorCode, record);
            // The branches are tested in this order and only the first match reports. A start is
            // reported only when the previous state was QUEUE_WAITING, so a move into downloading
            // from any other state does not send apk_download_by_sdk.
            if (DownloadStateV2.isDownloading(state) && lastState == DownloadStateV2.QUEUE_WAITING) {
                reportEvent("apk_download_by_sdk", record);
            } else if (DownloadStateV2.isDownloadFinished(state)) {
                reportEvent("apk_download_complete", record);
            } else if (DownloadStateV2.isPausing(state)) {
                reportEvent("apk_pause_download_by_sdk", record);
            } else if (DownloadStateV2.isError(state)) {
                reportEvent("apk_download_failed", record);
            }
            // This is set after reporting, so the queue check above always compares against the
            // previous state.
            lastState = state;
        }

        @Override
        public void onInstallResult(String packageName, final boolean installMan) {
            super.onInstallResult(packageName, installMan);
            // The record is looked up by package name, and the event is sent once observeRecord
            // delivers it. installMan picks which of the two launch-install event names is used.
            ApkMgrRegistry.getApkMgrApi().observeRecord(packageName, new ApkTaskCallback() {
                @Override
                public void onRecord(ApkRecord record) {
                    if (installMan) {
                        reportEvent("apk_download_launch_install_man", record);
                    } else {
                        reportEvent("apk_download_launch_install", record);
                    }
                }
            });
        }

        @Override
        public void onPackageReplaced(String pkgName) {
            super.onPackageReplaced(pkgName);
            ApkMgrRegistry.getApkMgrApi().observeRecord(pkgName, new ApkTaskCallback() {
                @Override
                public void onRecord(ApkRecord record) {
                    reportEvent("apk_install_complete", record);
                }
            });
        }

        // Reports the same apk_install_complete event as onPackageReplaced, so a fresh install and
        // a replacement are counted alike.
        @Override
        public void onPackageAdded(String pkgName) {
            super.onPackageAdded(pkgName);
            ApkMgrRegistry.getApkMgrApi().observeRecord(pkgName, new ApkTaskCallback() {
                @Override
                public void onRecord(ApkRecord record) {
                    reportEvent("apk_install_complete", record);
                }
            });
        }

        @Override
        public void onProgress(String key, long currentFileSize, long percentage, long totalSize) {
            super.onProgress(key, currentFileSize, percentage, totalSize);
            // Only a record already held in tasks under the key's hash gets the downloaded and
            // total sizes copied into it.
            ApkRecord notificationRecord = tasks.get(key.hashCode());
            if (notificationRecord == null) {
                return;
            }
            notificationRecord.downloadedFileSize = currentFileSize;
            notificationRecord.downloadParams.setDownloadedFileSize(currentFileSize);
            notificationRecord.downloadParams.setTotalFileSize(totalSize);
        }

        @Override
        public void onAction(DownloadV2Action action, DownloadV2ActionResult result, ApkRecord record) {
            super.onAction(action, result, record);
            // Only a DELETE that succeeded is reported; reportEvent drops a null record.
            if (DownloadV2Action.DELETE.equals(action) && result.isSuccess) {
                reportEvent("apk_download_delete_unfinished_task", record);
            }
        }

        @Override
        public void onBatchAction(DownloadV2BatchAction batchAction, DownloadV2ActionResult result, List<ApkRecord> records) {
            super.onBatchAction(batchAction, result, records);
            // Each record in a non-empty batch delete sends its own event, without looking at the
            // result's success flag.
            if (DownloadV2BatchAction.BATCH_DELETE.equals(batchAction) && !AndroidUtils.isEmpty(records)) {
                for (ApkRecord cancelledRecord : records) {
                    reportEvent("apk_download_delete_unfinished_task", cancelledRecord);
                }
            }
        }
    };

    private ApkStatsTracker() {
    }

    public static ApkStatsTracker getInstance() {
        return sInstanceHolder.get();
    }

    /**
     * Must run after the registry's API is set, because the listener is attached through it;
     * ApkManager.init keeps that order.
     */
    public void register() {
        ApkMgrRegistry.getApkMgrApi().addPackageListener(downloadListener);
    }

    private void reportEvent(String type, ApkRecord record) {
        // A null record or null download params sends nothing.
        if (record == null || record.downloadParams == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("apkName", record.downloadParams.apkName());
        params.put("packageName", record.downloadParams.pkgName());
        params.put("versionCode", String.valueOf(record.downloadParams.versionCode()));
        params.put("iconUrl", record.downloadParams.iconUrl());
        params.put("downloadUrl", record.downloadParams.downloadUrl());
        //拓展参数
        if (record.downloadParams.extraMap() != null) {
            for (Map.Entry<String, Object> entry : record.downloadParams.extraMap().entrySet()) {
                if (entry.getValue() instanceof String) {
                    params.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }

        ApkMgrRegistry.getStatsListener().reportEvent(type, params);
    }
}
