package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdCoreReportInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the JCE report info and the report placeholders (channel id, seq …) of a PB order.
 */
public class AdSearchInfoConvert {

    /**
     * The order's report urls by kind, with its report key and params; null for no order.
     */
    public static AdCoreReportInfo convertAdReportInfo(AdOrderItem orderItem) {
        if (orderItem == null) {
            return null;
        }
        AdCoreReportInfo reportInfo = new AdCoreReportInfo();
        reportInfo.exposureReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EXPOSURE);
        reportInfo.clickReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        reportInfo.effectReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        reportInfo.originExposureReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        reportInfo.emptyReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EMPTY);
        reportInfo.adReportKey = orderItem.ad_report_key != null ? orderItem.ad_report_key : "";
        reportInfo.adReportParams = orderItem.ad_report_param != null ? orderItem.ad_report_param : "";
        return reportInfo;
    }

    /**
     * The report placeholders of the order (from its origin exposure report's dict), empty when
     * it has none.
     */
    public static Map<String, String> convertExtraParam(AdOrderItem orderItem) {
        Map<String, String> extra = new HashMap<>();
        Map<String, String> reporterDict = PBConvertUtils.getSpaReportMap(orderItem,
                AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        if (reporterDict != null) {
            extra.putAll(reporterDict);
        }
        return extra;
    }
}
