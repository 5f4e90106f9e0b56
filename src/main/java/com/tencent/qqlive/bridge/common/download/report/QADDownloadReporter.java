/*
 * Implements IQADDownloadReporter by turning download lifecycle callbacks into user events. Each
 * callback returns early on null input or on state flags such as first add, first install or first
 * launch install. It then calls the shared reportEvent, which merges an optional extras map,
 * app-info fields, state fields and a network flag. Download completion also schedules an MD5
 * check on the IO thread pool, which hashes the saved file and sends extra events when the hash
 * differs from the expected md5. The cancel and pause callbacks send nothing.
 */
package com.tencent.qqlive.bridge.common.download.report;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppNetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

class QADDownloadReporter implements IQADDownloadReporter {

    private static final String REPORT_KEY_CLICK_KEY = "clickId";
    private final static String DOWNLOAD_RESUME_EVENT = "game_apk_resume_download_by_sdk";
    private static final String GAME_APK_INSTALL_COMPLETE = "game_apk_install_complete";
    private final static String APK_DOWNLOAD_LAUNCH_INSTALL = "apk_download_launch_install";
    private final static String TAG = "QADDownloadReporter";
    /**
     * Pulls the file name without its extension from a download URL: for "a/b/name.apk?v=1" the
     * query is cut to give "a/b/name.apk", endIndex is 8 and startIndex is 3, which returns
     * "name"; the result is "" when there is no .apk/.APK after index 0 or no slash after index 0.
     */
    private static String getFileName(String url) {
        String filename = "";
        int end = url.indexOf("?");
        // A "?" at index 0 is not treated as a query start, so the whole URL is kept.
        if (end > 0) {
            filename = url.substring(0, end);
        } else {
            filename = url;
        }
        int endIndex = filename.lastIndexOf(".apk");
        // Only all-lowercase or all-uppercase extensions match; something like ".Apk" gives "".
        if (endIndex <= 0) {
            endIndex = filename.lastIndexOf(".APK");
        }
        if (endIndex > 0) {
            int startIndex = filename.lastIndexOf("/");
            if (startIndex > 0) {
                return filename.substring(startIndex + 1, endIndex);
            }
        }
        return "";
    }

    /**
     * The value becomes pre_download_type: 2 for a pre-download, 0 otherwise.
     */
    private int getPreDownloadType(QADStateInfo stateInfo) {
        return stateInfo.isPreDwonload() ? 2 : 0;
    }

    @Override
    public void reportCancelUnFinishTask(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
    }

    @Override
    public void reportDownloadComplete(final QADDownloadInfo downloadInfo, final QADStateInfo stateInfo) {
        if (downloadInfo == null || stateInfo == null) {
            return;
        }
        reportEvent("game_apk_download_complete", downloadInfo, stateInfo);
        // The completion event is always sent, but the MD5 check only runs when an expected md5 is
        // known.
        if (null == downloadInfo.mAppInfo || TextUtils.isEmpty(downloadInfo.mAppInfo.md5)) {
            return;
        }
        reportMD5CheckResult(downloadInfo, stateInfo);
    }

    private void reportMD5CheckResult(final QADDownloadInfo downloadInfo, final QADStateInfo stateInfo) {

        // Reading and hashing the file runs on the IO executor, so the completion callback does
        // not block; the task reads the final stateInfo and downloadInfo references when it runs.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                if (!QADUtil.isFileExist(stateInfo.getSavePath())) {
                    //无文件则不能计算文件的MD5
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("fileUrl", stateInfo.getDownloadUrl());
                map.put("source_md5", downloadInfo.mAppInfo.md5);
                // Sent whenever the file exists, before hashing, so it counts check attempts
                // whatever the outcome.
                reportEvent("game_apk_download_md5_check", downloadInfo, stateInfo, map);
                String realMd5 = null;
                try {
                    realMd5 = AdCoreUtils.getFileMD5(new File(stateInfo.getSavePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The comparison ignores case; if hashing throws or gives an empty result, no
                // mismatch event is sent.
                if (!TextUtils.isEmpty(realMd5) && !realMd5.equalsIgnoreCase(downloadInfo.mAppInfo.md5)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("fileUrl", stateInfo.getDownloadUrl());
                    param.put("source_md5", downloadInfo.mAppInfo.md5);
                    param.put("real_md5", realMd5);
                    reportEvent("game_apk_download_md5_no_equal", downloadInfo, stateInfo, param);
                    String fileMd5 = getFileName(stateInfo.getDownloadUrl());
                    //下载路径中的名称可能是md5名称
                    if (fileMd5 != null && fileMd5.length() == realMd5.length() && !fileMd5.equalsIgnoreCase(realMd5)) {
                        Properties propertyMap = new Properties();
                        propertyMap.put("fileUrl", stateInfo.getDownloadUrl());
                        propertyMap.put("source_md5", downloadInfo.mAppInfo.md5);
                        propertyMap.put("real_md5", realMd5);
                        reportEvent("game_apk_download_file_and_path_md5_no_equal", downloadInfo, stateInfo, param);
                    }
                }
            }
        });
    }

    /**
     * Overload with no extra fields.
     */
    private void reportEvent(String event, QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        reportEvent(event, downloadInfo, stateInfo, null);
    }

