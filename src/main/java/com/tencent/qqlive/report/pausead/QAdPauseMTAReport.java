/*
 * Builds and sends pause-ad user events through QAdMTAReportUtils.reportUserEvent, one static
 * method per event, each passing the event name followed by alternating field-name and value
 * strings. The load and image events read the report key and params from the order's exposureItem
 * and fall back to empty strings. The tip, duration, loss, step and close events read them from
 * adAction.actionReport and fall back to null. The methods keep no shared state and need no call
 * order; each one reads only the AdOrderItem and arguments it is given. Several wrap the send in a
 * try/catch that logs the exception message instead of throwing it.
 */
package com.tencent.qqlive.report.pausead;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdPauseMTAReport {
    private static final String TAG = "QAdPauseMTAReport";

    /**
     * pause广告load成功，上报广告id、广告位、广告key
     * */
    public static void doAdLoadAdSuccessReport(AdOrderItem orderItem) {
        // A null order sends nothing. Otherwise an event always goes out, even when every nested
        // field is missing.
        if (orderItem == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doAdLoadAdSuccessReport");
        // The empty defaults apply only when the holder object is missing. A present exposureItem
        // whose adReportKey is null still passes null, and an order with no positionItem reports
        // adPos as "".
        String key = "";
        String value = "";
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        if (exposureItem != null) {
            key = exposureItem.adReportKey;
            value = exposureItem.adReportParams;
        }
        String adPos = "";
        AdPositionItem positionItem = orderItem.positionItem;
        if (positionItem != null) {
            adPos = positionItem.adSpace;
        }
        String adId = "";
        if (orderItem.orderId != null) {
            adId = orderItem.orderId;
        }
        // Fields go out in this order: adId, adPos, adReportKey, adReportParams. This send is not
        // wrapped in a try/catch, so an exception from the report call reaches the caller.
        QAdMTAReportUtils.reportUserEvent("ADInsideAdLoadAdSuccessReport", "adId", adId, "adPos", adPos, "adReportKey", key, "adReportParams", value);
    }

    /**
     * 广告图片加载完成，上报加载时间、加载的url
     * */
    public static void doLoadingImgSuccessReport(AdOrderItem orderItem, String durationMills, String imgUrl) {
        // This uses the same null guard and exposureItem fallbacks as doAdLoadAdSuccessReport, but
        // reports no ad position.
        if (orderItem == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doLoadingImgSuccessReport");
        String key = "";
        String value = "";
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        if (exposureItem != null) {
            key = exposureItem.adReportKey;
            value = exposureItem.adReportParams;
        }
        String adId = "";
        if (orderItem.orderId != null) {
            adId = orderItem.orderId;
        }
        // durationMills and imgUrl are passed through as given, with no null or empty check.
        QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFinishedReport", "adId", adId, "loadingTime", durationMills, "imageUrl", imgUrl, "adReportKey", key, "adReportParams", value);
    }

    /**
     * 广告加载图片失败，按失败类型上报时间、失败url、http错误码或实际md5、配置的md5
     * */
    public static void doLoadingImgFailedReport(AdOrderItem orderItem, int failedType, String durationMills, int httpError, String img_md5_actual, String imgUrl, String img_md5) {
        if (orderItem == null) {
            return;
        }
        QAdLog.d(TAG, "[TYPE]doLoadingImgFailedReport");
        String key = "";
        String value = "";
        String adId = "";
        AdInSideVideoExposureItem exposureItem = orderItem.exposureItem;
        if (exposureItem != null) {
            key = exposureItem.adReportKey;
            value = exposureItem.adReportParams;
        }
        if (orderItem.orderId != null) {
            adId = orderItem.orderId;
        }
        // failedType selects the payload. A value of 0 sends nothing. A value of 2 reports the
        // computed and expected md5 strings. Every other value, including negatives, reports
        // httpError as a decimal string, so 404 is sent as "404".
        switch (failedType) {
            case 0:
                break;
            case 2:
                //md5 check failed
                QAdLog.d(TAG, "[reason]doLoadingImgFailedReport : md5 check failed");
                try {
                    // The md5 branch sends calculatedMd5 and imageMd5 but not httpError.
                    QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport", "adId", adId, "loadingTime", durationMills, "imageUrl", imgUrl, "calculatedMd5", img_md5_actual, "imageMd5", img_md5, "adReportKey", key, "adReportParams", value);
                } catch (Exception e) {
                    QAdLog.e(TAG, e.getMessage());
                }
                break;
            default:
                //http timeout or other net error
                try {
                    QAdLog.d(TAG, "[REASON]doLoadingImgFailedReport : http timeout or other net error");
                    QAdMTAReportUtils.reportUserEvent("ADInsideAdDownloadImageFailedReport", "adId", adId, "loadingTime", durationMills, "imageUrl", imgUrl, "error", String.valueOf(httpError), "adReportKey", key, "adReportParams", value);
                } catch (Exception e) {
                    QAdLog.e(TAG, e.getMessage());
                }
                break;
        }
    }

    /**
     * 用户点击“tips”文字
     * */
    public static synchronized void doTipsClickReport(AdOrderItem orderItem) {
        // These start as null rather than empty. They stay null unless the order, its adAction and
        // its actionReport all exist, and the event is sent either way, even for a null order.
        String key = null;
        String value = null;
        String adId = null;
        AdAction adAction = null;
        AdActionReport actionReport = null;
        // The assignments inside the condition walk the chain one level at a time. A null at any
        // level stops evaluation before the next field is dereferenced.
        if (orderItem != null && (adAction = orderItem.adAction) != null && (actionReport = adAction.actionReport) != null) {
            adId = orderItem.orderId;
            key = actionReport.adReportKey;
            value = actionReport.adReportParams;
        }
        QAdLog.d(TAG, "[TYPE]doTipsClickReport");

        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickPauseTipsReport", "adId", adId, "adReportKey", key, "adReportParams", value);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 点击跳转、查看详情等区域的点击时间
     * */
    public static void doClickTimeReport(AdOrderItem orderItem, long millis) {
        // Unlike the tap reports, this sends nothing when the order, adAction or actionReport is
        // null. The log line above is still written first.
        QAdLog.d(TAG, "[TYPE]doClickTimeReport");
        if(orderItem != null){
            AdAction adAction = orderItem.adAction;
            if(adAction != null && adAction.actionReport != null){
                String adId = orderItem.orderId;
                String adReportKey = adAction.actionReport.adReportKey;
                String adReportParams = adAction.actionReport.adReportParams;
                // millis is sent as its decimal string, so 1500 becomes "1500". orderId, key and
                // params can still be null at this point.
                QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdShowDurationBeforeClick", "adId", adId, "durationBeforeClick", String.valueOf(millis) , "adReportKey", adReportKey, "adReportParams", adReportParams);
            }
        }
    }

    /**
     * 广告控制器销毁时的曝光时间
     * */
    public static void doCloseTimeReport(AdOrderItem orderItem, long millis) {
        // This uses the same guard as doClickTimeReport, so a missing order, adAction or
        // actionReport means no event.
        QAdLog.d(TAG, "[TYPE]doCloseTimeReport");
        if(orderItem != null){
            AdAction adAction = orderItem.adAction;
            if(adAction != null && adAction.actionReport != null){
                String adId = orderItem.orderId;
                String adReportKey = adAction.actionReport.adReportKey;
                String adReportParams = adAction.actionReport.adReportParams;
                // The duration goes out under exposureDuration rather than durationBeforeClick.
                QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerDestroy", "adId", adId, "exposureDuration", String.valueOf(millis) , "adReportKey", adReportKey, "adReportParams", adReportParams);
            }
        }
    }

    /**
     * 展示丢失上报
     * */
    public static void doDisplayLossReport(AdOrderItem orderItem, String reason) {
        QAdLog.d(TAG, "[TYPE]doDisplayLossReport");
        // A null or empty reason sends nothing. This is checked before the order is read, but
        // after the log line.
        if (TextUtils.isEmpty(reason)) {
            return;
        }

        String key = null;
        String value = null;
        String adId = null;
        AdAction adAction = null;
        // A null order or missing actionReport still sends the event, with null id, key and
        // params.
        if (orderItem != null && (adAction = orderItem.adAction) != null && adAction.actionReport != null) {
            adId = orderItem.orderId;
            key = adAction.actionReport.adReportKey;
            value = adAction.actionReport.adReportParams;
        }

        try {
            // reason is sent under the displayLossStep field.
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdDisplayLossReport", "adId", adId, "displayLossStep", reason, "adReportKey", key, "adReportParams", value);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 控制器展示丢失的原因
     * */
    public static void doControllerStepReport(AdOrderItem orderItem, String reason) {
        QAdLog.d(TAG, "[TYPE]doControllerStepReport");

        // This uses the same empty-reason guard as doDisplayLossReport. The event name differs,
        // but reason is still sent under displayLossStep.
        if (TextUtils.isEmpty(reason)) {
            return;
        }

        String key = null;
        String value = null;
        String adId = null;
        AdAction adAction = null;
        if (orderItem != null && (adAction = orderItem.adAction) != null && adAction.actionReport != null) {
            adId = orderItem.orderId;
            key = adAction.actionReport.adReportKey;
            value = adAction.actionReport.adReportParams;
        }

        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport", "adId", adId, "displayLossStep", reason, "adReportKey", key, "adReportParams", value);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 点击广告关闭按钮
     * */
    public static void doCloseClickReport(AdOrderItem orderItem) {
        QAdLog.d(TAG, "[TYPE]doCloseClickReport");
        String key = null;
        String value = null;
        String adId = null;
        AdAction adAction = null;
        // There is no argument guard here. A close tap is reported even for a null order, with
        // null id, key and params.
        if (orderItem != null && (adAction = orderItem.adAction) != null && adAction.actionReport != null) {
            adId = orderItem.orderId;
            key = adAction.actionReport.adReportKey;
            value = adAction.actionReport.adReportParams;
        }

        try {
            QAdMTAReportUtils.reportUserEvent("ADInsideAdClickCloseButtonReport", "adId", adId, "adReportKey", key, "adReportParams", value);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 广告关闭原因上报
     * */
    public static void doCloseReasonReport(AdOrderItem orderItem, String closeReason, String displayPeriod) {
        QAdLog.d(TAG, "[TYPE]doCloseResonReport");
        // Both closeReason and displayPeriod must be non-empty, otherwise nothing is sent.
        if (TextUtils.isEmpty(closeReason) || TextUtils.isEmpty(displayPeriod)) {
            return;
        }

        String key = null;
        String value = null;
        String adId = null;
        AdAction adAction = null;
        if (orderItem != null && (adAction = orderItem.adAction) != null && adAction.actionReport != null) {
            adId = orderItem.orderId;
            key = adAction.actionReport.adReportKey;
            value = adAction.actionReport.adReportParams;
        }

        try {
            // displayPeriod goes out before closeReason, followed by the key and params.
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdCloseReasonReport", "adId", adId, "displayPeriod", displayPeriod, "closeReason", closeReason, "adReportKey", key, "adReportParams", value);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }
}
