/*
 * Serves ad H5 pages' JS-API requests for launching and downloading apps. launch3rdApp(JSONObject,
 * Activity) resolves a scheme URL, builds a LocalReportInfo from the hosting ad activity, reports
 * an effect before opening, tries the scheme URL and then the package, reports again with the
 * outcome and notifies QAdOpenAppStateHelper. parse turns a download request JSON into a
 * QAdAppInfo, attaching a SpaAdParam taken from the activity or the JSON when adParam carries a
 * clickId. transferDownloadUIState maps download states to integer UI codes. The class holds no
 * state, so every method is static.
 */
package com.tencent.submarine.business.webview.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.splitpage.report.EffectReporter;
import com.tencent.qqlive.qadconfig.util.QADMTAUtils;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdOpenAppStateHelper;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.rewardad.activity.QAdRewardActivity;
import com.tencent.qqlive.rewardad.activity.QAdRewardLandScapeActivity;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;

import java.util.HashMap;

import org.json.JSONObject;

public class H5JsApiDownloadUtil {

    /**
     * Fallback effect report URL that getSpaAdParam puts into a fresh AdReport when the host is
     * not an AdLandPageH5Activity and adParam has no effectUrl.
     */
    public static final String GDT_DOWNLOAD_REPORT_URL = "https://t.conv.example/conv/src/" +
            "61" + "/conv" +
            "?client=61" +//固定值
            "&cuser=" + "src" +
            "&product_id=" + "YOUR_PRODUCT_ID" +
            "&clickid=" + "__CLICK_ID__" +//固定值
            "&actionid=" + "__ACTION_ID__";//固定值

    private static final String TAG = "QAdH5DownloadUtil";

    /**
     * Report fields gathered for one launch; strings start empty and adReport null, so an unfilled
     * instance still hands empty strings, never null strings, to the reporters.
     */
    public static class LocalReportInfo {
        public String adId = "";
        public AdReport adReport = null;
        public String adPos = "";
        public String adRpKey = "";
        public String adRpParams = "";
        public String actionId = "";
        public String clickId = "";

        /**
         * Private, so instances come only from inflateReportInfo.
         */
        private LocalReportInfo() {}
    }
    

    /**
     * Fills info only when adObj has a non-empty clickId and the activity is an
     * AdLandPageH5Activity, AdSplitPageActivity or QAdRewardActivity; the first reads the
     * activity's own getters, the other two read their params object and keep the defaults when it
     * is null. Every filled case uses action id "304" and the JSON clickId.
     */
    public static LocalReportInfo inflateReportInfo(JSONObject adObj, String url, Activity activity) {
        LocalReportInfo info = new LocalReportInfo();
        if (adObj != null && !TextUtils.isEmpty(adObj.optString("clickId"))) {
            if (activity instanceof  AdLandPageH5Activity) {
                AdLandPageH5Activity baseH5Activity = (AdLandPageH5Activity) activity;
                info.adReport = baseH5Activity.getAdEffectReport();
                info.adId = baseH5Activity.getAdId();
                info.adPos = baseH5Activity.getAdPos();
                info.adRpKey = baseH5Activity.getAdReportKey();
                info.adRpParams = baseH5Activity.getAdReportParams();
                info.actionId = "304";
                info.clickId = adObj.optString("clickId");
            } else if (activity instanceof AdSplitPageActivity) {
                AdSplitPageActivity splitPageActivity = (AdSplitPageActivity) activity;
                AdSplitPageParams params = splitPageActivity.getAdSplitPageParams();
                if (params != null) {
                    info.adRpParams = params.getAdReportParams();
                    info.adRpKey = params.getAdReportKey();
                    info.adReport = params.getAdEffectReport();
                    info.adId = params.getAdId();
                    info.adPos = params.getAdPos();
                    info.actionId = "304";
                    info.clickId = adObj.optString("clickId");
                }
            } else if (activity instanceof QAdRewardActivity) {
                QAdRewardActivity rewardActivity = (QAdRewardActivity) activity;
                SpaAdParam params = rewardActivity.getSpaAdParams();
                if (params != null) {
                    info.adRpParams = params.adReportParam;
                    info.adRpKey = params.adReportKey;
                    info.adReport = params.adReport;
                    info.adId = params.adId;
                    info.adPos = params.adPos;
                    info.actionId = "304";
                    info.clickId = adObj.optString("clickId");
                }
            }
        }
        return info;
    }

