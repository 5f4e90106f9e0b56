/*
 * Connects the ad SDK's download service to the app's APK manager. Starting a download goes
 * through the ad service handler, while pause and query go to ApkMgrServer by the download URL
 * with its parameters stripped. The constructor registers one ApkStateCallback that turns
 * download-state, install and progress events into QADStateInfo and QADProgressInfo objects, which
 * it hands to getQADApkDownloadCallback(). Two static maps translate states into
 * QADApkDownloadTaskState, and the download state wins over the install state. Install events
 * therefore clear the cached record's downloadState before they are dispatched.
 */
package com.tencent.submarine.business.webview.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.bridge.info.download.QADApkDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADApkQueryParams;
import com.tencent.qqlive.bridge.info.download.QADDownloadParams;
import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadInfoCallback;
import com.tencent.qqlive.bridge.service.QADDownloadServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdSpaDownloadService extends QADDownloadServiceBase {
    private static final String TAG = "QAdDownloadService";

    /**
     * Created once by registerStateCallBack; the null check there makes any repeat call a no-op.
     */
    private ApkStateCallback mApkStateCallback = null;

    /**
     * Install phases that the callback passes beside a download state; convertTaskState reads them
     * only when the record has no download state.
     */
    public enum InstallState {
        STATE_INSTALL_START,
        STATE_INSTALL_SUCCESS,
        STATE_INSTALL_FAILED;
    }

    /**
     * Several download states share one ad state: PREPARE and QUEUE_WAITING both give
     * TASK_WAITING, and both downloading states give TASK_DOWNLOADING. The first-download case
     * reaches the ad side only through setFirstAddTask. A state missing from the map ends up as
     * STATE_TASK_UNKNOWN.
     */
    private static final HashMap<DownloadStateV2, QADApkDownloadTaskState> STATE_MAPPER;
    static {
        STATE_MAPPER = new HashMap<DownloadStateV2, QADApkDownloadTaskState>() {{
            put(DownloadStateV2.UNKNOWN, QADApkDownloadTaskState.STATE_TASK_UNKNOWN);
            put(DownloadStateV2.PREPARE, QADApkDownloadTaskState.TASK_WAITING);
            put(DownloadStateV2.QUEUE_WAITING, QADApkDownloadTaskState.TASK_WAITING);
            put(DownloadStateV2.FIRST_DOWNLOADING, QADApkDownloadTaskState.TASK_DOWNLOADING);
            put(DownloadStateV2.DOWNLOADING, QADApkDownloadTaskState.TASK_DOWNLOADING);
            put(DownloadStateV2.PAUSE_WAIT_FOR_WIFI, QADApkDownloadTaskState.TASK_WAITING_WIFI);
            put(DownloadStateV2.PAUSE_BY_USER, QADApkDownloadTaskState.TASK_PAUSED);
            put(DownloadStateV2.FINISH, QADApkDownloadTaskState.TASK_SUCCEED);
            put(DownloadStateV2.DELETE, QADApkDownloadTaskState.TASK_DELETE);
            put(DownloadStateV2.ERROR, QADApkDownloadTaskState.TASK_FAILED);
        }};
    }

    private static final HashMap<InstallState, QADApkDownloadTaskState> INSTALL_STATE_MAP;
    static {
        INSTALL_STATE_MAP = new HashMap<InstallState, QADApkDownloadTaskState>() {{
            put(InstallState.STATE_INSTALL_START, QADApkDownloadTaskState.TASK_LAUNCH_INSTALL_SUCCESS);
            put(InstallState.STATE_INSTALL_SUCCESS, QADApkDownloadTaskState.TASK_APK_INSTALLED);
            put(InstallState.STATE_INSTALL_FAILED, QADApkDownloadTaskState.TASK_LAUNCH_INSTALL_FAILED);
        }};
    }

    /**
     * The callback is registered right away, so state and progress events reach
     * getQADApkDownloadCallback() from construction on.
     */
    public QAdSpaDownloadService(Context context) {
        super(context);
        registerStateCallBack();
    }

    @Override
    public void startDownloadApk(QADDownloadParams params) {
        QAdLog.i(TAG, "startDownloadApk, params = " + params);
        // Only the package name and URL are copied, and autoInstall is whatever a fresh QAdAppInfo
        // holds by default. Unlike pause and query, the URL is passed with its parameters.
        QAdAppInfo appInfo = new QAdAppInfo();
        appInfo.packageName = params.getPackageName();
        appInfo.downloadUrl = params.getDownloadUrl();
        QADUtilsConfig.getServiceHandler().downloadOrInstallAd(appInfo, null, null, appInfo.autoInstall, false);
    }

    @Override
    public void pauseDownloadApk(QADDownloadParams params) {
        QAdLog.i(TAG, "pauseDownloadApk, params = " + params);
        // The APK manager is addressed by the URL without parameters, the same form
        // queryApkDownloadInfo uses.
        final String downloadUrl = H5JsApiDownloadUtil.getUrlWithoutParams(params.getDownloadUrl());
        ApkMgrServer.get().pause(downloadUrl);
    }

    @Override
    public void queryApkDownloadInfo(QADApkQueryParams params, IQADApkDownloadInfoCallback callback) {
        final String downloadUrl = params.getDownloadUrl();
        final String packageName = params.getPackageName();
        // The answer comes back asynchronously; the lambda keeps the caller's unstripped URL and
        // package name, so the reply echoes what was asked.
        ApkMgrServer.get().query(
            H5JsApiDownloadUtil.getUrlWithoutParams(downloadUrl),
            record -> handleQueryDownload(record, downloadUrl, packageName, callback)
        );
    }

    @Override
    public boolean enableSpaReport() {
        return true;
    }

    /**
     * A non-null downloadState always decides the result and installState is then ignored. For
     * example, FINISH with STATE_INSTALL_SUCCESS gives TASK_SUCCEED, while null with
     * STATE_INSTALL_SUCCESS gives TASK_APK_INSTALLED. This is why the install callbacks first null
     * out record.downloadState.
     */
    private QADApkDownloadTaskState convertTaskState(DownloadStateV2 downloadState, InstallState installState) {
        //1. 非安装状态
        if (downloadState != null) {
            final QADApkDownloadTaskState adTaskState = STATE_MAPPER.get(downloadState);
            return adTaskState == null ? QADApkDownloadTaskState.STATE_TASK_UNKNOWN : adTaskState;
        }

        // 2.安装状态
        if (installState != null) {
            final QADApkDownloadTaskState adTaskState = INSTALL_STATE_MAP.get(installState);
            return adTaskState == null ? QADApkDownloadTaskState.STATE_TASK_UNKNOWN : adTaskState;
        }
        return QADApkDownloadTaskState.STATE_TASK_UNKNOWN;
    }

    private void handleProgressChanged(String downloadUrl, long receiveDataLen, long totalDataLen) {
        // Progress is reported only for a URL whose record is an ApkRecord with params; the URL
        // and package in the report come from that record.
        final DownloadV2Record record = DownloadMgrServer.get(ApkDownloadParams.class).syncQuery(downloadUrl);
        if (!(record instanceof ApkRecord)) {
            return;
        }
        final ApkDownloadParams getDownloadParams = ((ApkRecord) record).downloadParams;
        if (getDownloadParams == null) {
            return;
        }

        // The percentage is float maths, so 512 of 2048 bytes gives 25.0. A total of zero gives
        // NaN or Infinity instead of throwing.
        final QADProgressInfo progressInfo = new QADProgressInfo(
            getDownloadParams.downloadUrl(),
            getDownloadParams.pkgName(),
            receiveDataLen * 100.0f / totalDataLen
        );
        progressInfo.setReceiveDataLen(receiveDataLen);
        progressInfo.setTotalDataLen(totalDataLen);
        getQADApkDownloadCallback().onDownloadTaskProgressChanged(progressInfo);
    }

    private void handleQueryDownload(
        ApkRecord record, String downloadUrl, String packageName, IQADApkDownloadInfoCallback callback) {
        QAdLog.i(TAG, "queryApkDownloadInfo, record = " + record);
        // With no usable record, a reply is sent only when the package is installed, as
        // TASK_APK_INSTALLED at 0 progress; otherwise the callback is never called.
        if (record == null || record.downloadParams == null) {
            if (Utils.isAppInstall(packageName)) {
                callback.onGetApkDownloadInfo(new QADApkDownloadInfo(downloadUrl,
                    packageName, QADApkDownloadTaskState.TASK_APK_INSTALLED, 0.0f));
            }
        } else {
            final ApkDownloadParams params = record.downloadParams;
            final float progress = params.getProgress();
            final String savePath = params.filePath();
            // Only the download state is used here, so a record whose downloadState was nulled by
            // an install event maps to STATE_TASK_UNKNOWN.
            final QADApkDownloadTaskState adTaskState = convertTaskState(record.downloadState, null);
            final QADApkDownloadInfo downloadInfo = new QADApkDownloadInfo(downloadUrl, packageName, adTaskState, progress);
            downloadInfo.setSavePath(savePath);
            downloadInfo.setProgress(progress);
            callback.onGetApkDownloadInfo(downloadInfo);
        }
    }

    /**
     * The downloadState argument feeds only the JSON state and the first-add flag. The reported
     * task state comes from record.downloadState together with installState.
     */
    private void handleUpdateState(DownloadStateV2 downloadState, InstallState installState, DownloadErrorCode errorCode, ApkRecord record) {
        if (record == null || record.downloadParams == null) {
            return;
        }

        final String packageName = record.downloadParams.pkgName();
        try {
            final JSONObject msg = new JSONObject();
            msg.put("packageName", packageName);
            msg.put("state", H5JsApiDownloadUtil.transferDownloadUIState(downloadState, packageName, record));
            if (errorCode != null) {
                msg.put("errorCode", errorCode.value);
                msg.put("errorMessage", errorCode.msg);
            }

            // 获取状态
            QADApkDownloadTaskState adTaskState = convertTaskState(record.downloadState, installState);

            // 获取状态
            QADStateInfo stateInfo = new QADStateInfo(record.downloadParams.downloadUrl(), record.downloadParams.pkgName(), adTaskState);
            stateInfo.setDownloadRoute(0);

            // 新增任务
            stateInfo.setFirstAddTask(downloadState == DownloadStateV2.FIRST_DOWNLOADING);
            getQADApkDownloadCallback().onDownloadTaskStateChanged(stateInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void registerStateCallBack() {
        if (mApkStateCallback != null) {
            return;
        }
        // apkRecords holds each package's last record seen in onUpdateState. The install
        // callbacks receive only the package name and report that package's record. Before any
        // state update for the package it is null, so the install events are dropped.
        mApkStateCallback = new ApkStateCallback(true) {

            // Entries are replaced per package in onUpdateState and never removed.
            private final HashMap<String, ApkRecord> apkRecords = new HashMap<>();

            // 通知安装成功
            @Override
            public void onApkInstalled(String packageName) {
                // After the reset, the record maps to TASK_APK_INSTALLED; the DELETE argument only
                // sets the JSON state.
                super.onApkInstalled(packageName);
                final ApkRecord apkRecord = apkRecords.get(packageName);
                resetRecordDownloadState(QAdSpaDownloadService.this, apkRecord);
                dispatchStateUpdate(
                    QAdSpaDownloadService.this, DownloadStateV2.DELETE, InstallState.STATE_INSTALL_SUCCESS, null, apkRecord);
            }

            // 通知安装失败的回调
            @Override
            public void onApkInstallFailed(String packageName, boolean isInternalError) {
                // After the reset, the record maps to TASK_LAUNCH_INSTALL_FAILED; the FINISH
                // argument only affects the JSON state.
                super.onApkInstallFailed(packageName, isInternalError);
                final ApkRecord apkRecord = apkRecords.get(packageName);
                resetRecordDownloadState(QAdSpaDownloadService.this, apkRecord);
                dispatchStateUpdate(
                    QAdSpaDownloadService.this, DownloadStateV2.FINISH, InstallState.STATE_INSTALL_FAILED, null, apkRecord);
            }

            // 通知开始安装的回调
            @Override
            public void onApkStartInstall(String packageName, boolean isSilent) {
                // After the reset, the record maps to TASK_LAUNCH_INSTALL_SUCCESS, meaning the
                // install was launched, not finished.
                super.onApkStartInstall(packageName, isSilent);
                final ApkRecord apkRecord = apkRecords.get(packageName);
                resetRecordDownloadState(QAdSpaDownloadService.this, apkRecord);
                dispatchStateUpdate(
                    QAdSpaDownloadService.this, DownloadStateV2.FINISH, InstallState.STATE_INSTALL_START, null, apkRecord);
            }

            @Override
            public void onProgress(String downloadUrl, long currentLength, long speed, long totalLength) {
                super.onProgress(downloadUrl, currentLength, speed, totalLength);
                // The speed value is dropped; only the byte counts are forwarded.
                dispatchProgressChanged(QAdSpaDownloadService.this, downloadUrl, currentLength, totalLength);
            }

            @Override
            public void onUpdateState(DownloadStateV2 downloadState, DownloadErrorCode errorCode, @NonNull ApkRecord record) {
                super.onUpdateState(downloadState, errorCode, record);
                // Kept so the later install callbacks, which receive only a package name, have a
                // record to report.
                if (record.downloadParams != null) {
                    // A record without params is not cached, so later install events for its
                    // package find nothing.
                    apkRecords.put(record.downloadParams.pkgName(), record);
                }
                // This passes no install state, so the mapping follows the record's own download
                // state.
                dispatchStateUpdate(QAdSpaDownloadService.this, downloadState, null, errorCode, record);
            }
        };
        ApkMgrServer.get().registerCallback(mApkStateCallback);
    }

    /**
     * Changes the record object in place, so the cached entry in apkRecords loses its download
     * state until onUpdateState replaces it; a null record is ignored.
     */
    private void resetApkRecordDownloadState(ApkRecord record) {
        if (record == null) {
            return;
        }
        record.downloadState = null;
    }

    /**
     * These static helpers let the anonymous callback reach the private handlers through an
     * explicit service instance; each only forwards its arguments.
     */
    public static void dispatchStateUpdate(
            QAdSpaDownloadService service, DownloadStateV2 downloadState,
            InstallState installState, DownloadErrorCode errorCode,
            ApkRecord record) {
        service.handleUpdateState(downloadState, installState, errorCode, record);
    }

    public static void dispatchProgressChanged(
            QAdSpaDownloadService service, String downloadUrl,
            long receiveDataLen, long totalDataLen) {
        service.handleProgressChanged(downloadUrl, receiveDataLen, totalDataLen);
    }

    public static void resetRecordDownloadState(QAdSpaDownloadService service, ApkRecord record) {
        service.resetApkRecordDownloadState(record);
    }
}
