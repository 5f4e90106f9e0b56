package com.tencent.qqlive.util;

import android.text.TextUtils;

import com.tencent.videolite.android.apkmanager.api.ApkMgrApi;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;

/**
 * Starts or pauses an APK download by package name from the ui state last reported for it
 * (the codes of AdDownloadStateMapper: 13 downloading, 14 paused by user, 18 waiting for Wi-Fi).
 */
public class QADDownloadHelper {

    public static void startOrPauseApk(int uiState, String packageName) {
        ApkMgrApi apkMgrApi = ApkMgrRegistry.getApkMgrApi();
        if (apkMgrApi == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        if (uiState == 13) {
            apkMgrApi.pauseDownload(packageName);
        } else if (uiState == 14 || uiState == 18) {
            apkMgrApi.resumeDownload(packageName);
        }
    }
}
