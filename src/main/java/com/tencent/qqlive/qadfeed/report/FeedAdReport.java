/*
 * Static entry points that send feed ad reports through several channels. Empty-ad reports and
 * standard click reports are built from protobuf ad data and sent without a listener. VR event
 * reports merge caller area params with common exposure and click params and then overwrite fixed
 * keys. Cycle-card "interactive" reports take the ad's interactive report URL and fill its type
 * and index placeholders. Player focus events are wrapped in UVPlayerEvent and handed to either
 * the vertical or the horizontal listener manager. Several methods chain into each other: a
 * cycle-card selection can trigger a click report, an interactive report and an impression check,
 * in that order.
 */
package com.tencent.qqlive.qadfeed.report;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadexposure.FocusExposureRunnable;
import com.tencent.qqlive.qadfeed.utils.AdUIUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qadreport.universal.UVPlayerHorizontalEventListenerMgr;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class FeedAdReport {

    private static final String TAG = "FeedAdReport";

    /**
     * Passes 0 as the second argument, where doEmptyOriginReport passes 1. Otherwise the two
     * methods are identical. A null report info, for example from unusable input, is skipped
     * silently after the start log.
     */
    public static void doEmptyEffectReport(AdEmptyInfo adEmptyInfo) {
        QAdStandardEmptyReportInfo emptyReportInfo = QAdStandardEmptyReportInfo.createEmptyReportInfo(adEmptyInfo, 0);
        QAdLog.i(TAG, "start doEmptyEffectReport.");
        if (emptyReportInfo != null) {
            QAdLog.i(TAG, "doEmptyEffectReport, url=" + emptyReportInfo.getReportUrl());
            // A null listener means the send result is not observed here.
            emptyReportInfo.sendReport(null);
        }
    }

    public static void doEmptyOriginReport(AdEmptyInfo adEmptyInfo) {
        QAdStandardEmptyReportInfo emptyReportInfo = QAdStandardEmptyReportInfo.createEmptyReportInfo(adEmptyInfo, 1);
        QAdLog.i(TAG, "start doEmptyOriginReport.");
        if (emptyReportInfo != null) {
            QAdLog.i(TAG, "doEmptyOriginReport, url=" + emptyReportInfo.getReportUrl());
            emptyReportInfo.sendReport(null);
        }
    }

    /**
     * Convenience overload. It forwards with null extraVRParams to the seven-argument version,
     * which notifies UVPlayerEventListenerMgr.
     */
    public static void onEventReport(Object view, int focusEventId, long timeOffset,
                                     int failReason, int timeSpend, Object focusTag) {
        onEventReport(view, focusEventId, timeOffset, failReason, timeSpend, focusTag, null);
    }

    /**
     * Same as onEventReport, but the event ends up at UVPlayerHorizontalEventListenerMgr.
     */
    public static void onHorizontalEventReport(Object view, int focusEventId, long timeOffset,
                                               int failReason, int timeSpend, Object focusTag) {
        onHorizontalEventReport(view, focusEventId, timeOffset, failReason, timeSpend, focusTag, null);
    }

    /**
     * 上报线性广告卡片叉号点击的VR曝光点击计划上报
     */
    public static void reportBrokenWindowCloseClickVr(AdOrderItem adInfo, Map<String, Object> areaParams) {
        // Put order decides precedence. The caller's areaParams go in first, then the common
        // params overwrite any shared keys, then the fixed keys below overwrite both.
        Map<String, Object> params = new HashMap<>();
        if (areaParams != null) {
            params.putAll(areaParams);
        }
        params.putAll(QAdVrReport.getCommonExposureClickParams(adInfo));

        // ad_act_type and ad_layer are stored as Strings here ("1024", "34"), while
        // reportBrokenWindowInteractiveShowVr stores ad_layer as the Integer 34.
        params.put("ad_act_type", String.valueOf(1024));
        params.put("ad_layer", String.valueOf(34));
        params.put("eid", "ad_cartoon_close_btn");

        QAdVideoReportUtils.reportEvent("clck", params);
    }

    /**
     * 线性广告卡片互动点击上报
     *
     * @param adInfo  广告请求数据
     * @param adClick 点击数据
     */
    public static void reportBrokenWindowInteractiveCgi(AdOrderItem adInfo, AdAction adClick) {
        // An ANIM_START ("6") interactive report goes out before the click report. Index 0 is sent
        // as position 1 by reportCycleCardInteractive.
        reportCycleCardInteractive(adInfo, CycleCardInteractiveType.ANIM_START, 0);
        QAdStandardClickReportInfo clickReportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(adInfo,
                adClick, 1049, 3, null, null);
        // createPBClickReportInfo may return null, in which case only the interactive report above
        // is sent.
        if (null != clickReportInfo) {
            clickReportInfo.sendReport(null);
        }
    }

    /**
     * 上报线性广告卡片互动结束曝光点击计划上报
     */
    public static void reportBrokenWindowInteractiveImpEndVr(AdOrderItem adInfo, long elementLvtm, Map<String, Object> areaParams) {
        Map<String, Object> params = new HashMap<>();
        if (areaParams != null) {
            params.putAll(areaParams);
        }
        params.putAll(QAdVrReport.getCommonExposureClickParams(adInfo));

        params.put("eid", "ad_interact_cartoon");
        // Stored as a boxed Long, not converted to a String.
        params.put("ad_element_lvtm", elementLvtm);

        QAdVideoReportUtils.reportEvent("ad_interact_imp_end", params);
    }


    /**
     * 上报线性广告卡片展示的VR曝光点击计划上报
     */
    public static void reportBrokenWindowInteractiveShowVr(AdOrderItem adInfo, Map<String, Object> areaParams) {
        Map<String, Object> params = new HashMap<>();
        if (areaParams != null) {
            params.putAll(areaParams);
        }
        params.putAll(QAdVrReport.getCommonExposureClickParams(adInfo));

        params.put("ad_layer", 34);
        params.put("eid", "ad_interact_cartoon");

        QAdVideoReportUtils.reportEvent("originalexposure", params);
    }


    /**
     * 上报线性广告卡片互动点击的VR曝光点击计划上报
     */
    public static void reportBrokenWindowInteractiveVr(AdOrderItem adInfo, Map<String, Object> areaParams) {
        Map<String, Object> params = new HashMap<>();
        if (areaParams != null) {
            params.putAll(areaParams);
        }
        params.putAll(QAdVrReport.getCommonExposureClickParams(adInfo));

        params.put("ad_act_type", String.valueOf(1049));
        params.put("eid", "ad_interact_cartoon");

        QAdVideoReportUtils.reportEvent("ad_interact_end", params);
    }

    /**
     * 投诉相关点击数据上报
     *
     * @param actionLayer    点击区域
     * @param adId           广告id
     * @param adPos          广告位
     * @param adReportKey    用户投诉原因
     * @param adReportParams 用户投诉内容
     * @param reportUrl      上报地址
     */
    public static void reportComplainClick(String actionLayer,
                                           String adId,
                                           String adPos,
                                           String adReportKey,
                                           String adReportParams,
                                           String reportUrl) {
        // The action type is fixed at "5009". The other arguments are put as given, and HashMap
        // accepts null values, so null fields reach the MTA event as null entries.
        String actionType = String.valueOf(5009);
        HashMap<String, String> params = new HashMap<>();
        params.put("actionType", actionType);
        params.put("actionLayer", actionLayer);
        params.put("adId", adId);
        params.put("adPos", adPos);
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);
        params.put("reportUrl", reportUrl);

        // Logged at error level even though this is a normal event report.
        QAdLog.e("reportComplainClick", "map = " + params.toString());
        QAdMTAReportUtils.reportUserEvent("ADInsideClickEventReport", params);
    }

    /**
     * Sends a standard click report with code 9004 and an empty-string last argument, and no
     * AdAction. A null report info is skipped.
     */
    private static void reportCycleCardClick(AdOrderItem adOrderItem) {
        QAdStandardClickReportInfo clickReportInfo =
                QAdStandardClickReportInfo.createPBClickReportInfo(adOrderItem, null, 9004, 3, null, "");
        if (clickReportInfo != null) {
            clickReportInfo.sendReport(null);
        }
    }

    /**
     * 上报轮播卡片行为数据
     *
     * @param adOrderItem 广告数据
     * @param type        @CycleCardInteractiveType
     * @param index       索引位置
     */
    public static void reportCycleCardInteractive(AdOrderItem adOrderItem, String type, int index) {
        // The URL expects a 1-based position. For example, index 2 with type SLIDE_USER turns
        // "__INDEX__" into "3" and "__INTERACTIVE_TYPE__" into "3".
        int position = index + 1; // 上报值从1开始
        QAdLog.i(TAG, "reportCycleCardInteractive ,type:" + type + ",position:" + position);
        AdReport adReport = PBConvertUtils.getJCEAdReport(adOrderItem, AdReportType.AD_REPORT_TYPE_INTERACTIVE);
        // No interactive URL for this ad, or an empty one, means nothing is sent and only an error
        // line is logged.
        if (adReport != null && !TextUtils.isEmpty(adReport.url)) {
            // String.replace substitutes every occurrence of each placeholder. The URL is changed
            // on the converted AdReport object, which is then sent.
            adReport.url = adReport.url.replace("__INTERACTIVE_TYPE__", type);
            adReport.url = adReport.url.replace("__INDEX__", position + "");
            QAdLog.i(TAG, "reportCycleCardInteractive:" + adReport.url);
            QADCycleCardInteractiveReportInfo emptyReportInfo = new QADCycleCardInteractiveReportInfo(adReport);
            emptyReportInfo.sendReport(null);
        } else {
            QAdLog.i(TAG, "reportCycleCardInteractive err");
        }
    }

    /**
     * 上报滑动卡片选中某个item
     */
    public static void reportCycleCardItemWhenSelect(View view, int realIndex, boolean isAutoSlide, AdOrderItem itemInfo, QAdVrReportParams vrReportParams) {
        // Both the item and the view are required. The view is needed for the visibility check at
        // the end, so without either nothing is reported.
        if (null == itemInfo) {
            return;
        }
        if (view == null) {
            return;
        }
        // 用户滑动的时候需要上报点击,上报信息跟随点击信息走，要上报的字段为后补
        if (!isAutoSlide) {
            // Only user swipes count as clicks. Auto-rotation skips the click report but still
            // sends the interactive and impression reports.
            reportCycleCardClick(itemInfo);
        }
        // 上报卡片互动上报
        reportCycleCardInteractive(itemInfo, isAutoSlide ? CycleCardInteractiveType.SLIDE_AUTO : CycleCardInteractiveType.SLIDE_USER, realIndex);
        // vrReportParams is accepted by both methods but is not used by the exposure check's own
        // logic.
        tryReportCycleCardItemValidExposure(itemInfo, view, vrReportParams, realIndex);
    }

    public static boolean tryReportCycleCardItemValidExposure(AdOrderItem itemInfo, View containerView,
                                                              QAdVrReportParams vrReportParams, int realIndex) {
        // Both checks must pass: the view must be on screen and must meet FocusExposureRunnable's
        // valid-exposure test with a 0.5 threshold. Only then is an IMPRESSION ("1") interactive
        // report sent.
        if (AdUIUtils.isVisibleInScreen(containerView)
                && FocusExposureRunnable.isValidExposure(containerView, 0.5F)) {
            reportCycleCardInteractive(itemInfo, CycleCardInteractiveType.IMPRESSION, realIndex);
            QAdLog.i(TAG, "tryReportCycleCardItemValidExposure " + realIndex + " true");
            // The return value tells callers whether the impression was reported, so they can
            // retry later when it was not.
            return true;
        }
        QAdLog.i(TAG, "tryReportCycleCardItemValidExposure " + realIndex + "false");
        return false;
    }

    public static void onEventReport(Object view, int focusEventId, long timeOffset,
                                     int failReason, int timeSpend, Object focusTag, Map<String, ?> extraVRParams) {
        QAdLog.i("[MERGE][REPORT]", "FocusEventId = " + focusEventId);
        UVPlayerEvent uvPlayerEvent = new UVPlayerEvent();
        uvPlayerEvent.eventId = focusEventId;
        uvPlayerEvent.timeOffset = timeOffset;
        uvPlayerEvent.failReason = failReason;
        // timeSpend is carried in playProgress, and focusTag travels as the event's extraData.
        uvPlayerEvent.playProgress = timeSpend;
        uvPlayerEvent.extraData = focusTag;
        uvPlayerEvent.extraVRParams = extraVRParams;
        // The view is passed alongside the event so the manager can route it. The horizontal
        // variant below differs only in the manager it notifies.
        UVPlayerEventListenerMgr.get().notifyEvent(view, uvPlayerEvent);
    }

    public static void onHorizontalEventReport(Object view, int focusEventId, long timeOffset,
                                               int failReason, int timeSpend, Object focusTag, Map<String, ?> extraVRParams) {
        QAdLog.i("[MERGE][REPORT]", "FocusEventId = " + focusEventId);
        UVPlayerEvent uvPlayerEvent = new UVPlayerEvent();
        uvPlayerEvent.eventId = focusEventId;
        uvPlayerEvent.timeOffset = timeOffset;
        uvPlayerEvent.failReason = failReason;
        uvPlayerEvent.playProgress = timeSpend;
        uvPlayerEvent.extraData = focusTag;
        uvPlayerEvent.extraVRParams = extraVRParams;
        UVPlayerHorizontalEventListenerMgr.get().notifyEvent(view, uvPlayerEvent);
    }

    /**
     * Used only as a holder for String constants. The values are the strings substituted into the
     * __INTERACTIVE_TYPE__ placeholder of the interactive report URL.
     */
    public @interface CycleCardInteractiveType {
        String IMPRESSION = "1";
        String CLICK = "2";
        String ANIM_START = "6";
        String VIDEO_START_PLAY = "5";
        String SLIDE_USER = "3";
        String SLIDE_AUTO = "4";
    }
}
