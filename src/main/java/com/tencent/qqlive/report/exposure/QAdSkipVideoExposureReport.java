package com.tencent.qqlive.report.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;

/**
 * The exposure report of a video ad that the user skipped before the report's time: the standard
 * exposure of the order with the played time at the skip.
 */
public class QAdSkipVideoExposureReport extends QAdStandardExposureReportInfo {

    public QAdSkipVideoExposureReport(AdReport adReport, String adId, String adPos, String adReportKey,
            String adReportParams, int exposureType, String encryptData, long skipTime) {
        super(adReport, adId, adPos, adReportKey, adReportParams, exposureType, encryptData, skipTime);
    }

    /**
     * Null without an order.
     */
    public static QAdSkipVideoExposureReport createExposureInfo(AdReport report, AdOrderItem orderItem,
            int exposureType, String encryptData, int skipTime) {
        if (orderItem == null) {
            return null;
        }
        QAdSkipVideoExposureReport info = new QAdSkipVideoExposureReport(report, orderItem.orderId,
                orderItem.positionItem == null ? null : orderItem.positionItem.adSpace,
                orderItem.exposureItem == null ? null : orderItem.exposureItem.adReportKey,
                orderItem.exposureItem == null ? null : orderItem.exposureItem.adReportParams,
                exposureType, encryptData, skipTime);
        if (orderItem.positionItem != null) {
            info.mChannelId = orderItem.positionItem.channelId;
            info.mPos = orderItem.positionItem.position;
            info.mAbsPos = orderItem.positionItem.absPosition;
        }
        return info;
    }
}
