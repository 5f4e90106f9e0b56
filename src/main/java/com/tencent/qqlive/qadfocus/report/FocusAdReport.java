/*
 * Static entry points for focus-ad reporting: a VR click event for the animation close button,
 * exposure and empty reports sent at most once per order, wisdom action reports, and player
 * events. onEventReport packs its arguments into a FocusAdPlayerEvent and broadcasts it through
 * FocusAdPlayerEventObserver, which is how player code reaches the play reports.
 */
package com.tencent.qqlive.qadfocus.report;

import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadfocus.FocusAdDataHelper;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * @desc 焦点广告上报
 */
public class FocusAdReport {

    private static final String TAG = "FocusAdReport";
    /**
     * Only key presence matters; values are always null. Keys are weak, so an order's entry
     * disappears once that order object is garbage collected, and it no longer blocks a report.
     */
    private static final WeakHashMap<AdFocusOrderInfo, Object> ORIGIN_WEAK_HASHMAP = new WeakHashMap<>();
    /**
     * Kept apart from the origin set so one order can send one origin exposure and one valid
     * exposure.
     */
    private static final WeakHashMap<AdFocusOrderInfo, Object> VALID_WEAK_HASH_MAP = new WeakHashMap<>();

    /***
     * 关闭焦点广告动画按钮点击上报byVr
     */
    public static void closeFocusAnimationBtnClickVrReport(View view, AdOrderItem orderItem) {
        // 获取vr上报参数
        Map<String, Object> vrReportParams = new QAdVrReportParams.Builder().addDefaultBusiness()
                .addParams(QAdVrReport.getViewParams(view))
                .addParams(QAdVrReport.getCommonExposureClickParams(orderItem))
                .addParam("eid", "ad_cartoon_close_btn")
                .addAdActionLayer(34)
                .addAdActionType(1024)
                .build()
                .getReportParams();
        // Combines the view's params, the order's common exposure/click params and a fixed element
        // id, layer and type, then sends them as a click event.
        QAdLog.d(TAG, "closeFocusAnimationBtnClickVrReport, reportParams:" + vrReportParams);
        QAdVideoReportUtils.reportEvent("clck", vrReportParams);
    }

    /**
     * Adds the shared encrypted data from FocusAdDataHelper; when the builder returns null,
     * nothing is sent.
     */
    private static void doEmptyReport(String order, AdInSideVideoExposureItem exposureItem, AdPositionItem adPositionItem, int uiType) {
        QAdStandardEmptyReportInfo emptyReportInfo = QAdStandardEmptyReportInfo.createEmptyReportInfo(order, exposureItem,
                adPositionItem, FocusAdDataHelper.getEncryData(), uiType);
        if (emptyReportInfo != null) {
            QAdLog.d(TAG, "[Empty] reportUrl = " + emptyReportInfo.getReportUrl());
            emptyReportInfo.sendReport(null);
        }
    }

    private static void doEmptyReport(AdFocusOrderInfo orderInfo, int uiType) {
        if (orderInfo != null) {
            doEmptyReport(orderInfo.adId, orderInfo.exposureItem, orderInfo.positionItem, uiType);
        }
    }

    private static void doExposureReport(String order, AdInSideVideoExposureItem exposureItem, AdPositionItem adPositionItem, int eventType, int uiType) {
        QAdStandardExposureReportInfo exposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(order, exposureItem,
                eventType, adPositionItem, FocusAdDataHelper.getEncryData(), -1, uiType);
        if (exposureReportInfo != null) {
            QAdLog.d(TAG, "[exposure] reportUrl = " + exposureReportInfo.getReportUrl());
            exposureReportInfo.sendReport(null);
        }
    }

    public static void doOriginExposureReport(AdFocusOrderInfo orderInfo, boolean isNoNeedReportEmpty) {
        // The key is stored before reporting, so any later call with the same order does nothing,
        // whatever the flag.
        if (orderInfo != null && !ORIGIN_WEAK_HASHMAP.containsKey(orderInfo)) {
            ORIGIN_WEAK_HASHMAP.put(orderInfo, null);
            doExposureReport(orderInfo.adId, orderInfo.exposureItem, orderInfo.positionItem, 1000, 1);
            // The flag is inverted: false sends an empty report with the same uiType as the
            // exposure, and true skips it.
            if (!isNoNeedReportEmpty) {
                doEmptyReport(orderInfo, 1);
            }
        }
    }

    public static void doValidExposureReport(AdFocusOrderInfo orderInfo, boolean isNoNeedReportEmpty) {
        if (orderInfo != null && !VALID_WEAK_HASH_MAP.containsKey(orderInfo)) {
            VALID_WEAK_HASH_MAP.put(orderInfo, null);
            // Valid exposure passes event type 1001 and uiType 0, where origin exposure passes
            // 1000 and 1.
            doExposureReport(orderInfo.adId, orderInfo.exposureItem, orderInfo.positionItem, 1001, 0);
            if (!isNoNeedReportEmpty) {
                doEmptyReport(orderInfo, 0);
            }
        }
    }

    /**
     * The reporter takes the action id first, then the order id, with an empty third argument.
     */
    public static void doWisdomReport(String oderId, String actionId) {
        QAdAdxWisdomReporter.reportWisdom(actionId, oderId, "");
    }

    public static void onEventReport(int eventId, long mTimeOffset, int mFailReason, int playProgress, Object extraData) {
        QAdLog.i("[MERGE][REPORT]", "FocusEventId = " + eventId);
        FocusAdPlayerEvent playerEvent = new FocusAdPlayerEvent();
        playerEvent.eventId = eventId;
        playerEvent.timeOffset = mTimeOffset;
        playerEvent.failReason = mFailReason;
        playerEvent.playProgress = playProgress;
        playerEvent.extraData = extraData;

        // With no listener registered, the event has no effect.
        FocusAdPlayerEventObserver.notifyEvent(playerEvent);
    }
}
