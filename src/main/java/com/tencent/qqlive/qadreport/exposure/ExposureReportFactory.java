/*
 * Builds the exposure report of an order for one exposure type. It picks the matching report list,
 * takes the ids and keys from the order, and passes the order itself on, so its channel and
 * sequences are bound.
 */
package com.tencent.qqlive.qadreport.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;

import java.util.List;

/**
 * Exposure reports of an order: 1000 the original exposure, 1001 the rendered one.
 */
public class ExposureReportFactory {

    /**
     * Null without an order; the report is the first of the order's list for the type.
     */
    public static AdReportBase create(AdOrderItem orderItem, int exposureType, String encryptData, long playTime) {
        if (orderItem == null) {
            return null;
        }
        AdReport report = null;
        if (orderItem.exposureItem != null) {
            // Type 1000 reads the original list; every other type, such as 1001, reads
            // exposureReportList.
            List<AdReport> reports = exposureType == 1000 ? orderItem.exposureItem.originExposureReportList
                    : orderItem.exposureItem.exposureReportList;
            if (reports != null && !reports.isEmpty()) {
                // Only the first report is used. A null or empty list leaves the report null, yet
                // the object is still built.
                report = reports.get(0);
            }
        }
        // A missing exposure or position item turns the keys and the position into "".
        String adReportKey = orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportKey;
        String adReportParams = orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportParams;
        String adPos = orderItem.positionItem == null ? "" : orderItem.positionItem.adSpace;
        return new ExposureReportBase(exposureType, report, orderItem.orderId, adPos, adReportKey, adReportParams,
                orderItem, encryptData, playTime);
    }
}
