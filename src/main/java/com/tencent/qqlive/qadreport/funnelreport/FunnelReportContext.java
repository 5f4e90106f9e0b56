/*
 * Each call gives a new landing a random UUID id. processType and clickType stay 0 for the caller
 * to set.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import java.util.Map;
import java.util.UUID;

/**
 * Creates the parcel of a new page landing.
 */
public class FunnelReportContext {

    public static PageLandParcel createPageLandParcel(int pageLandType, Map<String, ?> basicReportParams) {
        PageLandParcel parcel = new PageLandParcel();
        parcel.pageLandId = UUID.randomUUID().toString();
        parcel.pageLandType = pageLandType;
        parcel.basicReportParams = basicReportParams;
        return parcel;
    }
}
