/*
 * Sends APK download and install events as user events through QAdMTAReportUtils, with parameters
 * taken from a QAdAppInfo. getInstance lazily creates a shared instance. reportDownloadComplete
 * and reportInstallComplete both funnel into reportEvent, which builds the parameter map from the
 * app info and its optional download info and then fires one report.
 */
package com.tencent.qqlive.qadreport.effectreport;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdDownloadInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.util.HashMap;

class ApkDownloadReporter {

    public static final String GAME_APK_DOWNLOAD_COMPLETE = "game_apk_download_complete";
    public static final String GAME_APK_INSTALL_COMPLETE = "game_apk_install_complete";

    public static final String APK_DOWNLOAD_LAUNCH_INSTALL = "apk_download_launch_install";
    public static final String APK_INSTALL_LAUNCH_ERROR = "apk_install_launch_error";
    private volatile static ApkDownloadReporter instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static ApkDownloadReporter getInstance() {
        if (instance == null) {
            synchronized (ApkDownloadReporter.class) {
                if (instance == null) {
                    instance = new ApkDownloadReporter();
                }
            }
        }
        return instance;
    }

    public ApkDownloadReporter() {
    }

    public void reportDownloadStart(final QAdAppInfo appInfo,
                                    final boolean isRedownload) {

    }

    public void reportDownloadComplete(QAdAppInfo appInfo) {
        reportEvent(GAME_APK_DOWNLOAD_COMPLETE, appInfo);
    }

    public void reportInstallComplete(final QAdAppInfo appInfo) {
        // Reports only when download info is present and marks a first install; otherwise nothing
        // is sent.
        if (appInfo.mDownloadInfo != null
                && appInfo.mDownloadInfo.mFirstInstall) {
            reportEvent(GAME_APK_INSTALL_COMPLETE, appInfo);
        }
    }

    private void reportEvent(String eventId, QAdAppInfo appInfo) {
        reportEvent(eventId, appInfo, null);
    }

    /**
     * Caller params go in first, so the fixed keys below overwrite any entry with the same name.
     * appInfo must not be null, since its fields are read without a check.
     */
    private void reportEvent(
            String eventId, QAdAppInfo appInfo,
            HashMap<String, String> params) {
        final HashMap<String, String> reportParams = new HashMap<>();
        if (params != null) {
            reportParams.putAll(params);
        }

        reportParams.put("packageName", appInfo.packageName);
        reportParams.put("channel", appInfo.channel);
        if(appInfo.mDownloadInfo != null) {
            // qqdownloader is "true" only when the download route equals 1.
            reportParams.put("qqdownloader", String.valueOf(appInfo.mDownloadInfo.mDownloadRoute == 1));
        }
        // network_state is 1 on Wi-Fi and 2 otherwise.
        reportParams.put("network_state", String.valueOf(AppNetworkUtils.isWifi() ? 1 : 2));
        reportParams.put("download_route", String.valueOf(getDownloadRoute(appInfo.mDownloadInfo)));
        reportParams.put("pre_download_type", String.valueOf(getPreDownloadType(appInfo.mDownloadInfo)));
        reportParams.put("apk_source", String.valueOf(appInfo.apkSource));
        // A sceneType of -1 leaves the key out of the report.
        if(appInfo.sceneType != -1) {
            reportParams.put("sceneType", String.valueOf(appInfo.sceneType));
        }

        // TextUtils.isEmpty is true for null or empty strings, so these optional keys are added
        // only when they hold text.
        if (!TextUtils.isEmpty(appInfo.reportKey)) {
            reportParams.put("reportKey", appInfo.reportKey);
        }

        if (!TextUtils.isEmpty(appInfo.reportParams)) {
            reportParams.put("reportParams", appInfo.reportParams);
        }

        if (!TextUtils.isEmpty(appInfo.clickId)) {
            reportParams.put("clickId", appInfo.clickId);
        }

        QAdMTAReportUtils.reportUserEvent(eventId, reportParams);
    }

    /**
     * 获取下载渠道
     */
    public static int getDownloadRoute(QAdDownloadInfo download) {
        return download == null ? 0 : download.mDownloadRoute;
    }

    /**
     * 获取预下载类型
     */
    private int getPreDownloadType(QAdDownloadInfo download) {
        // Yields 2 when pre-download is set, and 0 when it is not set or when there is no download
        // info.
        return download == null ? 0 : download.mPreDownload ? 2 : 0;
    }
}
