/*
 * Reports pause-ad user events by passing alternating key and value strings to UserEventReporter:
 * tip and close clicks, image load failure and success, ad load success, close reason, display
 * loss, controller steps, and the exposure and pre-click durations. Report keys and parameters
 * come from one of two places. The click, close, loss, step and timing reports read them from the
 * order item's action report and fall back to null. The image and load-success reports read them
 * from the exposure item and fall back to empty strings. Most calls catch reporter exceptions and
 * only log them.
 */
package com.tencent.qqlive.report.pause;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

public class PauseAdMtaReport {

    /**
     * PauseAd 点击了推荐词
     */
    public synchronized static void reportTipsClick(AdOrderItem adOrderItem) {
        String orderId = null;
        String adReportKey = null;
        String adReportParams = null;
        // If the item, its action or its action report is missing, the event is still sent, with
        // null for adId, adReportKey and adReportParams. orderId is read only in the same case,
        // even though it lives on the item itself.
        if (adOrderItem != null && adOrderItem.adAction != null && adOrderItem.adAction.actionReport != null) {
            orderId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doTipsClickReport");
        try {
            UserEventReporter.reportUserEvent("ADInsideAdClickPauseTipsReport",
                "adId", orderId,
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
        } catch (Exception e) {
            // A reporter exception is logged by its message and not rethrown, so a failed report
            // does not reach the caller.
            QAdLog.error("QAdPauseMTAReport", e.getMessage());
        }
    }

    /**
     * PauseAd 点击关闭广告
     */
    public static void reportCloseClick(AdOrderItem adOrderItem) {
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doCloseClickReport");
        String orderId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (adOrderItem != null && adOrderItem.adAction != null && adOrderItem.adAction.actionReport != null) {
            orderId = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }
        try {
            UserEventReporter.reportUserEvent("ADInsideAdClickCloseButtonReport",
                "adId", orderId,
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.error("QAdPauseMTAReport", e.getMessage());
        }
    }

    /**
     * PauseAd 图片下载失败
     */
    public static void reportLoadingImgFailed(AdOrderItem pauseAdInfo, int errorType,
                                              String loadingTime, int httpErrorCode, String calculatedMd5, String loadingImgUrl,
                                              String oringalMd5) {
        // Unlike the click reports, a null item sends nothing at all.
        if (pauseAdInfo == null) {
            return;
        }

        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doLoadingImgFailedReport");
        String adReportParams = "";
        // Key and params come from the exposure item here, not the action report; without an
        // exposure item both stay empty strings.
        if (pauseAdInfo.exposureItem != null) {
            adReportParams = pauseAdInfo.exposureItem.adReportParams;
        }

        String adReportKey = "";
        if (pauseAdInfo.exposureItem != null) {
            adReportKey = pauseAdInfo.exposureItem.adReportKey;
        }

        // A null orderId becomes an empty string, so adId is never null in this event.
        String orderId = "";
        if (pauseAdInfo.orderId != null) {
            orderId = pauseAdInfo.orderId;
        }

        // errorType 0 sends no event. Value 2 takes the checksum branch, which reports both
        // digests but no HTTP code. Any other non-zero value, such as 1 or -3, sends httpErrorCode
        // as "error" and ignores the digests. Both branches use the same event name, so the two
        // cases differ only in the keys they send.
        if (errorType != 0) {
            if (errorType != 2) {
                try {
                    QAdLog.debug("QAdPauseMTAReport",
                            "[REASON]doLoadingImgFailedReport : http timeout or other net error");
                    UserEventReporter.reportUserEvent(
                        "ADInsideAdDownloadImageFailedReport", "adId",
                        orderId, "loadingTime", loadingTime,
                        "imageUrl", loadingImgUrl,
                        "error", String.valueOf(httpErrorCode),
                        "adReportKey", adReportKey,
                        "adReportParams", adReportParams);
                } catch (Exception e) {
                    QAdLog.error("QAdPauseMTAReport", e.getMessage());
                }
            } else {
                QAdLog.debug("QAdPauseMTAReport",
                        "[reason]doLoadingImgFailedReport : md5 check failed");
                try {
                    UserEventReporter.reportUserEvent(
                        "ADInsideAdDownloadImageFailedReport", "adId",
                            orderId,
                            "loadingTime", loadingTime,
                            "imageUrl", loadingImgUrl,
                            "calculatedMd5", calculatedMd5,
                            "imageMd5", oringalMd5,
                            "adReportKey", adReportKey,
                            "adReportParams", adReportParams);
                } catch (Exception e) {
                    QAdLog.error("QAdPauseMTAReport", e.getMessage());
                }
            }
        }
    }

    /**
     * PauseAd 图片下载成功
     */
    public static void reportLoadingImgSuccess(AdOrderItem pauseAdInfo,
                                               String loadingTime, String loadingImgUrl) {
        // Uses the same null checks and empty-string defaults as the failure report, but calls the
        // reporter without a try block, so a reporter exception reaches the caller.
        if (pauseAdInfo == null) {
            return;
        }

        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doLoadingImgSuccessReport");

        String adReportParams = "";
        if (pauseAdInfo.exposureItem != null) {
            adReportParams = pauseAdInfo.exposureItem.adReportParams;
        }

        String adReportKey = "";
        if (pauseAdInfo.exposureItem != null) {
            adReportKey = pauseAdInfo.exposureItem.adReportKey;
        }

        String orderId = "";
        if (pauseAdInfo.orderId != null) {
            orderId = pauseAdInfo.orderId;
        }

        UserEventReporter.reportUserEvent(
            "ADInsideAdDownloadImageFinishedReport", "adId",
                orderId,
                "loadingTime", loadingTime, "imageUrl",
                loadingImgUrl,
                "adReportKey", adReportKey, "adReportParams",
                adReportParams);
    }

    /**
     * PauseAd 广告加载成功
     */
    public static void reportAdLoadSuccess(AdOrderItem pauseAdInfo) {
        if (pauseAdInfo == null) {
            return;
        }
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doAdLoadAdSuccessReport");

        String adReportParams = "";
        if (pauseAdInfo.exposureItem != null) {
            adReportParams = pauseAdInfo.exposureItem.adReportParams;
        }

        String adReportKey = "";
        if (pauseAdInfo.exposureItem != null) {
            adReportKey = pauseAdInfo.exposureItem.adReportKey;
        }

        // The position item's adSpace is sent as "adPos". Without a position item it is an empty
        // string, while a null adSpace on a present item is passed through as null.
        String adSpace = "";
        if (pauseAdInfo.positionItem != null) {
            adSpace = pauseAdInfo.positionItem.adSpace;
        }

        String orderId = "";
        if (pauseAdInfo.orderId != null) {
            orderId = pauseAdInfo.orderId;
        }

        UserEventReporter.reportUserEvent(
            "ADInsideAdLoadAdSuccessReport", "adId",
                orderId,
                "adPos", adSpace, "adReportKey", adReportKey,
                "adReportParams", adReportParams);
    }

    /**
     * PauseAd 广告关闭原因
     */
    public static void reportCloseReason(AdOrderItem pauseAdInfo, String reason,
                                         String displayDuration) {
        // The debug line is logged before the guard, so it appears even when nothing is reported.
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doCloseResonReport");
        // TextUtils.isEmpty treats null and "" alike, so either missing argument cancels the
        // report. A null item does not cancel it and yields null ids, as in the click reports.
        if (TextUtils.isEmpty(reason) || TextUtils.isEmpty(displayDuration)) {
            return;
        }

        String orderId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (pauseAdInfo != null && pauseAdInfo.adAction != null && pauseAdInfo.adAction.actionReport != null) {
            orderId = pauseAdInfo.orderId;
            adReportKey = pauseAdInfo.adAction.actionReport.adReportKey;
            adReportParams = pauseAdInfo.adAction.actionReport.adReportParams;
        }
        try {
            UserEventReporter.reportUserEvent(
                "ADInsidePauseAdCloseReasonReport", "adId", orderId,
                    "displayPeriod", displayDuration,
                    "closeReason", reason,
                "adReportKey", adReportKey, "adReportParams",
                adReportParams);
        } catch (Exception e) {
            QAdLog.error("QAdPauseMTAReport", e.getMessage());
        }
    }

    /**
     * PauseAd 广告丢失
     */
    public static void reportDisplayLoss(AdOrderItem pauseAdInfo,
                                         String displayLossStep) {
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doDisplayLossReport");

        // Only a null or empty step cancels the report; a null item still sends the event with
        // null ids.
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }

        String orderId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (pauseAdInfo != null && pauseAdInfo.adAction != null && pauseAdInfo.adAction.actionReport != null) {
            orderId = pauseAdInfo.orderId;
            adReportKey = pauseAdInfo.adAction.actionReport.adReportKey;
            adReportParams = pauseAdInfo.adAction.actionReport.adReportParams;
        }
        try {
            UserEventReporter.reportUserEvent(
                "ADInsidePauseAdDisplayLossReport", "adId", orderId,
                    "displayLossStep", displayLossStep,
                "adReportKey", adReportKey, "adReportParams",
                adReportParams);
        } catch (Exception e) {
            QAdLog.error("QAdPauseMTAReport", e.getMessage());
        }
    }

    /**
     * 缩小/最大化/播放/暂停PauseAd的记录的播放步骤
     * @param displayLossStep 缩小/最大化/播放/暂停
     */
    public static void reportControllerStep(AdOrderItem pauseAdInfo,
                                            String displayLossStep) {
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doControllerStepReport");

        // The controller action is sent under the same "displayLossStep" key as in
        // reportDisplayLoss, but under a separate event name.
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }

        String orderId = null;
        String adReportKey = null;
        String adReportParams = null;
        if (pauseAdInfo != null && pauseAdInfo.adAction != null && pauseAdInfo.adAction.actionReport != null) {
            orderId = pauseAdInfo.orderId;
            adReportKey = pauseAdInfo.adAction.actionReport.adReportKey;
            adReportParams = pauseAdInfo.adAction.actionReport.adReportParams;
        }
        try {
            UserEventReporter.reportUserEvent(
                "ADInsidePauseAdControllerStepReport", "adId", orderId,
                    "displayLossStep", displayLossStep,
                    "adReportKey", adReportKey,
                    "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.error("QAdPauseMTAReport", e.getMessage());
        }
    }

    /**
     * 统计controller销毁时广告的曝光时间
     * @param pauseAdInfo
     * @param exposureTime
     */
    public static void reportCloseTime(AdOrderItem pauseAdInfo, long exposureTime) {
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doCloseTimeReport");
        // A missing action report skips the event entirely, unlike the click reports, which send
        // nulls. exposureTime goes out as its decimal string, so 1500 becomes "1500".
        if (pauseAdInfo != null && pauseAdInfo.adAction != null && pauseAdInfo.adAction.actionReport != null) {
            String orderId = pauseAdInfo.orderId;
            String adReportKey = pauseAdInfo.adAction.actionReport.adReportKey;
            String adReportParams = pauseAdInfo.adAction.actionReport.adReportParams;

            UserEventReporter.reportUserEvent(
                "ADInsidePauseAdControllerDestroy",
                "adId", orderId,
                "exposureDuration", String.valueOf(exposureTime),
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
        }
    }

    /**
     * 统计用户点击前的adTime
     * @param pauseAdInfo
     * @param clickAdTime
     */
    public static void reportClickTime(AdOrderItem pauseAdInfo, long clickAdTime) {
        QAdLog.debug("QAdPauseMTAReport", "[TYPE]doClickTimeReport");
        // Uses the same guard as reportCloseTime: without an action report no event is sent.
        // clickAdTime is sent as a decimal string under "durationBeforeClick".
        if (pauseAdInfo != null && pauseAdInfo.adAction != null && pauseAdInfo.adAction.actionReport != null) {
            String orderId = pauseAdInfo.orderId;
            String adReportKey = pauseAdInfo.adAction.actionReport.adReportKey;
            String adReportParams = pauseAdInfo.adAction.actionReport.adReportParams;
            UserEventReporter.reportUserEvent(
                "ADInsidePauseAdShowDurationBeforeClick",
                "adId",
                orderId,
                "durationBeforeClick",
                String.valueOf(clickAdTime),
                "adReportKey", adReportKey,
                "adReportParams", adReportParams);
        }
    }

}
