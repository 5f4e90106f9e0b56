/*
 * Builds analytics event maps for the mini-program open funnel and passes them to
 * QAdVideoReportUtils.reportEvent, or, for final open outcomes, to
 * QAdVrReport.reportOpenMiniVrEvent. The static methods cover preload environment, package
 * download, cache hit, dialog, verify, connect and status-match steps. Each builds a fresh
 * HashMap, usually tags it with business "ad" and ad fields copied by generateAdReportParams, and
 * attaches the caller's element map under "ref_ele" through addRefElements. Events that start from
 * a VideoReportInfo use the map from generateVRInfo and are dropped when it is null. Instances
 * hold two jump-type codes, and the instance methods pick one per result code before reporting
 * installed and preloaded state.
 */
package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.proxy.OpenMiniProgramProxy;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// A class used to report mini program (小程序) related Video Reports.

public class QAdMiniVrReporter {
    private static final String TAG = "QAdMiniVrReporter";

    /**
     * Jump-type code reported when the request carries a mini program id. It also reaches
     * isPreloadEnv, isOpenMiniGame and isOpenMiniProgram, which only recognise the codes 1 to 4,
     * so any other value reports no name, no path and no preload state.
     */
    private final int inlineType;
    /**
     * Jump-type code reported when the mini program id is empty. It is also used for result codes
     * 1, 2 and -20000, and for the second report of -10002 and -20001, whatever the id.
     */
    private final int outType;

    public QAdMiniVrReporter(int inlineType, int outType) {
        this.inlineType = inlineType;
        this.outType = outType;
    }

    /**
     * Passes -1 as the error code, and the negative value keeps "error_code" out of the event.
     */
    public static void reportMiniPreloadResult(String environmentId, boolean success, Map<String, ?> eleInfo) {
        reportMiniPreloadResult(environmentId, success, -1, eleInfo);
    }

