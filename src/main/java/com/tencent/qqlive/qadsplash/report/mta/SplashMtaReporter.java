/*
 * Builds splash-ad analytics events for each stage of a launch (app start, offline and online
 * order selection, preload requests, resource download, vid-to-URL resolution, display, click,
 * skip and close) and hands them to UserEventReporter. Each public method puts its arguments into
 * a fresh map under fixed keys, turning booleans into "1" or "0" and ints into decimal strings,
 * then passes the map to sendEvent. sendEvent merges that map with the splash start time and
 * request id read from SplashManager and with a shared set of common parameters, logs the result
 * as JSON and reports it. The common parameters are static state, replaced through setCommonParams
 * and read under a lock on the same map.
 */
package com.tencent.qqlive.qadsplash.report.mta;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class SplashMtaReporter {

    private static String launchWay = "1";
    /**
     * Extra parameters appended to every event. Both sendEvent and setCommonParams synchronize on
     * this map object itself, so it must remain the same instance for their locks to exclude each
     * other.
     */
    private static HashMap<String, String> commonParams = new HashMap<>();

    /**
     * duration is sent as its decimal string, so 350 becomes "350"; the type argument is sent
     * unchanged under launchWay.
     */
    public static void reportAppStart(String type, long duration) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("launchWay", type);
        params.put("duration", String.valueOf(duration));
        sendEvent("QAdSplashAppStart", params);
    }

    /**
     * Records the launch way at the moment the SDK is called, as the only per-event key.
     */
    public static void reportCallSdk(String type) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("launchWay", type);
        sendEvent("QAdSplashCallSDK", params);
    }

    /**
     * The launchWay parameter shadows the static field of the same name, so the value sent is the
     * caller's argument.
     */
    public static void reportClosed(String closedType, String launchWay) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("closedType", closedType);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashClosed", params);
    }

    /**
     * type and launchWay are passed through as the caller gives them; no check or formatting is
     * applied.
     */
    public static void reportNoCache(String type, String launchWay) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("type", type);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashNoCache", params);
    }

    /**
     * Marks the start of order selection; sendEvent adds the start time and request id that tie it
     * to later selection events.
     */
    public static void reportStartSelectOrder(String launchWay) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashStartSelectOrder", params);
    }

    /**
     * gpSelectedType is sent under the key gpSelectType; the other four arguments keep their own
     * names as keys.
     */
    public static void reportOfflineSelectOrderDetail(String offlineType, String gpSelectedType, String spaSelectType,
                                                      String orderId, String launchWay) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("offlineType", offlineType);
        params.put("gpSelectType", gpSelectedType);
        params.put("spaSelectType", spaSelectType);
        params.put("orderId", orderId);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashOfflineSelectOrder", params);
    }

    /**
     * All five values arrive as strings, so the caller formats timeCost and errorCode before
     * calling.
     */
    public static void reportOnlineSelectOrderFailed(String timeCost, String newNetType,
                                                     String errorCode, String failedType,
                                                     String launchWay) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("errorCode", errorCode);
        params.put("timeCost", timeCost);
        params.put("newNetType", newNetType);
        params.put("failedType", failedType);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashOnlineSelectOrderFailed", params);
    }

    /**
     * The constructor argument only sizes the initial table; the map holds all eight keys
     * regardless, growing as needed.
     */
    public static void reportOnlineSelectOrderSuccess(String selectedOrderId,
                                                      String timeCost, String newNetType,
                                                      String orderType, String realTimePullType,
                                                      String adReportKey, String adReportParams,
                                                      String launchWay) {
        HashMap<String, String> params = new HashMap<>(7);
        params.put("orderId", selectedOrderId);
        params.put("timeCost", timeCost);
        params.put("newNetType", newNetType);
        params.put("orderType", orderType);
        params.put("realTimePullType", realTimePullType);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashOnlineSelectOrderSuccess", params);
    }


    /**
     * Same single launchWay key as reportStartSelectOrder, under a separate event id for the
     * online path.
     */
    public static void reportStartOnlineSelectOrder(String launchWay) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashStartOnlineSelectOrder", params);
    }

    /**
     * launchWay is fixed to "1" here and in the selection reports that follow, unlike the methods
     * that take it as an argument.
     */
    public static void reportIntraAdOrderSelected(String orderId, String reason,
                                                  String adReportKey, String adReportParams) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("orderId", orderId);
        params.put("reason", reason);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", "1");
        sendEvent("QAdSplashIntraAdOrderSelected", params);
    }

    /**
     * Carries the order id together with adReportKey and adReportParams, the pair sent alongside
     * the order id in most order-level events.
     */
    public static void reportCpdOrderSelectedDetail(String selectedOrderId,
                                                    String adReportKey,
                                                    String adReportParams) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("orderId", selectedOrderId);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", "1");
        sendEvent("QAdSplashCPDOrderSelected", params);
    }

    /**
     * Same four keys as reportCpdOrderSelectedDetail, differing only in the event id.
     */
    public static void reportFirstOrderSelected(String selectedOrderId, String adReportKey, String adReportParams) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("orderId", selectedOrderId);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", "1");
        sendEvent("QAdSplashFirstOrderSelected", params);
    }

    /**
     * Same key set as the two methods above, reported under its own event id.
     */
    public static void reportFirstOrderNoResourceDetail(String selectedOrderId,
                                                        String adReportKey,
                                                        String adReportParams) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("orderId", selectedOrderId);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", "1");
        sendEvent("QAdSplashFirstOrderNoResource", params);
    }

    /**
     * isLocalResourceAvailable is sent under the key resourceType.
     */
    public static void reportSelectOrderNoResources(String selectOrderId, String isLocalResourceAvailable,
                                                    String adReportKey, String adReportParams) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("resourceType", isLocalResourceAvailable);
        params.put("orderId", selectOrderId);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", "1");
        sendEvent("QAdSplashSelectOrderNoResources", params);
    }

    /**
     * showType is converted with String.valueOf, so showType 2 becomes "2"; the remaining string
     * arguments are sent as given.
     */
    public static void reportSelectedOrderShowUiType(int showType, String orderId, String resourceType,
                                                     int videoSize, int picSize, String vid,
                                                     String adReportKey, String adReportParams,
                                                     String launchWay) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("showType", String.valueOf(showType));
        params.put("fileSize", String.valueOf(picSize));
        params.put("downloadSize", String.valueOf(videoSize));
        params.put("fileStatus", resourceType);
        params.put("orderId", orderId);
        params.put("vid", vid);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashSelectedOrderShowUIType", params);
    }

    /**
     * Only launchWay is sent; the timing itself is not part of this event.
     */
    public static void reportSelectOrderTimeOut(String launchWay) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("launchWay", launchWay);
        sendEvent("QAdSplashSelectOrderTimeOut", params);
    }

    public static void reportOpenLandingPage(String orderId, String action, String x, String y,
                                             String adReportKey, String adReportParams,
                                             String launchWay, boolean isRealOrder) {
        SplashMtaReporter.launchWay = launchWay;
        HashMap<String, String> params = new HashMap<>(7);
        params.put("orderId", orderId);
        params.put("clickTime", action);
        params.put("pointX", x);
        params.put("pointY", y);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        // realTime is "1" for a real order and "0" otherwise; every report that takes isRealOrder
        // uses this same encoding.
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashOpenLandingPage", params);
    }

    /**
     * duration is sent under the key skipTime, alongside the same order-level keys as
     * reportOrderStartShow.
     */
    public static void reportClickSkipButton(String orderId, String duration,
                                             String adReportKey, String adReportParams,
                                             String launchWay, boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("orderId", orderId);
        params.put("skipTime", duration);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashClickSkipButton", params);
    }

    /**
     * loadTime is passed through as a preformatted string under loadTime.
     */
    public static void reportOrderStartShow(String orderId, String loadTime,
                                            String adReportKey, String adReportParams,
                                            String launchWay, boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("orderId", orderId);
        params.put("loadTime", loadTime);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashOrderStartShow", params);
    }

    /**
     * exposureTime is sent under the key skipTime, the same key that reportClickSkipButton uses
     * for its duration.
     */
    public static void reportOrderShowFinish(String orderId, String exposureTime,
                                             String adReportKey, String adReportParams,
                                             String launchWay, boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("orderId", orderId);
        params.put("skipTime", exposureTime);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("launchWay", launchWay);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashOrderShowFinish", params);
    }

    /**
     * requestType carries the caller's type string unchanged, as in the other three preload
     * events.
     */
    public static void reportStartPreloadRequest(String type) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("requestType", type);
        sendEvent("QAdSplashStartPreloadRequest", params);
    }

    /**
     * Same single requestType key as reportStartPreloadRequest, under the finish event id.
     */
    public static void reportFinishPreloadRequest(String type) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("requestType", type);
        sendEvent("QAdSplashFinishPreloadRequest", params);
    }

    /**
     * timeCost and newNetType are sent as the caller formats them.
     */
    public static void reportPreloadRequestSuccess(String timeCost, String type, String newNetType) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("timeCost", timeCost);
        params.put("requestType", type);
        params.put("newNetType", newNetType);
        sendEvent("QAdSplashPreloadRequestSuccess", params);
    }

    /**
     * Adds errorCode to the success event's keys; all four values are strings supplied by the
     * caller.
     */
    public static void reportPreloadRequestFailed(String timeCost, String type, String errorCode, String newNetType) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("timeCost", timeCost);
        params.put("requestType", type);
        params.put("errorCode", errorCode);
        params.put("newNetType", newNetType);
        sendEvent("QAdSplashPreloadRequestFailed", params);
    }

    public static void reportSingleResourceDownloadStart(String orderId, String startTime,
                                                       String newNetType, String ip,
                                                       String timeoutSeconds,
                                                       String index,
                                                       String adReportKey, String adReportParams,
                                                       boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("orderId", orderId);
        params.put("resourceType", startTime);
        params.put("newNetType", newNetType);
        params.put("retryLimit", timeoutSeconds);
        params.put("retryIndex", index);
        params.put("ip", ip);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashSingleResourceDownloadStart", params);
    }

    /**
     * vid and vidType are added on top of the start event's keys, together with timeCost.
     */
    public static void reportSingleResourceDownloadSuccess(String orderId, String startTime, String timeCost,
                                                           String newNetType, String ip,
                                                           String timeoutSeconds,
                                                           String index, String vid, String vidType,
                                                           String adReportKey, String adReportParams,
                                                           boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(11);
        params.put("orderId", orderId);
        params.put("resourceType", startTime);
        params.put("newNetType", newNetType);
        params.put("retryLimit", timeoutSeconds);
        params.put("retryIndex", index);
        params.put("timeCost", timeCost);
        params.put("vidType", vidType);
        params.put("vid", vid);
        params.put("ip", ip);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashSingleResourceDownloadSuccess", params);
    }

    /**
     * Both the digest of the downloaded file and the server's digest are sent, together with the
     * download URL.
     */
    public static void reportSingleResourceDownloadFailed(String orderId, String startTime,
                                                          String newNetType, String errorCode, String ip, String timeCost,
                                                          String timeoutSeconds,
                                                          String index, String vid, String vidType,
                                                          String adReportKey, String adReportParams,
                                                          String downloadMD5, String serverMD5, String downloadUrl,
                                                          boolean isRealOrder) {
        HashMap<String, String> params = new HashMap<>(14);
        params.put("orderId", orderId);
        params.put("resourceType", startTime);
        params.put("newNetType", newNetType);
        params.put("errorType", errorCode);
        params.put("retryLimit", timeoutSeconds);
        params.put("retryIndex", index);
        params.put("fileSize", timeCost);
        params.put("vidType", vidType);
        params.put("vid", vid);
        params.put("ip", ip);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("downloadFileMD5", downloadMD5);
        params.put("serverMD5", serverMD5);
        params.put("downloadUrl", downloadUrl);
        params.put("realTime", isRealOrder ? "1" : "0");
        sendEvent("QAdSplashSingleResourceDownloadFailed", params);
    }

    /**
     * vids is a single string, sent as given.
     */
    public static void reportVidToUrlStart(String netType, String vids) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("newNetType", netType);
        params.put("vids", vids);
        sendEvent("QAdSplashVidToUrlStart", params);
    }

    /**
     * Six keys are put into a map sized for five; HashMap grows to hold them.
     */
    public static void reportVidToUrlFailed(String orderId, String vid, String netType, String errorCode,
                                            String adReportKey, String adReportParams) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("orderId", orderId);
        params.put("vid", vid);
        params.put("newNetType", netType);
        params.put("errorCode", errorCode);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        sendEvent("QAdSplashVidToUrlFailed", params);
    }

    /**
     * Start and failed attempts put the same eight keys, differing only in the event id.
     */
    public static void reportResourceTryDownloadStart(String orderId, String from,
                                                      String newNetType, String ip,
                                                      String vid, String vidType,
                                                      String upstreamIndex, String index) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("orderId", orderId);
        params.put("resourceType", from);
        params.put("newNetType", newNetType);
        params.put("requestId", upstreamIndex);
        params.put("from", index);
        params.put("vidType", vidType);
        params.put("vid", vid);
        params.put("ip", ip);
        sendEvent("QAdResourceTryDownloadStart", params);
    }

    /**
     * Mirrors reportResourceTryDownloadStart key for key.
     */
    public static void reportResourceTryDownloadFailed(String orderId, String from,
                                                       String newNetType, String ip,
                                                       String vid, String vidType,
                                                       String upstreamIndex, String index) {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("orderId", orderId);
        params.put("resourceType", from);
        params.put("newNetType", newNetType);
        params.put("requestId", upstreamIndex);
        params.put("from", index);
        params.put("vidType", vidType);
        params.put("vid", vid);
        params.put("ip", ip);
        sendEvent("QAdResourceTryDownloadFailed", params);
    }

    /**
     * reason is turned into a string by concatenation with "", so 3 becomes "3". launchWay is
     * fixed to "2" here, where the order-selection reports above fix it to "1".
     */
    public static void reportLossReason(int reason) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("lossCode", "" + reason);
        params.put("launchWay", "2");
        sendEvent("QAdSplashLossReason", params);
    }

    /**
     * Builds a fresh map rather than writing into the caller's. Later puts replace earlier ones,
     * so the order matters: event parameters first, then sdkStartTime and requestId, then common
     * parameters. A common parameter with a colliding key therefore overrides both the event's
     * value and the SplashManager values.
     */
    private static void sendEvent(String eventId, HashMap<String, String> params) {
        HashMap<String, String> tempParams = new HashMap<>(8);
        // When the event map is empty, only the standard fields and common parameters are
        // reported.
        if (!AdUtil.isEmpty(params)) {
            tempParams.putAll(params);
        }
        tempParams.put("sdkStartTime", String.valueOf(SplashManager.getStartTime()));
        tempParams.put("requestId", SplashManager.getRequestId());
        // Copying under the lock means a concurrent setCommonParams is never seen half-cleared.
        synchronized (commonParams) {
            tempParams.putAll(commonParams);
        }
        QAdLog.i("NewSplashMTAReporter", "eventId = " + eventId + "; params=" + AdUtil.toJson(tempParams));
        // The same merged map that was logged above is what gets reported.
        UserEventReporter.reportUserEvent(eventId, tempParams);
    }

    /**
     * clear and putAll run under one lock, so sendEvent sees either the old set or the new one and
     * never a mix. Entries are copied in, so later changes to the argument map do not affect
     * future events.
     */
    public static void setCommonParams(HashMap<String, String> commonParams) {
        synchronized (SplashMtaReporter.commonParams) {
            SplashMtaReporter.commonParams.clear();
            SplashMtaReporter.commonParams.putAll(commonParams);
        }
    }

    /**
     * Returns the shared map instance rather than a copy; the lock is held only for the return
     * itself.
     */
    public static HashMap<String, String> getCommonParams() {
        synchronized (SplashMtaReporter.commonParams) {
            return SplashMtaReporter.commonParams;
        }
    }
}
