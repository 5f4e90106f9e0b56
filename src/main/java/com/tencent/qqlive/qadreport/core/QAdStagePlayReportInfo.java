/*
 * Builds and sends stage-play exposure reports for an ad order that arrives as a protobuf message.
 * createStageExposureInfo converts the protobuf AdReport to the JCE form and picks a
 * report-type-specific map to fill channel and sequence data. buildReportBody then replaces the
 * URL macros with live values, and reportParams merges the fixed, extra and key parameters.
 * sendReport hands the finished object to QAdReporter.reportPlayStage.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class QAdStagePlayReportInfo extends QADStandardReportBaseInfo{

    /**
     * Returns null when the order item or report is null, or when the JCE conversion yields null,
     * so callers must check the result.
     */
    public static QAdStagePlayReportInfo createStageExposureInfo(AdOrderItem adOrderItem,
            int exposureType, int reportType, AdReport adReport) {

        if (adOrderItem == null || adReport == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdReport jceAdReport =
                (com.tencent.qqlive.ona.protocol.jce.AdReport) JCEConvertManager.get().convert(adReport);
        if (jceAdReport == null) {
            return null;
        }
        QAdStagePlayReportInfo qAdStagePlayReportInfo = new QAdStagePlayReportInfo();
        Map<String, String> spaReportMap;

        // reportType 1 selects the range-exposure map and 2 the range-play map; any other value,
        // including 0, falls back to the plain exposure map.
        switch (reportType) {
            case 1:
                spaReportMap = PBConvertUtils.getSpaReportMap(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_EXPOSURE);
                break;
            case 2:
                spaReportMap = PBConvertUtils.getSpaReportMap(adOrderItem, AdReportType.AD_REPORT_TYPE_RANGE_PLAY);
                break;
            default:
                spaReportMap = PBConvertUtils.getSpaReportMap(adOrderItem, AdReportType.AD_REPORT_TYPE_EXPOSURE);
                break;
        }

        qAdStagePlayReportInfo.adReportParams = adOrderItem.ad_report_param;
        qAdStagePlayReportInfo.adReportKey = adOrderItem.ad_report_key;
        qAdStagePlayReportInfo.exposureType = exposureType;
        // The raw reportType is stored as exposureReportType, and exposureType is stored
        // separately as the value sent in the URL.
        qAdStagePlayReportInfo.exposureReportType = reportType;
        qAdStagePlayReportInfo.adReport = jceAdReport;
        qAdStagePlayReportInfo.adId = adOrderItem.order_id;
        qAdStagePlayReportInfo.setPbMTAReportMap(adOrderItem.mta_report_dict);

        // The map is read only when it is non-empty, so otherwise channel and positions keep their
        // defaults. Sequence strings go through parseInt with 0 as the fallback, so "3" gives a
        // position of 3.
        if (!AdCoreUtils.isEmpty(spaReportMap)) {
            qAdStagePlayReportInfo.mChannelId = spaReportMap.get("__CHANNEL_ID__");
            qAdStagePlayReportInfo.mPos = QADUtil.parseInt(spaReportMap.get("__SEQ__"), 0);
            qAdStagePlayReportInfo.mAbsPos = QADUtil.parseInt(spaReportMap.get("__ABS_SEQ__"), 0);
        }

        return qAdStagePlayReportInfo;
    }

    private static final String TAG = "QAdStandardExposureReportInfo";

    public int exposureType;
    public int exposureReportType;

    /**
     * Extra parameters merged in reportParams after the fixed keys, so an entry named adId, adPos
     * or exposureType replaces the fixed value.
     */
    private Map<String, String> otherReportParams;

    public QAdStagePlayReportInfo() {
        // All base fields start null; the factory assigns the real values afterwards.
        super(null, null, null, null, null, null, null);
    }

    @Override
    public String buildReportBody() {
        String url = null;
        if (this.adReport != null) {
            url = this.adReport.url;
        }
        String tmpUrl = QAdUrlUtil.getUrlBody(url);
        // A null body means there is nothing to substitute, so null goes back to the caller.
        if (tmpUrl == null) {
            return null;
        }

        // String.replace swaps every occurrence of each macro. A null channel becomes "", and the
        // timestamp is taken at build time, so each call produces a fresh value.
        tmpUrl = tmpUrl.replace("__EXPOSURE_TYPE__", String.valueOf(exposureType));
        tmpUrl = tmpUrl.replace("__CHANNEL_ID__", mChannelId == null ? "" : mChannelId);
        tmpUrl = tmpUrl.replace("__SEQ__", String.valueOf(mPos));
        tmpUrl = tmpUrl.replace("__ABS_SEQ__", String.valueOf(mAbsPos));
        tmpUrl = tmpUrl.replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
        // Always 0 here, because this report is never a failure report.
        tmpUrl = tmpUrl.replace("__FAIL_REASON__", String.valueOf(0));    // <= 非失败上报， 这个宏设置为0即可
        tmpUrl = tmpUrl.replace("__NET_STATUS__", String.valueOf(QAdDeviceUtils.getNetTypeForSPAReport()));
        return tmpUrl;
    }

    @Override
    public String buildReportDomain() {
        // Same derivation as the body: the domain comes from adReport.url, and it is null-tolerant
        // when adReport is absent.
        String url = null;
        if (this.adReport != null) {
            url = this.adReport.url;
        }
        return QAdUrlUtil.getUrlDomain(url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Insertion order sets priority: fixed keys first, then otherReportParams, then the key
        // parameters, with later puts overriding earlier ones.
        HashMap<String, String> reportParams = new HashMap<>();

        if (this.adId != null) {
            reportParams.put("adId", this.adId);
        }
        if (this.adPos != null) {
            reportParams.put("adPos", this.adPos);
        }
        reportParams.put("exposureType", String.valueOf(this.exposureType));
        if (otherReportParams != null) {
            reportParams.putAll(otherReportParams);
        }

        // The size() call assumes adReportKeyAndParams returns a non-null map.
        HashMap<String,String> keyParams = adReportKeyAndParams();
        if(keyParams.size() > 0){
            reportParams.putAll(keyParams);
        }

        return reportParams;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdLog.i(TAG, "sendReport " + ", type = " + this.exposureType);

        // needRetry comes from the base class and decides whether the reporter retries.
        QAdReporter.reportPlayStage(this, needRetry, listener);
    }

    public void setOtherReportParams(Map<String, String> otherReportParams) {
        // The map reference is stored as given, so later changes to it show up the next time
        // reportParams runs.
        this.otherReportParams = otherReportParams;
    }
}
