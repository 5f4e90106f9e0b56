/*
 * Sends user-event reports for each stage of a video ad, from the SDK call through the request,
 * load, first frame, finish, failure and cancel. Every public report method builds a fresh map of
 * stage fields and merges in the common fields that buildCommonParams derives from the
 * AdExposureInfo. Playback stages also merge in the ad fields from buildAdParams. Each method then
 * hands the event key and map to UserEventReporter and logs it. reportBeforeRequest sends nothing
 * when the error code maps to no key, and reportPlayCancel sends nothing when its inputs fail
 * validation. All methods are static and keep no state between calls, so they can be called in any
 * order.
 */
package com.tencent.qqlive.report.video_ad;

import android.text.TextUtils;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.mediaad.controller.AdController;
import com.tencent.qqlive.mediaad.data.AdErrorInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemHolder;
import com.tencent.qqlive.mediaad.prevideo.PreVideoWatchedStorage;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdReporter {
    private static final String TAG = "a";

    /**
     * Sends QAdVideoAdCalled with only the common fields; a null adExposureInfo still sends the
     * event, with an empty map.
     */
    public static void reportSdkCalled(AdExposureInfo adExposureInfo) {
        QAdLog.i(TAG, "doSDKCalledReport, reportKey:QAdVideoAdCalled");
        UserEventReporter.reportUserEvent("QAdVideoAdCalled", buildCommonParams(adExposureInfo));
    }

    /**
     * Picks an event key from adErrorInfo's code and sends the event only when a key was chosen.
     * adErrorInfo must be non-null because getErrorCode is called without a check. Codes outside
     * the listed cases reach default, leave the key null and only log a warning.
     */
    public static void reportBeforeRequest(AdExposureInfo adExposureInfo, AdErrorInfo adErrorInfo) {
        QAdLog.i(TAG, "doBeforeRequestReport errorCode:" + adErrorInfo);
        String reportKey = null;
        Map<String, String> reportMap = new HashMap<>();
        switch (adErrorInfo.getErrorCode()) {
            case 115:
            case 131:
            case 133:
                reportKey = "QAdVideoAdOfflineFreeAd";
                break;
            case 116:
            case 119:
                // For 116/119, the play-info branch always breaks, so the audio check below runs
                // only when pageInfo is null.
                if (adExposureInfo != null && adExposureInfo.pageInfo != null) {
                    // Style 2 selects the feed-style key and records the style; any other style
                    // selects the play-mode key with adPlayMode, e.g. style 1 with adPlayMode 3
                    // sends playMode "3".
                    if (adExposureInfo.pageInfo.style == 2) {
                        reportKey = "QAdVideoAdFeedStyleFreeAd";
                        reportMap.put("feedsStyle", adExposureInfo.pageInfo.style + "");
                    } else {
                        reportKey = "QAdVideoAdPlayModeFreeAd";
                        reportMap.put("playMode", adExposureInfo.pageInfo.adPlayMode + "");
                    }
                    break;
                }
                if (adExposureInfo != null && adExposureInfo.videoInfo != null && "audio".equalsIgnoreCase(adExposureInfo.videoInfo.defn)) {
                    reportKey = "QAdVideoAdAudioFreeAd";
                    break;
                }
                // falls through
            case 122:
            case 125:
            case 129:
                // Reached from 116/119 only when pageInfo is null, so in that path this check
                // fails and no event is sent.
                if (adExposureInfo != null && adExposureInfo.pageInfo != null) {
                    reportKey = "QAdVideoAdPlayModeFreeAd";
                    reportMap.put("playMode", adExposureInfo.pageInfo.adPlayMode + "");
                }
                break;
            case 120:
                String id = null;
                String idType = null;
                // A non-empty livepId first makes the id a PID.
                if (adExposureInfo != null && adExposureInfo.videoInfo != null) {
                    if (!TextUtils.isEmpty(adExposureInfo.videoInfo.livepId)) {
                        id = adExposureInfo.videoInfo.livepId;
                        idType = "PID";
                    }
                }

                // This check runs second and wins: when preVid is empty the vid replaces any PID.
                // For example, livepId "p1", preVid "" and vid "v1" give id "v1" of type VID,
                // while preVid "x" keeps "p1" as PID.
                if (adExposureInfo != null && adExposureInfo.videoInfo != null) {
                    if (TextUtils.isEmpty(adExposureInfo.videoInfo.preVid)) {
                        id = adExposureInfo.videoInfo.vid;
                        idType = "VID";
                    }
                }

                // id stays null when neither rule applied or vid was null, and then the event goes
                // out without playTimeInterval.
                if (id != null) {
                    long watchedTime = PreVideoWatchedStorage.getInstance().getWatchedTime(id, idType);
                    // A stored time of zero or less leaves playTimeInterval out; otherwise the
                    // elapsed milliseconds are cut to whole seconds, so 90500 ms sends "90".
                    if (watchedTime > 0) {
                        long interval = System.currentTimeMillis() - watchedTime;
                        reportMap.put("playTimeInterval", String.valueOf(interval / 1000L));
                    }
                }

                // The key is set whether or not an interval was found.
                reportKey = "QAdVideoAdContinuePlayFreeAd";
                break;
            case 126:
                reportKey = "QAdVideoAdCrashFreeAd";
                // Unlike case 120, the crash time is not checked for being positive; the value
                // from getCrashTime is subtracted from now and the result is truncated to seconds.
                long crashTime = AdController.getInstance().getCrashTime();
                long crashInterval = System.currentTimeMillis() - crashTime;
                reportMap.put("crashTimeInterval", String.valueOf(crashInterval / 1000L));
                break;
            default:
                break;
        }

        // Common fields go in after the case-specific ones; none of the case keys appear among the
        // common keys, so nothing is overwritten.
        if (reportKey != null) {
            reportMap.putAll(buildCommonParams(adExposureInfo));
            UserEventReporter.reportUserEvent(reportKey, reportMap);
            QAdLog.i(TAG, "doBeforeRequestReport, reportKey:" + reportKey + " reportMap:" + reportMap);
        } else {
            QAdLog.w(TAG, "doBeforeRequestReport missed, errorCode:" + adErrorInfo);
        }
    }

    public static void reportRequestStart(AdExposureInfo adExposureInfo) {
        QAdLog.i(TAG, "doRequestStartReport, reportKey:QAdVideoAdStartRequest");
        UserEventReporter.reportUserEvent("QAdVideoAdStartRequest", buildCommonParams(adExposureInfo));
    }

    /**
     * mapList must be non-null since toString is called on it. It is sent as one string in List
     * and Map toString form, e.g. "[{k=v}]", and errorCode is sent as emptyAdReason.
     */
    public static void reportRequestSuccess(AdExposureInfo adExposureInfo, List<Map<String, String>> mapList, int errorCode) {
        QAdLog.i(TAG, "doRequestSuccessReport");

        Map<String, String> map = new HashMap<>();
        map.put("adItemReportList", mapList.toString());
        map.put("emptyAdReason", String.valueOf(errorCode));

        Map<String, String> reportMap = new HashMap<>();
        // Stage fields go in first, then the common ones; putAll lets a later map overwrite an
        // equal key, though the stage keys here differ from the common ones.
        reportMap.putAll(map);
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdRequestSuccess", reportMap);
        QAdLog.i(TAG, "doRequestSuccessReport, reportKey:QAdVideoAdRequestSuccess reportMap:" + reportMap);
    }

    /**
     * Sends both numbers as decimal strings next to the common fields.
     */
    public static void reportRequestFail(
        AdExposureInfo adExposureInfo, int errorType, int errorCode
    ) {
        QAdLog.i(TAG, "doRequestFailReport type:" + errorType + ", code:" + errorCode);

        Map<String, String> map = new HashMap<>();
        map.put("errorType", String.valueOf(errorType));
        map.put("errorCode", String.valueOf(errorCode));

        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(map);
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdRequestFailed", reportMap);
        QAdLog.i(TAG, "doRequestFailReport, reportKey:QAdVideoAdRequestFailed reportMap:" + reportMap);
    }

    /**
     * The same mapList rule as reportRequestSuccess applies; this method logs only after sending.
     */
    public static void reportLoadStart(AdExposureInfo adExposureInfo, List<Map<String, String>> mapList) {
        Map<String, String> map = new HashMap<>();
        map.put("adItemReportList", mapList.toString());

        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(map);
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdStartLoad", reportMap);
        QAdLog.i(TAG, "doLoadStartReport, reportKey:QAdVideoAdStartLoad reportMap:" + reportMap);
    }

    public static void reportPlayStart(AdExposureInfo adExposureInfo,
            AdVideoItemHolder adVideoItemHolder) {
        // A null holder adds no ad fields, since buildAdParams returns an empty map for it.
        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(buildAdParams(adVideoItemHolder));
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdFirstFramePlay", reportMap);
        QAdLog.i(TAG, "doPlayStartReport, reportKey:QAdVideoAdFirstFramePlay reportMap:" + reportMap);
    }

    public static void reportPlayFinish(
        AdExposureInfo adExposureInfo, AdVideoItemHolder adVideo
    ) {
        // Sends the same field set as reportPlayStart under a different event key.
        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(buildAdParams(adVideo));
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdPlayFinished", reportMap);
        QAdLog.i(TAG, "doPlayFinishReport, reportKey:QAdVideoAdPlayFinished reportMap:" + reportMap);
    }

    /**
     * Adds errorCode to the ad and common fields used by reportPlayStart.
     */
    public static void reportPlayFail(AdExposureInfo adExposureInfo,
            AdVideoItemHolder adVideo, int errorCode) {
        QAdLog.i(TAG, "doPlayFailReport");

        Map<String, String> map = new HashMap<>();
        map.put("errorCode", String.valueOf(errorCode));

        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(map);
        reportMap.putAll(buildAdParams(adVideo));
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdPlayFailed", reportMap);
        QAdLog.i(TAG, "doPlayFailReport, reportKey:QAdVideoAdPlayFailed reportMap:" + reportMap);
    }

    public static void reportPlayCancel(
        AdExposureInfo adExposureInfo, AdVideoItemHolder adVideo,
        int cancelType, long clipPlayTime, long playTime, long durationTime
    ) {
        QAdLog.i(TAG, "doPlayCancelReport");

        Map<String, String> map = new HashMap<>();
        // A cancelType of zero or below drops the whole report before anything is sent.
        if (cancelType > 0) {
            map.put("cancelType", String.valueOf(cancelType));
        } else {
            QAdLog.w(TAG, "doPlayCancelReport cancel: cancelType invalid");
            return;
        }

        // Only an exact zero duration is rejected; a negative durationTime still passes.
        if (durationTime == 0) {
            QAdLog.w(TAG, "doPlayCancelReport cancel: durationTime invalid");
            return;
        }

        /// 1表示未开始，2表示播放中
        if (playTime > 0) {
            map.put("playState", String.valueOf(2));
        } else {
            map.put("playState", String.valueOf(1));
        }

        // The three times are sent as given, with no unit conversion or clamping.
        map.put("clipPlayTime", String.valueOf(clipPlayTime));
        map.put("playTime", String.valueOf(playTime));
        map.put("durationTime", String.valueOf(durationTime));

        Map<String, String> reportMap = new HashMap<>();
        reportMap.putAll(map);
        reportMap.putAll(buildAdParams(adVideo));
        reportMap.putAll(buildCommonParams(adExposureInfo));

        UserEventReporter.reportUserEvent("QAdVideoAdCanelPlay", reportMap);
        QAdLog.i(TAG, "doPlayCancelReport, reportKey:QAdVideoAdCanelPlay reportMap:" + reportMap);
    }

    /**
     * Returns a new map; a null holder gives an empty map, and a non-null one always gets index,
     * even when videoItem is null.
     */
    public static HashMap<String, String> buildAdParams(AdVideoItemHolder adVideo) {
        HashMap<String, String> params = new HashMap<>();

        if (adVideo == null) {
            return params;
        }

        if (adVideo.videoItem != null) {
            if (adVideo.videoItem.orderItem != null) {

                AdOrderItem orderItem = adVideo.videoItem.orderItem;
                // Both default to empty strings when exposureItem is null; values read from
                // exposureItem are copied as they are, without safeString.
                String adReportParams = "";
                String adKey = "";
                if(orderItem.exposureItem != null){
                    adReportParams = orderItem.exposureItem.adReportParams;
                    adKey = orderItem.exposureItem.adReportKey;
                }
                params.put("adReportParams", adReportParams);
                params.put("adReportKey", adKey);
                // orderId goes through safeString, so null or the text "null" becomes an empty
                // string.
                params.put("adId", safeString(adVideo.videoItem.orderItem.orderId));
            }

            if (adVideo.videoItem.videoItem != null) {
                params.put("clipDuration", String.valueOf(adVideo.videoItem.videoItem.duration));
            }
        }

        params.put("index", String.valueOf(adVideo.state));
        return params;
    }

    /**
     * Returns an empty map for a null adExposureInfo, so no startTime or preloadAdType is sent
     * then. Otherwise startTime, requestId, adType, newNetType and preloadAdType are always
     * present, and the rest depend on pageInfo and videoInfo.
     */
    public static HashMap<String, String> buildRequestParams(
        AdExposureInfo adExposureInfo, boolean isPreLoad
    ) {
        HashMap<String, String> params = new HashMap<>();

        if (adExposureInfo == null) {
            return params;
        }

        // startTime is read at build time, so each report carries the moment its own map was
        // built.
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("requestId", safeString(adExposureInfo.requestId));
        params.put("adType", String.valueOf(adExposureInfo.adType));

        if (adExposureInfo.pageInfo != null) {
            params.put("flowId", safeString(adExposureInfo.pageInfo.flowId));
        }

        int networkType = getNetworkType();
        params.put("newNetType", String.valueOf(networkType));

        if (adExposureInfo.videoInfo != null) {
            AdVideoInfo info = adExposureInfo.videoInfo;
            params.put("vidoeType", String.valueOf(info.isLive));
            params.put("pid", safeString(info.livepId));
            params.put("lid", safeString(info.lid));
            params.put("coverId", safeString(info.coverId));
            params.put("vid", safeString(info.vid));
            params.put("previd", safeString(info.preVid));
        }

        if (adExposureInfo.pageInfo != null) {
            // 离线播放模式才设置为1
            params.put("offline", adExposureInfo.pageInfo.adPlayMode == 3 ? "1" : "0");
            // This reportKey is a field copied from pageInfo, separate from the event key passed
            // to UserEventReporter.
            params.put("reportKey", safeString(adExposureInfo.pageInfo.reportKey));
        }

        // Defaults to 0, and 1 takes precedence over 2. For example, isPreLoad false,
        // offlineVideoType 3 and offlineAdEnabled true give 1, while offlineVideoType 2 with
        // offlineAdEnabled true gives 2.
        int offlineType = 0;
        if (isPreLoad || (adExposureInfo.offlineInfo != null
                && adExposureInfo.offlineInfo.offlineVideoType == 3)) {
            // 预加载广告默认为预加载广告请求
            offlineType = 1;
        } else if (adExposureInfo.offlineAdEnabled) {
            offlineType = 2;
        }

        params.put("preloadAdType", String.valueOf(offlineType));
        return params;
    }

    /**
     * Always passes isPreLoad false, so reports built here get preloadAdType 1 only through
     * offlineVideoType 3.
     */
    public static HashMap<String, String> buildCommonParams(AdExposureInfo adExposureInfo) {
        return buildRequestParams(adExposureInfo, false);
    }

    /**
     * Maps the device network name to a code by exact, case-sensitive match: "wifi" gives 1, "2g"
     * to "4g" give 2 to 4, and anything else, such as "unavailable" or "WIFI", gives 0. A null
     * name would throw NullPointerException, as a switch on a null String does.
     */
    private static int getNetworkType() {
        int networkType = 0;
        switch (DeviceInfo.getNetworkTypeName()) {
            case "wifi":
                networkType = 1;
                break;
            case "2g":
                networkType = 2;
                break;
            case "3g":
                networkType = 3;
                break;
            case "4g":
                networkType = 4;
                break;
            case "unavailable":
            default:
                networkType = 0;
                break;
        }
        return networkType;
    }

    /**
     * Turns null and the literal text "null" into empty strings; other text, including "NULL",
     * passes through unchanged.
     */
    private static String safeString(String s) {
        if (s == null || "null".equals(s)) {
            return "";
        }

        return s;
    }
}
