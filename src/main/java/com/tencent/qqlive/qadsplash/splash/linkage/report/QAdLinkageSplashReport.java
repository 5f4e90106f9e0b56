/*
 * Sends user-event reports for the linked splash and focus ad flow through UserEventReporter. One
 * shared instance holds the current splash order and focus order, which callers store with the two
 * setters. Each do*Report method builds a string map and sends it under a fixed event name. The
 * map holds the report params, report key and order id of one stored order, plus fields for that
 * event. The private getters return "" when a stored order or a nested part is null, so reports
 * can be sent before any order is set, but the orders should be set first if events are to carry
 * real ids.
 */
package com.tencent.qqlive.qadsplash.splash.linkage.report;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 联动开屏 上报
 */
public enum QAdLinkageSplashReport {

    /**
     * The single enum constant means the stored orders and the failure flag are shared by every
     * caller in the process.
     */
    INSTANCE;

    /**
     * 开屏OUT
     */
    private SplashAdOrderInfo splashInfo;
    /**
     * None of this enum's own methods read or write this public flag.
     */
    public boolean linkagePlayReported;
    /**
     * 焦点图OUT
     */
    private AdFocusOrderInfo focusInfo;

    /**
     * Every later splash-side report takes its params, key, order id and link id from this order;
     * null makes the params, key and link id fall back to "".
     */
    public void setSplashOrderInfo(SplashAdOrderInfo info) {
        splashInfo = info;
    }

    /**
     * Every later focus-side report, and the volume report with location "focus", reads its fields
     * from this order; null makes them all fall back to "".
     */
    public void setFocusOrderInfo(AdFocusOrderInfo info) {
        focusInfo = info;
    }

    /**
     * 联动滴入动画 上报
     */
    public void doAnimationReport() {
        // Identifies the splash order only; no event-specific fields are added.
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageAnimation", params);
    }

    /**
     * Private and only ever set to true, so after one failure report every later call returns
     * early for the life of the instance, even if a new splash order is set.
     */
    private boolean animationFailReported;

    /**
     * 联动滴入动画执行失败 上报
     */
    public void doAnimationFailedReport(String failedReason) {
        if (animationFailReported) { // 只要上报1次失败 就结束
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("failedReason", failedReason);
        UserEventReporter.reportUserEvent("QAdSplashLinkageAnimationFailed", params);
        // The flag is set only after reportUserEvent returns, so if that call throws, the flag
        // stays false and the next call tries again.
        animationFailReported = true;
    }

    /**
     * 播放动画时抛异常 上报
     */
    public void doAnimationExceptionReport() {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageAnimationException", params);
    }

    /**
     * 音量按钮点击 上报
     */
    public void doSplashVolumeButtonReport(String location, String buttonState) {
        Map<String, String> params = new HashMap<>();
        // Only the exact string "focus" selects the focus order; any other value, including null,
        // selects the splash order. For example, "splash" reports splash fields, but the raw
        // location is still sent as given.
        boolean onFocus = "focus".equals(location);
        params.put("adReportParams", onFocus ? getFocusAdReportParams() : getSplashAdReportParams());
        params.put("adReportKey", onFocus ? getFocusAdReportKey() : getSplashAdReportKey());
        params.put("orderId", onFocus ? getFocusOrderId() : getSplashOrderId());
        params.put("buttonState", buttonState);
        params.put("location", location);
        UserEventReporter.reportUserEvent("QAdSplashLinkageVolumeButtonClicked", params);
    }

    /**
     * 浮层出现 上报
     */
    public void doFocusMaskShowReport() {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getFocusAdReportParams());
        params.put("adReportKey", getFocusAdReportKey());
        params.put("orderId", getFocusOrderId());
        UserEventReporter.reportUserEvent("QAdFocusMaskShow", params);
    }

