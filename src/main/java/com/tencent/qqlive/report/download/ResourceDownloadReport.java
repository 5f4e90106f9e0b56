/*
 * Sends the start, failure and success events of a resource download through UserEventReporter.
 * Each event carries a map that ReportParamsBuilder builds from the exposure info, order item,
 * target id and download type. Every method returns without reporting or logging when either the
 * exposure info or the order item is null, and it logs the finished map after the event is sent.
 */
package com.tencent.qqlive.report.download;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class ResourceDownloadReport {

    public static void reportDownloadStart(AdExposureInfo adExposureInfo, AdOrderItem adOrderItem, String targetId, int downloadType) {
        if(adExposureInfo == null || adOrderItem == null){
            return;
        }
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadStartReport :");
        // buildReportMap stores targetId under the "downloadVid" key and downloadType as its
        // decimal string under "resourceType".
        HashMap<String, String> reportMap = ReportParamsBuilder.buildReportMap(adExposureInfo, adOrderItem, targetId, downloadType);
        UserEventReporter.reportUserEvent("QAdResourceDownloadStart", reportMap);
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadStartReport, reportKey:QAdResourceDownloadStart reportMap:" + reportMap);
    }

    public static void reportDownloadFail(AdExposureInfo adExposureInfo, AdOrderItem adOrderItem, String targetId, int downloadType, int errorType) {
        if(adExposureInfo == null || adOrderItem == null){
            return;
        }
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadFailReport :");
        HashMap<String, String> reportMap = ReportParamsBuilder.buildReportMap(adExposureInfo, adOrderItem, targetId, downloadType);
        // errorType is added after the shared map is built, so only the failure event carries it,
        // and it replaces any common parameter with that name.
        reportMap.put("errorType", String.valueOf(errorType));
        UserEventReporter.reportUserEvent("QAdResourceDownloadFail", reportMap);
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadFailReport, reportKey:QAdResourceDownloadFail reportMap:" + reportMap);
    }

	public static void reportDownloadSuccess(AdExposureInfo adExposureInfo, AdOrderItem adOrderItem, String targetId, int downloadType) {
        if(adExposureInfo == null || adOrderItem == null){
            return;
        }
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadSuccessReport :");
        HashMap<String, String> reportMap = ReportParamsBuilder.buildReportMap(adExposureInfo, adOrderItem, targetId, downloadType);
        UserEventReporter.reportUserEvent("QAdResourceDownloadSuccess", reportMap);
        QAdLog.info("QAdBaseMTAReport", "doResourceDownloadSuccessReport, reportKey:QAdResourceDownloadSuccess reportMap:" + reportMap);

    }

}
