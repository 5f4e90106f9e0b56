/*
 * Builds an ad exposure report from an order item and sends it through QAdReporter. The private
 * constructor is reached only through createExposureInfo. That factory uses the setting code to
 * choose which exposure report entry to attach and keeps the code as exposureType. reportParams
 * then adds ad id, position, exposureType and the base class's key/params pairs.
 */
package com.tencent.qqlive.qadreport.adexposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public class QAdAdxExposureReportInfo extends QAdAdxReportBaseInfo {
    private int exposureType;

    private QAdAdxExposureReportInfo(int exposureType, AdReport report, String adId, String adPos,
        String adReportKey, String adReportParams, Map<String, String> extraParams) {
        super(report, adId, adPos, adReportKey, adReportParams, extraParams);
        this.exposureType = exposureType;
    }

    /**
     * Returns null only when orderItem is null. For setting 1000 the first entry of
     * originExposureReportList is used, and for 1001 the first of exposureReportList. Any other
     * code, or a null or empty list, still returns an object, but with a null report.
     */
    public static QAdAdxExposureReportInfo createExposureInfo(final AdOrderItem orderItem, int adxAppSetting,
        HashMap<String, String> extraParams) {
        if (orderItem == null) {
            return null;
        }

        AdReport exposureAdReport = null;
        if (adxAppSetting == 1000) {
            // 裸曝
            if (orderItem.exposureItem != null && orderItem.exposureItem.originExposureReportList != null &&
                orderItem.exposureItem.originExposureReportList.size() > 0) {
                exposureAdReport = orderItem.exposureItem.originExposureReportList.get(0);
            }
        } else if (adxAppSetting == 1001) {
            // 渲染曝光
            if (orderItem.exposureItem != null && orderItem.exposureItem.exposureReportList != null &&
                orderItem.exposureItem.exposureReportList.size() > 0) {
                exposureAdReport = orderItem.exposureItem.exposureReportList.get(0);
            }
        }

        // A missing exposureItem or positionItem gives an empty string here. A present item's
        // field is passed through unchanged, so it can still be null.
        String adReportKey = orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportKey;
        String adReportParams = orderItem.exposureItem == null ? "" : orderItem.exposureItem.adReportParams;
	    String adSpace = orderItem.positionItem == null ? "" : orderItem.positionItem.adSpace;

        return new QAdAdxExposureReportInfo(adxAppSetting, exposureAdReport, orderItem.orderId, adSpace,
            adReportKey, adReportParams, extraParams);
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> map = new HashMap<>();
        if (null != adId) {
            map.put("adId", adId);
        }
        if (null != adPos) {
            map.put("adPos", adPos);
        }
        // exposureType is always written, for example "1001" for render exposure. adId and adPos
        // are skipped when null.
        map.put("exposureType", String.valueOf(exposureType));
        HashMap<String, String> adReportKeyAndParams = adReportKeyAndParams();
        // Keys from adReportKeyAndParams overwrite earlier entries with the same name.
        if (adReportKeyAndParams.size() > 0) {
            map.putAll(adReportKeyAndParams);
        }
        return map;
    }

    @Override
    public void sendReport(final ReportListener reportListener) {
        // Uses the needRetry flag inherited from the base class.
        QAdReporter.reportExposure(this, needRetry, reportListener);
    }
}