    /**
     * 浮层点击 上报
     *
     * @param clickArea 点击浮层的哪个元素
     */
    public void doFocusClickReport(String clickArea) {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getFocusAdReportParams());
        params.put("adReportKey", getFocusAdReportKey());
        params.put("orderId", getFocusOrderId());
        params.put("clickArea", clickArea);
        UserEventReporter.reportUserEvent("QAdFocusUIElementClick", params);
    }

    /**
     * 联动拉取 开始请求 上报
     */
    public void doLinkageStartRequestReport() {
        Map<String, String> params = new HashMap<>();
        // The numeric network type id is sent as a decimal string.
        params.put("newNetType", String.valueOf(DeviceInfo.getNetworkTypeId()));
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        // The request id comes from SplashManager at call time, so the start, success, fail,
        // insert and show-state events sent for one request carry the same value.
        params.put("requestId", SplashManager.getRequestId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageStartRequest", params);
    }

    /**
     * 联动拉取 请求 成功 上报
     */
    public void doLinkageRequestSuccessReport() {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        params.put("requestId", SplashManager.getRequestId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageRequestSuccess", params);
    }

    /**
     * 联动拉取 请求失败 上报
     */
    public void doLinkageRequestFailedReport(int errorCode) {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        // The int code is sent as text; for example, -1 becomes "-1".
        params.put("errorCode", String.valueOf(errorCode));
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        params.put("requestId", SplashManager.getRequestId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageRequestFail", params);
    }

    /**
     * 联动拉取 成功 上报
     */
    public void doLinkageInsertSuccessReport() {
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        params.put("requestId", SplashManager.getRequestId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageSplashEndInsertSuc", params);
    }

    /**
     * 联动拉取 失败 上报
     *
     * @param failedReason 原因
     * @param endStatus    开屏结束的状态 上报
     */
    public void doLinkageInsertFailedReport(String failedReason, String endStatus) {
        // Unlike the other insert and request events, this one also carries the caller's failure
        // reason and the splash end status as given.
        Map<String, String> params = new HashMap<>();
        params.put("adReportParams", getSplashAdReportParams());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        params.put("failedReason", failedReason);
        params.put("endStatus", endStatus);
        params.put("requestId", SplashManager.getRequestId());
        UserEventReporter.reportUserEvent("QAdSplashLinkageSplashEndInsertFail", params);
    }

    /**
     * 联动开屏在 不同状态 上报
     *
     * @param state 状态标识
     */
    public void doLinkageShowStateReport(String state) {
        Map<String, String> params = new HashMap<>(8);
        // Both manager flags are read when the call is made and encoded as "1" for true and "0"
        // for false.
        params.put("isLinkageWithFocusAd", QAdLinkageSplashManager.INSTANCE.isLinkageWithFocusAd ? "1" : "0");
        params.put("isLinkageSplashing", QAdLinkageSplashManager.INSTANCE.isLinkageSplashing ? "1" : "0");
        params.put("adReportParams", getSplashAdReportParams());
        params.put("requestId", SplashManager.getRequestId());
        params.put("adReportKey", getSplashAdReportKey());
        params.put("orderId", getSplashOrderId());
        params.put("linkId", getLinkId());
        params.put("state", state);
        UserEventReporter.reportUserEvent("QAdSplashLinkageShowState", params);
    }

    /**
     * 开始播放联动开屏vid
     */
    public void doFocusPlayStartReport(String vid, String type) {
        // The vid and play type come from the caller, not from the stored focus order.
        Map<String, String> params = new HashMap<>(5);
        params.put("adReportParams", getFocusAdReportParams());
        params.put("adReportKey", getFocusAdReportKey());
        params.put("orderId", getFocusOrderId());
        params.put("playType", type);
        params.put("focusVid", vid);
        UserEventReporter.reportUserEvent("QAdSplashLinkVidStart", params);
    }


    /**
     * 播放源 替换 上报
     */
    public void doFocusReplaceReport() {
        Map<String, String> params = new HashMap<>(4);
        params.put("adReportParams", getFocusAdReportParams());
        params.put("adReportKey", getFocusAdReportKey());
        params.put("orderId", getFocusOrderId());
        // The vid here is read from the stored focus order's videoInfo, unlike
        // doFocusPlayStartReport, which takes it as an argument.
        params.put("focusVid", getFocusVid());
        UserEventReporter.reportUserEvent("QAdSplashLinkFocusReplaceEventReport", params);
    }

    /**
     * Each level of nesting is null-checked. If reportInfo exists but its adReportParams is null,
     * that null is returned and put into the map as a null value.
     */
    private String getSplashAdReportParams() {
        return splashInfo == null || splashInfo.adBaseInfo == null || splashInfo.adBaseInfo.reportInfo == null ?
                "" : splashInfo.adBaseInfo.reportInfo.adReportParams;
    }

    /**
     * Follows the same null chain as getSplashAdReportParams, returning adReportKey instead.
     */
    private String getSplashAdReportKey() {
        return splashInfo == null || splashInfo.adBaseInfo == null || splashInfo.adBaseInfo.reportInfo == null ?
                "" : splashInfo.adBaseInfo.reportInfo.adReportKey;
    }

    private String getSplashOrderId() {
        // The splash order is passed to SplashAdOrderUtils.getSafeUoid even when it is null, so
        // that method decides what a missing order reports.
        return SplashAdOrderUtils.getSafeUoid(splashInfo);
    }

    private String getFocusAdReportParams() {
        // Focus report params come from the exposure item, not from a base info object as on the
        // splash side.
        return focusInfo == null || focusInfo.exposureItem == null ?
                "" : focusInfo.exposureItem.adReportParams;
    }

    private String getFocusAdReportKey() {
        return focusInfo == null || focusInfo.exposureItem == null ?
                "" : focusInfo.exposureItem.adReportKey;
    }

    /**
     * Only feeds doFocusReplaceReport; a missing order or videoInfo gives "".
     */
    private String getFocusVid() {
        return focusInfo == null || focusInfo.videoInfo == null ?
                "" : focusInfo.videoInfo.vid;
    }

    private String getFocusOrderId() {
        // Only focusInfo itself is checked; a null adId is returned as is.
        return focusInfo == null ? "" : focusInfo.adId;
    }

    private String getLinkId() {
        // The link id is read from the splash order's link info; a missing order or link info
        // gives "".
        return splashInfo == null || splashInfo.splashLinkInfo == null ? "" : splashInfo.splashLinkInfo.linkId;
    }
}
