/*
 * Turns a PB map of report lists, keyed by report type, into the JCE report info. It wraps the map
 * in a newly built AdOrderItem because the shared PBConvertUtils lookup takes an order item and a
 * type. Five types are looked up one at a time (exposure, click, effect, origin exposure and
 * empty), and each result fills its own JCE field.
 */
package com.tencent.qqlive.ovbsplash.convert;

import com.tencent.qqlive.ona.protocol.jce.AdCoreReportInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;

import java.util.Map;

/**
 * Converts a PB report dictionary (report lists by report type) to the JCE report info.
 */
public class OVBAdReportConvert {

    /**
     * The first report of each kind; null when the dictionary is empty.
     */
    public static AdCoreReportInfo getJceAdCoreReportInfo(Map<Integer, AdReportList> reportDict) {
        // A null map also yields null, so callers must check the result before reading any report
        // field.
        if (reportDict == null || reportDict.isEmpty()) {
            return null;
        }
        AdOrderItem.Builder builder = new AdOrderItem.Builder();
        builder.report_dict.putAll(reportDict);
        AdOrderItem orderItem = builder.build();
        AdCoreReportInfo reportInfo = new AdCoreReportInfo();
        reportInfo.exposureReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EXPOSURE);
        reportInfo.clickReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        reportInfo.effectReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        reportInfo.originExposureReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        reportInfo.emptyReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EMPTY);
        return reportInfo;
    }
}