    public static void reportMiniPreloadResult(String environmentId, boolean success, int errorCode,
                                               Map<String, ?> eleInfo) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        refItems.put("preload_environment_id", environmentId);
        refItems.put("business", "ad");
        refItems.put("report_stauts", success);
        refItems.put("wxSDK_method", 1);
        // Only non-negative codes are recorded, so 0 is reported but the overload's -1 is not.
        if (errorCode >= 0) {
            refItems.put("error_code", errorCode);
        }
        // The request id is lifted to the top level of the event, and it also stays inside the
        // whole element map attached under "ref_ele".
        if (eleInfo != null && eleInfo.get("ad_request_id") != null) {
            refItems.put("ad_request_id", eleInfo.get("ad_request_id"));
        }
        // generateAdReportParams returns a map, possibly empty, for any non-null eleInfo.
        // Environment type 1 therefore means element info was supplied, and type 2 only occurs
        // when eleInfo is null.
        Map<String, Object> adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refItems.put("ad_report_params", adReportParams);
            refItems.put("preload_environment_type", 1);
        } else {
            refItems.put("preload_environment_type", 2);
        }
        addRefElements(refItems, eleInfo);
        QAdVideoReportUtils.reportEvent("open_mini_preload_environment_receiverqst", refItems);
    }

    /**
     * Send-side counterpart of reportMiniPreloadResult. It uses the same keys and the same
     * environment-type rule, but carries no status, error code or "wxSDK_method".
     */
    public static void reportMiniPreload(String environmentId, Map<String, ?> eleInfo) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        refItems.put("preload_environment_id", environmentId);
        refItems.put("business", "ad");
        if (eleInfo != null && eleInfo.get("ad_request_id") != null) {
            refItems.put("ad_request_id", eleInfo.get("ad_request_id"));
        }
        Map<String, Object> adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refItems.put("ad_report_params", adReportParams);
            refItems.put("preload_environment_type", 1);
        } else {
            refItems.put("preload_environment_type", 2);
        }
        addRefElements(refItems, eleInfo);
        QAdVideoReportUtils.reportEvent("open_mini_preload_environment_sendrqst", refItems);
    }

    public static void reportMiniDownload(long timeConsuming, int state, String miniProgramMd5, String miniProgramId,
                                          int packageType, boolean success, int codeSize, int downloadFailReason,
                                          Map<String, ?> eleInfo) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        refItems.put("report_stauts", state);
        refItems.put("md5_mini", miniProgramMd5);
        refItems.put("mini_id", miniProgramId);
        refItems.put("package_type", packageType);
        refItems.put("business", "ad");
        if (eleInfo != null && eleInfo.get("ad_request_id") != null) {
            refItems.put("ad_request_id", eleInfo.get("ad_request_id"));
        }
        Map<String, Object> adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refItems.put("ad_report_params", adReportParams);
        }
        // State 2 is the only state that carries an outcome. A failure always records its reason,
        // while a success keeps the reason only when it is 4. Any other state zeroes the elapsed
        // time before it is reported.
        if (2 == state) {
            refItems.put("is_success", success);
            if (success) {
                if (4 == downloadFailReason) {
                    refItems.put("download_fail_reason", downloadFailReason);
                }
            } else {
                refItems.put("download_fail_reason", downloadFailReason);
            }
        } else {
            timeConsuming = 0L;
        }
        refItems.put("time_consuming", timeConsuming);
        // Converts bytes to KB by integer division, so 3000 bytes is reported as 2. It is added
        // only for state 2 with a positive size.
        if (2 == state && codeSize > 0) {
            refItems.put("code_package_size", codeSize / 1024);
        }
        refItems.put("wxSDK_method", 2);
        addRefElements(refItems, eleInfo);
        QAdVideoReportUtils.reportEvent("open_mini_preload_package_download", refItems);
    }

    /**
     * Reports the package request sent, with the elapsed time passed in and "wxSDK_method" 2.
     */
    public static void reportMiniReqToWechat(long timeConsuming, Map<String, ?> eleInfo) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        refItems.put("business", "ad");
        if (eleInfo != null && eleInfo.get("ad_request_id") != null) {
            refItems.put("ad_request_id", eleInfo.get("ad_request_id"));
        }
        Map<String, Object> adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refItems.put("ad_report_params", adReportParams);
        }
        refItems.put("time_consuming", timeConsuming);
        refItems.put("wxSDK_method", 2);
        addRefElements(refItems, eleInfo);
        QAdVideoReportUtils.reportEvent("open_mini_preload_package_sendrqst", refItems);
    }

    /**
     * Receive-side package report. Unlike the other preload reports, it adds no "ref_ele" and no
     * "wxSDK_method".
     */
    public static void reportMiniRecFromWechat(long timeConsuming, String miniProgramMd5, int fileNum, String miniProgramId,
                                               boolean state, Map<String, ?> eleInfo) {
        Map<String, Object> refItems = new HashMap<>();
        refItems.put("business", "ad");
        if (eleInfo != null && eleInfo.get("ad_request_id") != null) {
            refItems.put("ad_request_id", eleInfo.get("ad_request_id"));
        }
        Map<String, Object> adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refItems.put("ad_report_params", adReportParams);
        }
        refItems.put("file_number", fileNum);
        refItems.put("md5_mini", miniProgramMd5);
        refItems.put("mini_id", miniProgramId);
        refItems.put("report_stauts", state);
        refItems.put("time_consuming", timeConsuming);
        QAdVideoReportUtils.reportEvent("open_mini_preload_package_receiverqst", refItems);
    }

    /**
     * Puts eleInfo under "ref_ele" directly, without the emptiness check in addRefElements and
     * without a "business" key.
     */
    public static void reportHitMiniCache(Map<String, String> eleInfo) {
        Map<String, Object> refInfo = new HashMap<String, Object>();
        refInfo.put("ref_ele", eleInfo);
        QAdVideoReportUtils.reportEvent("open_mini_preload_hit_content_provider_cache", refInfo);
    }

    public static void reportOpenMiniClickPackageStatus(VideoReportInfo videoReportInfo, AdMiniProgramParams.Req req) {
        int packageSize = 0;
        boolean codeExist = false;
        if (req != null) {
            packageSize = getPackageSize(req);
            // The package counts as present only when a package md5 is stored for the app id and
            // getPackageSize did not return -1. A size of 0, such as from an empty package list,
            // still counts as present.
            codeExist = isPreloadPackage(req.mAppId) && packageSize >= 0;
        }
        // Nothing is reported when videoReportInfo is null or its JSON does not convert to a map.
        Map<String, Object> reportInfo = generateVRInfo(videoReportInfo);
        if (reportInfo != null) {
            reportInfo.put("is_code_package_exist", codeExist ? 1 : 0);
            if (codeExist) {
                // The size is in bytes, so integer division by 1024 gives KB; for example, 204800
                // becomes 200.
                reportInfo.put("code_package_size", packageSize / 1024);
            }
            QAdVideoReportUtils.reportEvent("open_mini_click_package_status", reportInfo);
        }
    }

    /**
     * Types 1 and 2 need the app to be installed and the manager to confirm the environment for
     * appName and preloadEnvName. Types 3 and 4 ask OpenMiniProgramProxy and ignore both names.
     * Every other type yields false.
     */
    public static boolean isPreloadEnv(String appName, String preloadEnvName, int openMiniType) {
        switch (openMiniType) {
            case 1:
            case 2:
                return ProductFlavorHandler.isWeixinInstalled()
                        && WechatMiniProgramManager.getInstance().isPreloadMiniProgramEnvSuccess(appName, preloadEnvName);
            case 3:
            case 4:
                return OpenMiniProgramProxy.isPreloadWxaSuccess();
            default:
                break;
        }
        return false;
    }

    /**
     * Unlike addRefElements, this puts eleInfo under "ref_ele" unconditionally, even when it is
     * null or empty.
     */
    public static void reportMiniWillLaunchVrEvent(int openMiniType, Map<String, Object> eleInfo) {
        Map<String, Object> adReportParams;
        Map<String, Object> refInfo = new HashMap<String, Object>();
        refInfo.put("open_mini_type", openMiniType);
        refInfo.put("business", "ad");
        refInfo.put("ref_ele", eleInfo);
        adReportParams = generateAdReportParams(eleInfo);
        if (adReportParams != null) {
            refInfo.put("ad_report_params", adReportParams);
        }
        QAdVideoReportUtils.reportEvent("open_mini_callsdk", refInfo);
    }

    public static void reportOpenMiniDialogWhiteList(VideoReportInfo videoReportInfo) {
        Map reportInfo = generateVRInfo(videoReportInfo);
        if (reportInfo != null) {
            QAdVideoReportUtils.reportEvent("open_mini_funnel_popup_white_list", reportInfo);
        }
    }

    public static void reportOpenMiniDialogJudge(VideoReportInfo videoReportInfo) {
        Map reportInfo = generateVRInfo(videoReportInfo);
        if (reportInfo != null) {
            QAdVideoReportUtils.reportEvent("open_mini_funnel_popup_judge", reportInfo);
        }
    }

    /**
     * The open or cancel choice is carried in "eid" on a generic "dt_clck" click event.
     */
    public static void reportMiniDialogClick(VideoReportInfo videoReportInfo, boolean open) {
        Map<String, Object> reportInfo = generateVRInfo(videoReportInfo);
        if (reportInfo != null) {
            reportInfo.put("eid", open ? "open_mini_open" : "open_mini_cancel");
            QAdVideoReportUtils.reportEvent("dt_clck", reportInfo);
        }
    }

    public static void reportOpenMiniBegin(VideoReportInfo videoReportInfo) {
        Map reportInfo = generateVRInfo(videoReportInfo);
        if (reportInfo != null) {
            QAdVideoReportUtils.reportEvent("open_mini_jump_begin", reportInfo);
        }
    }

    /**
     * This map gets no "business" key; only the element map and "wxSDK_method" 2 are sent.
     */
    public static void reportOpenMiniPreloadPackageDownloadBegin(Map<String, String> eleInfo) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        addRefElements(refItems, eleInfo);
        refItems.put("wxSDK_method", 2);
        QAdVideoReportUtils.reportEvent("open_mini_preload_package_download_begin", refItems);
    }

    /**
     * Builds the base map from the video report info. A null result silently drops the event in
     * the private overload.
     */
    public static void reportOpenMiniVerify(VideoReportInfo videoReportInfo, boolean success,
                                            @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        Map<String, Object> reportInfo = generateVRInfo(videoReportInfo);
        reportOpenMiniVerify(success, wxSDKMethod, reportInfo);
    }

    /**
     * Builds the base map from the element map, so this path always reaches reportEvent even when
     * ref is empty.
     */
    public static void reportOpenMiniVerify(Map<String, String> ref,
                                            boolean success, @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        HashMap<String, Object> reportInfo = new HashMap<String, Object>();
        addRefElements(reportInfo, ref);
        reportOpenMiniVerify(success, wxSDKMethod, reportInfo);
    }

    /**
     * A wxSDKMethod of 0 leaves "wxSDK_method" out of the event entirely.
     */
    private static void reportOpenMiniVerify(boolean success, @VRReportDefine.WxSDKMethod int wxSDKMethod,
                                             Map<String, Object> reportInfo) {
        if (reportInfo == null) {
            return;
        }
        reportInfo.put("is_success", success ? 1 : 0);
        if (wxSDKMethod != 0) {
            reportInfo.put("wxSDK_method", wxSDKMethod);
        }
        QAdVideoReportUtils.reportEvent("open_mini_ad_data_verify", reportInfo);
    }

    /**
     * Same two entry points as reportOpenMiniVerify: one takes VideoReportInfo, which may drop the
     * event, and one takes an element map, which never does.
     */
    public static void reportOpenMiniWechatSdkConnect(VideoReportInfo videoReportInfo, boolean success,
                                                      @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        Map<String, Object> reportInfo = generateVRInfo(videoReportInfo);
        reportOpenMiniWechatSdkConnect(success, wxSDKMethod, reportInfo);
    }

    public static void reportOpenMiniWechatSdkConnect(Map<String, String> ref,
                                                      boolean success, @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        HashMap<String, Object> reportInfo = new HashMap<String, Object>();
        addRefElements(reportInfo, ref);
        reportOpenMiniWechatSdkConnect(success, wxSDKMethod, reportInfo);
    }

    /**
     * A null base map, possible only from the VideoReportInfo path, ends the call with no event. A
     * method of 0 is not recorded.
     */
    private static void reportOpenMiniWechatSdkConnect(boolean success, @VRReportDefine.WxSDKMethod int wxSDKMethod,
                                                       Map<String, Object> reportInfo) {
        if (reportInfo == null) {
            return;
        }
        if (wxSDKMethod != 0) {
            reportInfo.put("wxSDK_method", wxSDKMethod);
        }
        reportInfo.put("is_success", success ? 1 : 0);
        QAdVideoReportUtils.reportEvent("open_mini_wechat_SDK_connect", reportInfo);
    }

    public static void reportOpenMiniWechatStatusMatch(VideoReportInfo videoReportInfo, boolean success,
                                                       @VRReportDefine.WXUnMatchReason int unMatchReason,
                                                       @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        Map<String, Object> reportInfo = generateVRInfo(videoReportInfo);
        reportOpenMiniWechatStatusMatch(success, unMatchReason, wxSDKMethod, reportInfo);
    }

    public static void reportOpenMiniWechatStatusMatch(Map<String, String> ref, boolean success,
                                                       @VRReportDefine.WXUnMatchReason int unMatchReason,
                                                       @VRReportDefine.WxSDKMethod int wxSDKMethod) {
        HashMap<String, Object> reportInfo = new HashMap<String, Object>();
        addRefElements(reportInfo, ref);
        reportOpenMiniWechatStatusMatch(success, unMatchReason, wxSDKMethod, reportInfo);
    }

    /**
     * The unmatch reason is recorded only on failure, so on success the caller's reason argument
     * is ignored.
     */
    private static void reportOpenMiniWechatStatusMatch(boolean success, @VRReportDefine.WXUnMatchReason int unMatchReason,
                                                        @VRReportDefine.WxSDKMethod int wxSDKMethod, Map<String, Object> reportInfo) {
        if (reportInfo == null) {
            return;
        }
        reportInfo.put("is_success", success ? 1 : 0);
        if (!success) {
            reportInfo.put("wechat_status_unmatch_reason", unMatchReason);
        }
        if (wxSDKMethod != 0) {
            reportInfo.put("wxSDK_method", wxSDKMethod);
        }
        QAdVideoReportUtils.reportEvent("open_mini_wechat_status_match", reportInfo);
    }

    /**
     * Converts milliseconds to whole hours by integer division, so 5,400,000 ms is reported as 1.
     * The code size is recorded exactly as passed.
     */
    public static void reportOpenMiniPackageDelete(int deleteReason, int num, float codeSize, long milliSeconds) {
        Map<String, Object> refItems = new HashMap<String, Object>();
        refItems.put("delete_reason", deleteReason);
        refItems.put("package_num", num);
        refItems.put("code_package_size", codeSize);
        refItems.put("download_time_ago", milliSeconds / (60 * 60 * 1000));
        refItems.put("business", "ad");
        QAdVideoReportUtils.reportEvent("open_mini_package_delete", refItems);
    }

    /**
     * Without actionInfo there is nothing to report, because the event's report info comes from
     * actionInfo.vrReportInfo.
     */
    private void reportVROpenMini(boolean isSuccess, int jumpType, String miniProgramId,
                                  QADCoreActionInfo actionInfo, int errCode) {
        if (actionInfo != null) {
            boolean isInstallWx = ProductFlavorHandler.isWeixinInstalled();
            String openMiniName = getOpenMiniProgramName(actionInfo, jumpType);
            String openMiniPath = getOpenMiniProgramPath(actionInfo, jumpType);
            // Package preload state is only checked for jump types 1 and 2 with the app installed.
            // The app id comes from the action type through getWxAppId, not from miniProgramId.
            boolean isPreloadPackage = isInstallWx && (jumpType == 1
                    || jumpType == 2)
                    && isPreloadPackage(actionInfo);
            // The mini program name and path serve as the app name and environment name for the
            // preload check.
            boolean isPreloadEnv = isPreloadEnv(openMiniName, openMiniPath, jumpType);
            QAdVrReport.reportOpenMiniVrEvent(actionInfo.vrReportInfo, jumpType, openMiniName, miniProgramId,
                    isSuccess, isInstallWx, 0,
                    errCode, isPreloadPackage, isPreloadEnv);
        }
    }

    /**
     * With no item the id is null, so outType is used. The error code is 2 when the app is
     * installed and 3 when it is not.
     */
    public void reportVROpenMiniInvalid(AdOpenMiniProgramItem item, QADCoreActionInfo actionInfo) {
        String miniProgramId = item == null ? null : item.wxaAppId;
        int jumpType = TextUtils.isEmpty(miniProgramId) ? outType : inlineType;
        int errCode = ProductFlavorHandler.isWeixinInstalled() ? 2 : 3;
        reportVROpenMini(false, jumpType, miniProgramId, actionInfo, errCode);
    }

    /**
     * A missing response is reported as a failure with error code 0. Otherwise the response code
     * selects the jump type and outcome.
     */
    public void reportVROpenMiniValid(AdMiniProgramParams.Req req, AdMiniProgramParams.Resp resp,
                                      QADCoreActionInfo actionInfo) {
        String miniProgramId = null;
        if (req != null) {
            miniProgramId = req.mWxaAppId;
        }
        if (null == resp) {
            reportVROpenMiniNoResult(miniProgramId, actionInfo);
        } else {
            reportVROpenMiniHasResult(miniProgramId, resp.mErrCode,
                    resp.mExtMsg, actionInfo);
        }
    }

    private void reportVROpenMiniNoResult(String miniProgramId, QADCoreActionInfo actionInfo) {
        int jumpType = TextUtils.isEmpty(miniProgramId) ? outType : inlineType;
        reportVROpenMini(false, jumpType, miniProgramId, actionInfo, 0);
    }

    private void reportVROpenMiniHasResult(String miniProgramId, int errCode, String extMsg, QADCoreActionInfo actionInfo) {
        // The converted code is used by every branch except the first of the two reports for 2,
        // -10002 and -20001, which converts the code parsed from extMsg instead.
        int errorCode = convertErrorCode(errCode);
        switch (errCode) {
            // These two failures use the jump type implied by the id, as in the default branch.
            case -10001:
            case -30000:
                reportVROpenMini(false, TextUtils.isEmpty(miniProgramId) ? outType : inlineType, miniProgramId,
                        actionInfo, errorCode);
                break;
            // Code 1 is reported as a success on outType and code 0 as a success on inlineType.
            // convertErrorCode maps both to 0.
            case 1:
                reportVROpenMini(true, outType, miniProgramId, actionInfo, errorCode);
                break;
            case 0:
                reportVROpenMini(true, inlineType, miniProgramId, actionInfo, errorCode);
                break;
            // When an id is present, an inline failure is reported first, using the converted
            // "code" field from extMsg; for example, {"code":-136} becomes 3. A success on outType
            // is then always reported.
            case 2:
                if (!TextUtils.isEmpty(miniProgramId)) {
                    reportVROpenMini(false, inlineType, miniProgramId, actionInfo,
                            convertErrorCode(parseErrorCode(extMsg)));
                }
                reportVROpenMini(true, outType, miniProgramId, actionInfo, errorCode);
                break;
            case -20000:
                reportVROpenMini(false, outType, miniProgramId, actionInfo, errorCode);
                break;
            // Same two-report pattern as code 2, but the outType report is a failure with the
            // converted code: 6 for -10002 and 2 for -20001.
            case -10002:
            case -20001:
                if (!TextUtils.isEmpty(miniProgramId)) {
                    reportVROpenMini(false, inlineType, miniProgramId, actionInfo,
                            convertErrorCode(parseErrorCode(extMsg)));
                }
                reportVROpenMini(false, outType, miniProgramId, actionInfo, errorCode);
                break;
            default:
                reportVROpenMini(false, TextUtils.isEmpty(miniProgramId) ? outType : inlineType, miniProgramId, actionInfo, errorCode);
                break;
        }
    }

    /**
     * Translates a response code into the reported error code. Codes 0, 1 and 2 map to 0, and each
     * listed negative code has a fixed value. Any unlisted code, such as -99, maps to 2.
     */
    public static int convertErrorCode(int errorCode) {
        int ret;
        switch (errorCode) {
            case 0:
            case 1:
            case 2:
                ret = 0;
                break;
            case -10001:
                ret = 1;
                break;
            case -30002:
                ret = 7;
                break;
            case -30001:
                ret = 9;
                break;
            case -30000:
                ret = 8;
                break;
            case -136:
                ret = 3;
                break;
            case -137:
                ret = 4;
                break;
            case -138:
                ret = 5;
                break;
            case -10002:
                ret = 6;
                break;
            default:
                ret = 2;
                break;
        }
        return ret;
    }

    /**
     * Returns 0 for empty text, for malformed JSON (which is logged), and when "code" is missing
     * or not numeric, since optInt defaults to 0. convertErrorCode then maps that 0 to 0.
     */
    private static int parseErrorCode(String errMsg) {
        int ret = 0;
        if (TextUtils.isEmpty(errMsg)) {
            return ret;
        }
        try {
            JSONObject jsonObject = new JSONObject(errMsg);
            ret = jsonObject.optInt("code");
        } catch (Exception e) {
            QAdLog.e(TAG, e, "parse error code fail.");
        }
        return ret;
    }

    // Sums the sizes of all package files; -1 if a local file is missing.
    private static int getPackageSize(AdMiniProgramParams.Req req) {
        if (req == null) {
            return 0;
        }
        int ret = 0;
        String packageInfo = req.mPackageInfo;
        // An empty package list leaves the size at 0, which reportOpenMiniClickPackageStatus still
        // treats as an existing package.
        if (!TextUtils.isEmpty(packageInfo)) {
            try {
                JSONArray jsonArray = new JSONArray(packageInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemInfo = jsonArray.optJSONObject(i);
                    if (itemInfo != null) {
                        // A local path takes precedence. A single missing file stops the loop and
                        // reports -1, discarding sizes already summed.
                        String localFilePath = itemInfo.optString("localFilePath");
                        if (!TextUtils.isEmpty(localFilePath)) {
                            File fodderFile = new File(localFilePath);
                            if (!fodderFile.exists()) {
                                return -1;
                            }
                            ret += fodderFile.length();
                        } else {
                            // Entries without a local path are looked up in the fodder cache, with
                            // the md5 passed as both arguments. A missing record adds nothing.
                            String fodderMd5 = itemInfo.optString("fileMd5");
                            QADCacheFodderItem fodderInfo = QADCacheFodderItem.getRecord(fodderMd5, fodderMd5);
                            if (fodderInfo != null) {
                                ret += fodderInfo.fileSize;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A JSON failure keeps whatever was summed before it, so the returned size may be
                // partial.
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Returns null only for a null argument. Otherwise the result is whatever QAdVrReport makes of
     * the info's JSON string, and callers check it for null.
     */
    private static Map<String, Object> generateVRInfo(VideoReportInfo videoReportInfo) {
        if (videoReportInfo == null) {
            return null;
        }
        return QAdVrReport.videoReportInfoFromJson(videoReportInfo.getAllReportInfoJsonStr());
    }

    /**
     * "ref_ele" is added only when Utils.isEmpty reports ref as non-empty, so callers need no
     * check of their own.
     */
    private static void addRefElements(Map<String, Object> refItems, Map<String, ?> ref) {
        if (refItems != null && !Utils.isEmpty(ref)) {
            refItems.put("ref_ele", ref);
        }
    }

    /**
     * Copies just these seven keys, and only when their values are non-null. With none present it
     * still returns an empty map rather than null.
     */
    private static Map<String, Object> generateAdReportParams(Map<String, ?> eleInfo) {
        if (eleInfo == null) {
            return null;
        }
        Map<String, Object> adReportParams = new HashMap<>();
        Object objAdIsBidding = eleInfo.get("ad_is_bidding");
        if (objAdIsBidding != null) {
            adReportParams.put("ad_is_bidding", objAdIsBidding);
        }
        Object objAdScheduleAbility = eleInfo.get("ad_schedule_ability");
        if (objAdScheduleAbility != null) {
            adReportParams.put("ad_schedule_ability", objAdScheduleAbility);
        }
        Object objAdGroupId = eleInfo.get("ad_group_id");
        if (objAdGroupId != null) {
            adReportParams.put("ad_group_id", objAdGroupId);
        }
        Object objAdReportKeyFst = eleInfo.get("ad_reportkey_fst");
        if (objAdReportKeyFst != null) {
            adReportParams.put("ad_reportkey_fst", objAdReportKeyFst);
        }
        Object objAdReportKeyScd = eleInfo.get("ad_reportkey_scd");
        if (objAdReportKeyScd != null) {
            adReportParams.put("ad_reportkey_scd", objAdReportKeyScd);
        }
        Object objAdPlayMode = eleInfo.get("ad_playmode");
        if (objAdPlayMode != null) {
            adReportParams.put("ad_playmode", objAdPlayMode);
        }
        Object objAdWholeAdType = eleInfo.get("whole_ad_type");
        if (objAdWholeAdType != null) {
            adReportParams.put("whole_ad_type", objAdWholeAdType);
        }
        return adReportParams;
    }

    /**
     * Uses the action type to choose the source of the name: 104 reads the mini game item and 102
     * the mini program item. Any other type gives null, which isPreloadPackage treats as not
     * preloaded.
     */
    private static String getWxAppId(QADCoreActionInfo actionInfo) {
        String wxaAppId = null;

        if (actionInfo != null && actionInfo.adActionItem != null) {
            if (actionInfo.eAdActionType == 104 && actionInfo.adActionItem.adOpenMiniGame != null) {
                wxaAppId = actionInfo.adActionItem.adOpenMiniGame.appName;
            }
            if (actionInfo.eAdActionType == 102 && actionInfo.adActionItem.adOpenMiniProgram != null) {
                wxaAppId = actionInfo.adActionItem.adOpenMiniProgram.appName;
            }
        }

        return wxaAppId;
    }

    /**
     * Jump types 2 and 4 read the mini game item, and 1 and 3 read the mini program item. The two
     * sets do not overlap, so at most one assignment applies.
     */
    private static String getOpenMiniProgramName(QADCoreActionInfo actionInfo, int jumpType) {
        String miniProgramName = null;

        if (actionInfo != null
                && actionInfo.adActionItem != null) {
            if (isOpenMiniGame(jumpType) && actionInfo.adActionItem.adOpenMiniGame != null) {
                miniProgramName = actionInfo.adActionItem.adOpenMiniGame.appName;
            }

            if (isOpenMiniProgram(jumpType) && actionInfo.adActionItem.adOpenMiniProgram != null) {
                miniProgramName = actionInfo.adActionItem.adOpenMiniProgram.appName;
            }
        }

        return miniProgramName;
    }

    private static boolean isOpenMiniProgram(int jumpType) {
        return 3 == jumpType || 1 == jumpType;
    }

    private static boolean isOpenMiniGame(int jumpType) {
        return 4 == jumpType || 2 == jumpType;
    }

    /**
     * Maps mini-type codes to strings: 2 and 4 become "1", 1 and 3 become "0", and 5 becomes "2".
     * Unlisted codes return the initial value.
     */
    public static String convertMiniType(@VRReportDefine.OpenMiniType int mType) {
        String ret = "";
        switch (mType) {
            case 2:
            case 4:
                ret = "1";
                break;
            case 1:
            case 3:
                ret = "0";
                break;
            case 5:
                ret = "2";
                break;
        }
        return ret;
    }

    /**
     * Uses the same jump-type selection as getOpenMiniProgramName but reads urlItem.url, returning
     * null when the url item is absent.
     */
    private String getOpenMiniProgramPath(QADCoreActionInfo actionInfo, int jumpType) {
        String miniProgramPath = null;

        if (actionInfo != null
                && actionInfo.adActionItem != null) {
            if (isOpenMiniGame(jumpType) && actionInfo.adActionItem.adOpenMiniGame != null
                    && actionInfo.adActionItem.adOpenMiniGame.urlItem != null) {
                miniProgramPath = actionInfo.adActionItem.adOpenMiniGame.urlItem.url;
            }
            if (isOpenMiniProgram(jumpType) && actionInfo.adActionItem.adOpenMiniProgram != null
                    && actionInfo.adActionItem.adOpenMiniProgram.urlItem != null) {
                miniProgramPath = actionInfo.adActionItem.adOpenMiniProgram.urlItem.url;
            }
        }

        return miniProgramPath;
    }

    private static boolean isPreloadPackage(QADCoreActionInfo actionInfo) {
        return isPreloadPackage(getWxAppId(actionInfo));
    }

    /**
     * A package counts as preloaded only when the service handler exists and returns a non-empty
     * package md5 for the app id. An empty id is rejected before the handler is consulted.
     */
    public static boolean isPreloadPackage(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        QADServiceHandler mHandler = QADUtilsConfig.getServiceHandler();
        if (mHandler == null) {
            return false;
        }
        String wxMiniProgrameMd5 = mHandler.getWxProgramPackageInfo(appId);
        return !TextUtils.isEmpty(wxMiniProgrameMd5);
    }

}