    @Override
    public void reportDownloadFailed(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        if (downloadInfo == null || stateInfo == null) {
            return;
        }
        HashMap<String, String> errCodeMap = new HashMap<>();
        errCodeMap.put("download_fail_error_code", String.valueOf(stateInfo.getErrCode()));
        reportEvent("game_apk_download_failed", downloadInfo, stateInfo, errCodeMap);
    }

    @Override
    public void reportDownloadPause(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
    }

    @Override
    public void reportDownloadStart(final QADDownloadInfo downloadInfo, final QADStateInfo stateInfo) {
        if (downloadInfo == null || stateInfo == null) {
            return;
        }
        // Adding a task for the first time is not a resume, and a task already in the downloading
        // state is not one either; any other state counts as resuming through the SDK.
        if (stateInfo.isFirstAddTask()) {
            QAdLog.d(TAG, "isFirstAddTask");
            return;
        }

        if (stateInfo.getDownloadTaskState() == QADApkDownloadTaskState.TASK_DOWNLOADING) {
            return;
        } else {
            reportEvent(DOWNLOAD_RESUME_EVENT, downloadInfo, stateInfo);
        }
    }

    @Override
    public void reportInstallComplete(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        // Only the first install of a package is reported, so repeated install callbacks add no
        // events.
        if (downloadInfo == null || stateInfo == null || stateInfo.isFirstInstall() == false) {
            return;
        }

        reportEvent(GAME_APK_INSTALL_COMPLETE, downloadInfo, stateInfo);
    }

    @Override
    public void reportLaunchInstallApk(QADDownloadInfo downloadInfo, QADStateInfo stateInfo) {
        if (downloadInfo == null || stateInfo == null) {
            return;
        }
        HashMap<String, String> launchMap = new HashMap<>();
        if (null != downloadInfo.mAppInfo) {
            launchMap.put("via", downloadInfo.mAppInfo.via);
        }
        // Extra MTA entries are merged after "via", so an entry with that key replaces the
        // app-info value.
        launchMap.putAll(stateInfo.getExtraMTAMap());
        launchMap.put("isFirst", stateInfo.isFirstLaunchInstall() ? "1" : "0");
        if (stateInfo.isFirstLaunchInstall()) {
            reportEvent(APK_DOWNLOAD_LAUNCH_INSTALL, downloadInfo, stateInfo, launchMap);
        }
    }

    /**
     * Merge order is extras, then app info, then state: the state's packageName replaces the one
     * from app info; network_state is 1 on Wi-Fi and 2 otherwise.
     */
    private void reportEvent(String event, QADDownloadInfo downloadInfo, QADStateInfo stateInfo,
            HashMap<String, String> errCodeMap) {
        HashMap<String, String> reportInfoMap = new HashMap<>();
        if (null != errCodeMap) {
            reportInfoMap.putAll(errCodeMap);
        }
        reportInfoMap.putAll(getDownloadIfoMap(downloadInfo));
        reportInfoMap.putAll(getStateInfoMap(stateInfo));
        reportInfoMap.put("network_state", String.valueOf(AppNetworkUtils.isWifi() ? 1 : 2));
        QAdMTAReportUtils.reportUserEvent(event, reportInfoMap);
    }

    private Map<String, String> getStateInfoMap(QADStateInfo stateInfo) {
        Map<String, String> stateInfoMap = new HashMap<>();
        stateInfoMap.put("packageName", stateInfo.getPackageName());
        stateInfoMap.put("download_route", ReportDataUtils.getReportDownloadRoute(stateInfo));
        stateInfoMap.put("qqdownloader", String.valueOf(ReportDataUtils.isQQdownloader(stateInfo)));
        stateInfoMap.put("pre_download_type", String.valueOf(getPreDownloadType(stateInfo)));
        return stateInfoMap;
    }

    /**
     * downloadInfo must be non-null (every caller checks this); with a null mAppInfo the map is
     * empty, and a sceneType of -1 is left out.
     */
    private Map<String, String> getDownloadIfoMap(QADDownloadInfo downloadInfo) {
        Map<String, String> infoMap = new HashMap<>();
        if (null != downloadInfo.mAppInfo) {
            infoMap.put("extraParams", downloadInfo.mAppInfo.extraParams);
            infoMap.put("packageName", downloadInfo.mAppInfo.packageName);
            infoMap.put("channel", downloadInfo.mAppInfo.channel);
            infoMap.put("apk_source", String.valueOf(downloadInfo.mAppInfo.apkSource));
            int sceneType = downloadInfo.mAppInfo.sceneType;
            if (sceneType != -1) {
                infoMap.put("sceneType", String.valueOf(sceneType));
            }
            if (!TextUtils.isEmpty(downloadInfo.mAppInfo.reportKey)) {
                infoMap.put("reportKey", downloadInfo.mAppInfo.reportKey);
            }
            if (!TextUtils.isEmpty(downloadInfo.mAppInfo.reportParams)) {
                infoMap.put("reportParams", downloadInfo.mAppInfo.reportParams);
            }
            SpaAdParam spaAdParam = downloadInfo.mAppInfo.mSpaAdParam;
            if (spaAdParam != null && !TextUtils.isEmpty(spaAdParam.clickId)) {
                infoMap.put(REPORT_KEY_CLICK_KEY, downloadInfo.mAppInfo.mSpaAdParam.clickId);
            }
        }
        return infoMap;
    }

}
