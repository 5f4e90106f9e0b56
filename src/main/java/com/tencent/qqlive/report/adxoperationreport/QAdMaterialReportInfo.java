package com.tencent.qqlive.report.adxoperationreport;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;

/**
 * The ad material that a monitor report (QAdMonitorInfo) names: order, ad id, video or image, and
 * whether it is rich media.
 */
public class QAdMaterialReportInfo {
    public String mOrderId;
    public String mAdid;
    public String mAdVid;
    public String mPlayUrl;
    public boolean mIsMaterial;

    /**
     * The material of an ADX pause ad: its order id, ad id, poster image and rich media flag.
     * Null for a null item.
     */
    public static QAdMaterialReportInfo createMaterialReportInfoWithAdxPauseItem(AdInsideCoolAdxPauseItem pauseItem) {
        if (pauseItem == null) {
            return null;
        }
        QAdMaterialReportInfo info = new QAdMaterialReportInfo();
        if (pauseItem.adxOrderItem != null) {
            if (pauseItem.adxOrderItem.pauseOrderItem != null && pauseItem.adxOrderItem.pauseOrderItem.orderItem != null) {
                info.mOrderId = pauseItem.adxOrderItem.pauseOrderItem.orderItem.orderId;
            }
            if (pauseItem.adxOrderItem.extraReportItem != null) {
                info.mAdid = pauseItem.adxOrderItem.extraReportItem.adid;
            }
            if (pauseItem.adxOrderItem.richMediaItem != null && pauseItem.adxOrderItem.richMediaItem.richMediaUrl != null) {
                info.mIsMaterial = pauseItem.adxOrderItem.richMediaItem.richMediaUrl.length() > 0;
            }
        }
        if (pauseItem.poster != null) {
            info.mPlayUrl = pauseItem.poster.imageUrl;
        }
        return info;
    }
}