    /**
     * Chooses the reporting path: these three activity types report through EffectReporter, while
     * any other activity gets the split-page event in reportEffectBeforeOpen and no report after
     * opening.
     */
    private static boolean checkNormalReport(Activity activity) {
        if (activity instanceof AdLandPageH5Activity
                || activity instanceof AdSplitPageActivity
                || activity instanceof QAdRewardLandScapeActivity) {
            return true;
        }
        return false;
    }

    /**
     * The action code depends on whether a scheme URL was tried: with an empty url it is "187"
     * whatever launchSuccess is, otherwise reportEffectXS picks by outcome. Example: url "" on an
     * AdSplitPageActivity reports "187"; the same page with a url and a failed launch reports
     * "306".
     */
    private static void reportEffectAfterOpen(String url, Activity activity, boolean launchSuccess, String adId, AdReport adReport, String adPos, String clickId, String adReportKey, String adReportParams) {
        if (TextUtils.isEmpty(url)) {
            if (checkNormalReport(activity)) {
                EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, "187", clickId, adReportKey, adReportParams);
            }
        } else {
            if (checkNormalReport(activity)) {
                reportEffectXS(launchSuccess, adId, adReport, adPos, clickId, adReportKey, adReportParams);
            }
        }
    }

    private static void reportEffectXS(boolean launchSuccess, String adId, AdReport adReport, String adPos, String clickId, String adReportKey, String adReportParams) {
        if (launchSuccess) {
            EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, "305", clickId, adReportKey, adReportParams);
        } else {
            EffectReporter.reportEffectAndThirdParty(adId, adReport, adPos, "306", clickId, adReportKey, adReportParams);
        }
    }

    /**
     * Runs only when a scheme URL exists, before the launch attempt; it uses the actionId from
     * inflateReportInfo, which is empty when no clickId or matching activity was found.
     */
    private static void reportEffectBeforeOpen(Activity activity, LocalReportInfo localReportInfo, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (checkNormalReport(activity)) {
                EffectReporter.reportEffectAndThirdParty(localReportInfo.adId, localReportInfo.adReport, localReportInfo.adPos,
                        localReportInfo.actionId, localReportInfo.clickId, localReportInfo.adRpKey, localReportInfo.adRpParams);
            } else {
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(20, localReportInfo.clickId));
            }
        }
    }

    /**
     * 唤端
     */
    public static boolean launch3rdApp(String packageName, String schemeUrl, Context context) {
        // False only when both are empty. openSchemeUrl returns false for an empty scheme, so a
        // package-only call falls through to AppUtils.launchApp, whose result 0 counts as success.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(schemeUrl)) {
            return false;
        }
        boolean success = openSchemeUrl(context, schemeUrl);
        if (!success) {
            success = AppUtils.launchApp(context, packageName) == 0;
        }
        return success;
    }

    /**
     * 唤端
     */
    public static boolean launch3rdApp(JSONObject obj, Activity activity) {
        if (activity == null) {
            return false;
        }
        if (obj == null) {
            return false;
        }
        // optString gives "" for a missing key, so an absent schemeUrl falls back to pkgUrl, and
        // an absent pkgName leaves no package fallback.
        String packageName = obj.optString("pkgName");
        String schemeUrl = obj.optString("schemeUrl");//schemeUrl优先
        if (TextUtils.isEmpty(schemeUrl)) {
            String pkgUrl = obj.optString("pkgUrl");
            schemeUrl = pkgUrl;
        }
        // Null when adParam is absent, which leaves LocalReportInfo at its defaults.
        JSONObject adObj = obj.optJSONObject("adParam");
        String url = schemeUrl;
        // A value with a malformed escape, such as a lone "%", is kept as it came.
        String reportKey = StringUtils.urlDecode(obj.optString("reportKey"));
        if (TextUtils.isEmpty(reportKey)) {
            reportKey = getPrReportKey();
        }
        String reportParams = StringUtils.urlDecode(obj.optString("reportParams"));
        if (TextUtils.isEmpty(reportParams)) {
            reportParams = getPrReportParams();
        }
        if (TextUtils.isEmpty(reportKey) && TextUtils.isEmpty(reportParams)) {
            reportKey = getReportKey();
            reportParams = getReportParams();
        }
        // Order matters: the pre-open report fires before startActivity, the post-open report
        // needs the launch result, and the open-state notice comes last with the same result and
        // package name.
        LocalReportInfo info = inflateReportInfo(adObj, url, activity);
        reportEffectBeforeOpen(activity, info, url);
        boolean success = launch3rdApp(packageName, url, activity);
        reportEffectAfterOpen(url, activity, success, info.adId, info.adReport, info.adPos, info.clickId, info.adRpKey, info.adRpParams);
        notifyOpenAppState(success, packageName);
        return success;
    }

    private static void notifyOpenAppState(boolean success, String packageName) {
        if (success) {
            QAdOpenAppStateHelper.notifyAppOpenSuccess(packageName);
        } else {
            QAdOpenAppStateHelper.notifyAppOpenFailed(packageName);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Any exception,
     * such as no app handling the URI or a null context, is logged and becomes false, which lets
     * launch3rdApp try the package instead.
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            Intent intentScheme = new Intent();
            intentScheme.setAction(Intent.ACTION_VIEW);
            try {
                intentScheme.setData(Uri.parse(schemeUrl));
                intentScheme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentScheme);
                return true;
            } catch (Exception e) {
                QAdLog.e(TAG, e.getMessage());
            }
        }
        return false;
    }

    private static String getExtraParams() {
        String extraParams = "";
        return extraParams;
    }

    /**
     * Map for QADMTAUtils.convertDownloadExtraParams with keys orderId, adReportParams and
     * adReportKey; values come straight from SpaAdParam and may be null.
     */
    private static HashMap<String, String> getDownloadCommonExtraParams(String adId, String adReportKey, String adReportParams) {
        HashMap<String, String> downloadCommonExtraParams = new HashMap<>();
        downloadCommonExtraParams.put("orderId", adId);
        downloadCommonExtraParams.put("adReportParams", adReportParams);
        downloadCommonExtraParams.put("adReportKey", adReportKey);
        return downloadCommonExtraParams;
    }

    /**
     * 返回downloadUrl；downloadUrl与packageName都为空时返回null
     */
    public static String checkPrams(JSONObject iObject) {
        String downloadUrl = iObject.optString("downloadUrl");
        String packageName = iObject.optString("packageName");
        if (TextUtils.isEmpty(downloadUrl) && TextUtils.isEmpty(packageName)) {
            return null;
        }
        return downloadUrl;
    }


    /**
     * Missing flags default to true for saveToDB, downloadOnlyWifi and needAutoInstall, from
     * defaults to 2 and versionCode to 0; the report key and params are URL-decoded, and each
     * empty one is replaced by its getPr* value.
     */
    public static QAdAppInfo parse(JSONObject iObject, Activity activity) {
        String downloadUrl = iObject.optString("downloadUrl");
        String packageName = iObject.optString("packageName");
        String appName = iObject.optString("appName");
        String iconUrl = iObject.optString("iconUrl");
        String channel = iObject.optString("channel");
        long apkSize = iObject.optInt("apkSize");
        iObject.optInt("route", 0);
        final int versionCode = iObject.optInt("versionCode", 0);
        String tmpExtraParams = iObject.optString("extraParams", getExtraParams());
        boolean saveToDb = iObject.optBoolean("saveToDB", true);
        boolean downloadOnlyWifi = iObject.optBoolean("downloadOnlyWifi", true);
        String via = iObject.optString("via");
        String md5 = iObject.optString("md5");
        boolean needAutoInstall = iObject.optBoolean("needAutoInstall", true);
        String reportKey = StringUtils.urlDecode(iObject.optString("reportKey"));
        String reportParams = StringUtils.urlDecode(iObject.optString("reportParams"));
        if (TextUtils.isEmpty(reportKey)) {
            reportKey = getPrReportKey();
        }
        if (TextUtils.isEmpty(reportParams)) {
            reportParams = getPrReportParams();
        }
        int from = iObject.optInt("from", 2);
        if (packageName != null) {
            QAdRemarktingUtils.saveAdContext(packageName, QAdRemarktingUtils.saveH5PageDownloadAdContext.get(packageName));
        }

        QAdAppInfo appInfo = new QAdAppInfo();
        appInfo.packageName = packageName;
        appInfo.versionCode = versionCode;
        appInfo.channel = channel;
        appInfo.downloadUrl = downloadUrl;
        appInfo.name = appName;
        appInfo.iconUrl = iconUrl;
        appInfo.mH5JsonData = iObject.toString();
        appInfo.via = via;
        appInfo.md5 = md5;

        appInfo.saveToDB = saveToDb;
        // The multiplication is done in long, so a large size cannot overflow int: apkSize 2048
        // becomes "2097152".
        appInfo.apkSize = String.valueOf(apkSize * 1024);
        appInfo.autoInstall = needAutoInstall;
        appInfo.sceneType = 1;//H5调用
        appInfo.reportKey = reportKey;
        appInfo.reportParams = reportParams;

        final JSONObject paramObj = iObject.optJSONObject("adParam");
        // Without a clickId only downloadOnlyWifi is copied. With one, the JSON's downloadOnlyWifi
        // is not applied, a SpaAdParam is attached, and extraParams becomes the converted common
        // params followed by the JSON extraParams, left unset when the conversion yields an empty
        // string.
        if (paramObj == null || TextUtils.isEmpty(paramObj.optString("clickId"))) {
            appInfo.downloadOnlyWifi = downloadOnlyWifi;
        } else {
            SpaAdParam spaAdParam = getSpaAdParam(from, activity, paramObj);
            String downloadParmas = QADMTAUtils.convertDownloadExtraParams(getDownloadCommonExtraParams(spaAdParam.adId,
                    spaAdParam.adReportKey, spaAdParam.adReportParam));
            if (!TextUtils.isEmpty(downloadParmas)) {
                appInfo.extraParams = downloadParmas + tmpExtraParams;
            }
            appInfo.mSpaAdParam = spaAdParam;
        }
        return appInfo;
    }

    /**
     * from is settled in order: the passed value, then 4 when the hosting AdLandPageH5Activity
     * reports from 4, then 7 when autoDownload is true, which wins. Example: from 2 on a landing
     * page with getFrom() 4 and autoDownload true ends as 7.
     */
    private static SpaAdParam getSpaAdParam(int from, Activity activity, JSONObject paramObj) {
        SpaAdParam spaAdParam = new SpaAdParam();
        spaAdParam.from = from;
        if (activity instanceof AdLandPageH5Activity) {
            AdLandPageH5Activity adLandPageActivity = (AdLandPageH5Activity) activity;
            if (adLandPageActivity.getFrom() == 4) {
                spaAdParam.from = 4;
            }
            spaAdParam.adReport = adLandPageActivity.getAdEffectReport();
            spaAdParam.adId = adLandPageActivity.getAdId();
            spaAdParam.adPos = adLandPageActivity.getAdPos();
            spaAdParam.adReportKey = adLandPageActivity.getAdReportKey();
            spaAdParam.adReportParam = adLandPageActivity.getAdReportParams();
        } else {
            AdReport adReport = new AdReport();
            if (!TextUtils.isEmpty(paramObj.optString("effectUrl"))) {
                adReport.url = paramObj.optString("effectUrl");
            } else {
                adReport.url = GDT_DOWNLOAD_REPORT_URL;
            }
            spaAdParam.adReport = adReport;
        }
        if (paramObj.optBoolean("autoDownload", false)) {
            spaAdParam.from = 7;
        }
        spaAdParam.clickId = paramObj.optString("clickId");
        return spaAdParam;
    }

    /**
     * 去掉url中问号及其后面的参数部分
     */
    public static String getUrlWithoutParams(String singleUrl) {
        if (!TextUtils.isEmpty(singleUrl)) {
            int firstQuesIndex = singleUrl.indexOf('?');
            if (firstQuesIndex <= 0) {
                //没有问号
                return singleUrl;
            }
            return singleUrl.substring(0, firstQuesIndex);
        }
        return singleUrl;
    }
    
    // 获取视频下载上报参数
    private static String getPrReportParams() {
        return "";
    }

    // 获取视频下载上报key
    private static String getPrReportKey() {
        return "";
    }

    private static String getReportKey() {
        return "";
    }

    private static String getReportParams() {
        return "";
    }
    
    /**
     * 内部状态到ui层消息的转换
     */
    public static int transferDownloadUIState(DownloadStateV2 state, String packageName, ApkRecord record) {
        if (ApkMgrServer.get().isInstalled(packageName)) {
            return 10;
        }
        if (state == null || record == null) {
            return -1;
        }
        int uiState;
        switch (state) {
            case QUEUE_WAITING:
            case PREPARE:
                uiState = 16;
                break;
            case DOWNLOADING:
            case FIRST_DOWNLOADING:
                uiState = 13;
                break;
            case PAUSE_WAIT_FOR_WIFI:
                uiState = 18;
                break;
            case PAUSE_BY_USER:
                uiState = 14;
                break;
            case FINISH:
                uiState = 11;
                break;
            // A deleted download whose record has deleteAfterInstalled set maps to 10 like an
            // installed app; other deletes and any unlisted state give 19.
            case DELETE:
                if (state == DownloadStateV2.DELETE) {
                    if (record.deleteAfterInstalled) {
                        return 10;
                    }
                }
                uiState = 19;
                break;
            default:
                uiState = 19;
        }
        return uiState;
    }
    
}
