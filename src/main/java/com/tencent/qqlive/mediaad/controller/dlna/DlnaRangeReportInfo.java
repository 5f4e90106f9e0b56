package com.tencent.qqlive.mediaad.controller.dlna;

import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCastDLNAItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.ArrayList;

/**
 * One anchor range of a cast (DLNA) ad: where it lies on the content (ms), the exposure reports
 * still to send for it and whether it has been reported. The report lists are copies, so
 * sending them does not touch the order.
 */
public class DlnaRangeReportInfo {
    public long mAnchorRangeBeginTime;
    public long mAnchorRangeEndTime;
    public final ArrayList<AdReport> mOriginExposureReports = new ArrayList<>();
    public final ArrayList<AdReport> mEffectExposureReports = new ArrayList<>();
    public boolean mIsReported;

    public DlnaRangeReportInfo(AdAnchorPointItem anchorPointItem, AdInsideCastDLNAItem castDLNAItem) {
        // rangeType 1 gives the range in seconds, the others in milliseconds.
        long scale = anchorPointItem.rangeType == 1 ? 1000L : 1L;
        mAnchorRangeBeginTime = anchorPointItem.rangeBegin * scale;
        mAnchorRangeEndTime = anchorPointItem.rangeEnd * scale;
        if (castDLNAItem.orderItem != null && castDLNAItem.orderItem.exposureItem != null) {
            if (castDLNAItem.orderItem.exposureItem.originExposureReportList != null) {
                mOriginExposureReports.addAll(castDLNAItem.orderItem.exposureItem.originExposureReportList);
            }
            if (castDLNAItem.orderItem.exposureItem.exposureReportList != null) {
                mEffectExposureReports.addAll(castDLNAItem.orderItem.exposureItem.exposureReportList);
            }
        }
    }
}
