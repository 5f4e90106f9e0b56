/*
 * Listens to APK download and install events and turns some of them into user-event reports and
 * log lines. The single instance comes from getInstance, and init must be called to register its
 * ApkStateCallback with ApkMgrServer; until then no event reaches it. The callback keeps the
 * latest download state in currentState. For progress events it copies byte counts into the
 * ApkRecord held in mApkRecordMap under the hash of the download key. A finished download reports
 * download_completed with download_source set to 1, and an install start reports call_install.
 */
package com.tencent.submarine.business.apkmanager.impl;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownloadReportMgr {

    public static final String TAG = "ApkDownloadReportMgr";

    /**
     * Holder whose create builds the instance through the private constructor; getInstance returns
     * whatever its get yields.
     */
    private static Singleton<ApkDownloadReportMgr> sInstance = new Singleton<ApkDownloadReportMgr>() {
        @Override
        public ApkDownloadReportMgr create(Object... param) {
            return new ApkDownloadReportMgr();
        }
    };


    public static ApkDownloadReportMgr getInstance() {
        return sInstance.get();
    }
    /**
     * Records are keyed by the hashCode of the download key, which is how onProgress finds them,
     * so two keys with equal hashes would share one slot.
     */
    private SparseArray<ApkRecord> mApkRecordMap = new SparseArray<>();

    /**
     * Starts as UNKNOWN and is overwritten by each onUpdateState call with the state just
     * received.
     */
    private DownloadStateV2 currentState = DownloadStateV2.UNKNOWN;

    private ApkStateCallback mApkStateCallback = new ApkStateCallback(true) {

        @Override
        public void onBatchActionResult(DownloadV2BatchAction batchAction, DownloadV2ActionResult batchResult, @Nullable List<ApkRecord> records) {
            super.onBatchActionResult(batchAction, batchResult, records);
        }

        @Override
        public void onActionResult(DownloadV2Action action, DownloadV2ActionResult result, @NonNull ApkRecord apkRecord) {
            super.onActionResult(action, result, apkRecord);
        }

        @Override
        public void onProgress(String key, long currentBytePos, long downloadSpeed, long totalBytesExpected) {
            super.onProgress(key, currentBytePos, downloadSpeed, totalBytesExpected);
            // The lookup calls key.hashCode(), so a null key throws here; a key with no stored
            // record ends the method without updating anything.
            ApkRecord apkRecord = mApkRecordMap.get(key.hashCode());
            if (apkRecord == null) {
                return;
            }
            // The record and its download params both get the current position, e.g. 3,000,000 of
            // 10,000,000 bytes, but only the params store the expected total.
            apkRecord.downloadedFileSize = currentBytePos;
            apkRecord.downloadParams.setDownloadedFileSize(currentBytePos);
            apkRecord.downloadParams.setTotalFileSize(totalBytesExpected);
        }

        @Override
        public void onUpdateState(DownloadStateV2 downloadStateV2, DownloadErrorCode errorCode, @NonNull ApkRecord apkRecord) {
            super.onUpdateState(downloadStateV2, errorCode, apkRecord);
            QQLiveLog.i(TAG, "onUpdateState:" + downloadStateV2 + " errorCode:" + errorCode + " downloadV2Record:" + apkRecord);
            // Saved before the finished check, so states that are not finished are recorded too.
            currentState = downloadStateV2;
            // 只要是结束就上报
            if (DownloadStateV2.isDownloadFinished(downloadStateV2)) {
                // Sized for its single entry; the event is sent on every finished update, so a
                // record that reports a finished state twice is reported twice.
                HashMap<String, String> map = new HashMap(1);
                map.put("download_source", "1");
                ApkMgrServer.getApkDownloadReportApi().reportUserEvent("download_completed", map);
            }
        }

        @Override
        public void onApkStartInstall(String pkgName, boolean isAutoInstall) {
            super.onApkStartInstall(pkgName, isAutoInstall);
            QQLiveLog.i(TAG, "onApkStartInstall pkgName:" + pkgName + " manual:" + isAutoInstall);
            // Sent with no parameters, whatever isAutoInstall holds.
            ApkMgrServer.getApkDownloadReportApi().reportUserEvent("call_install");
            ApkMgrServer.get().query(pkgName, record -> {
            });
        }

        @Override
        public void onApkInstalled(String pkgName) {
            super.onApkInstalled(pkgName);
            QQLiveLog.i(TAG, "onApkInstalled:" + pkgName);
            ApkMgrServer.get().query(pkgName, record -> {
            });
        }

        @Override
        public void onApkReplaced(String pkgName) {
            super.onApkReplaced(pkgName);
            ApkMgrServer.get().query(pkgName, record -> {
            });
        }
    };

    /**
     * Flattens the record's download params into string pairs and sends them under eventId; a null
     * record or null params sends nothing.
     */
    private void report(String eventId, ApkRecord apkRecord) {
        if (apkRecord == null) {
            return;
        }
        if (apkRecord.downloadParams == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("apkName", apkRecord.downloadParams.apkName());
        params.put("packageName", apkRecord.downloadParams.pkgName());
        params.put("versionCode", String.valueOf(apkRecord.downloadParams.versionCode()));
        params.put("iconUrl", apkRecord.downloadParams.iconUrl());
        params.put("downloadUrl", apkRecord.downloadParams.downloadUrl());
        // Only String values from extraMap are copied, and they go in after the fixed keys, so an
        // extra entry named packageName replaces the fixed value.
        if (apkRecord.downloadParams.extraMap() != null) {
            for (Map.Entry<String, Object> entry : apkRecord.downloadParams.extraMap().entrySet()) {
                if (entry.getValue() instanceof String) {
                    params.put(entry.getKey(), (String) entry.getValue());
                }
            }
        }
        ApkMgrServer.getApkDownloadReportApi().reportUserEvent(eventId, params);
    }

    /**
     * Must run before events reach this manager; calling it again passes the same callback to
     * registerCallback a second time.
     */
    public void init() {
        ApkMgrServer.get().registerCallback(mApkStateCallback);
    }

    private ApkDownloadReportMgr() {

    }

}
