package com.tencent.qqlive.report.anchorad;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

/**
 * What the dp3 reports of one anchor ad need: its order, its extra report item, its anchor, the
 * request and the video position the controller last read.
 */
public class QAdAnchorReportDataWrapper {
    public AdInSideExtraReportItem extraReportItem;
    public AdOrderItem orderItem;
    public AdAnchorItem anchorItem;
    public QAdRequestInfo requestInfo;
    public String playVidTime;

    /**
     * Null unless the extra report item asks for an operation report, so an ad without one sends
     * no dp3 events.
     */
    public static QAdAnchorReportDataWrapper getDp3ReportWrapper(AdInSideExtraReportItem extraReportItem,
            AdOrderItem orderItem, AdAnchorItem anchorItem, QAdRequestInfo requestInfo) {
        if (extraReportItem == null || !extraReportItem.needOperationReport) {
            return null;
        }
        QAdAnchorReportDataWrapper wrapper = new QAdAnchorReportDataWrapper();
        wrapper.extraReportItem = extraReportItem;
        wrapper.orderItem = orderItem;
        wrapper.anchorItem = anchorItem;
        wrapper.requestInfo = requestInfo;
        return wrapper;
    }
}
