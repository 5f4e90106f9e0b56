/*
 * Holds what one anchor ad report needs: the anchor item, its order item, the extra report
 * settings, the request info and an empty-window flag. The static create methods are the guarded
 * way to build one, and they return null unless the extra report item asks for operation
 * reporting. The public no-arg constructor skips that check and leaves every field to the caller.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;

public class AnchorAdReportInfo {
    public AdAnchorItem anchorItem;
    public AdOrderItem orderItem;
    public AdInSideExtraReportItem extraReportItem;
    public String reportTag;

    public AdExposureInfo requestInfo;
    /**
     * Set to 1 by the item builder for empty-window ads and to 0 for other ads. The five-argument
     * create and the no-arg constructor leave it at the default of 0.
     */
    public int emptyFlag;

    private AnchorAdReportInfo(AdAnchorItem anchorItem, AdOrderItem orderItem, AdInSideExtraReportItem reportItem,
                               String reportTag, AdExposureInfo requestInfo) {
        this.anchorItem = anchorItem;
        this.orderItem = orderItem;
        this.extraReportItem = reportItem;
        this.reportTag = reportTag;
        this.requestInfo = requestInfo;
    }

    private AnchorAdReportInfo(AdAnchorItem anchorItem, AdOrderItem orderItem, AdInSideExtraReportItem reportItem,
                               String reportTag, AdExposureInfo requestInfo, int emptyFlag) {
        this.anchorItem = anchorItem;
        this.orderItem = orderItem;
        this.extraReportItem = reportItem;
        this.reportTag = reportTag;
        this.requestInfo = requestInfo;
        this.emptyFlag = emptyFlag;
    }

    public AnchorAdReportInfo() {
    }

    /**
     * Both create methods always set reportTag to the string "0".
     */
    public static AnchorAdReportInfo create(AdInSideExtraReportItem reportItem, AdOrderItem orderItem, AdAnchorItem anchorItem,
                                            AdExposureInfo requestInfo) {
        if (isReportable(reportItem))
            return new AnchorAdReportInfo(anchorItem, orderItem, reportItem, String.valueOf(0), requestInfo);

        return null;
    }

    public static AnchorAdReportInfo create(AdInSideExtraReportItem reportItem, AdOrderItem orderItem, AdAnchorItem anchorItem,
                                            AdExposureInfo requestInfo, int emptyFlag) {
        if (isReportable(reportItem)) {
            return new AnchorAdReportInfo(anchorItem, orderItem, reportItem, String.valueOf(0), requestInfo, emptyFlag);
        }

        return null;
    }

    /**
     * Returns false for a null item as well as for an item whose needOperationReport is unset.
     */
    private static boolean isReportable(AdInSideExtraReportItem reportItem) {
        return reportItem != null && reportItem.needOperationReport;
    }
}
