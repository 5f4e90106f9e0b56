/*
 * Builds and sends reports for ad slots that produced no ad. One factory takes an order item, and
 * the other takes the report pieces directly plus a retry flag. reportParams matches the exposure
 * report except that it has no exposureType entry. sendReport routes through reportEmptyAdInfo.
 */
package com.tencent.qqlive.qadreport.adexposure;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdAdxReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.HashMap;
import java.util.Map;

public class QAdEmptyReportInfo extends QAdAdxReportBaseInfo {

    private QAdEmptyReportInfo(AdReport report, String adId, String adPos, String adReportKey, String adReportParams,
        Map<String, String> extraParams) {
        super(report, adId, adPos, adReportKey, adReportParams, extraParams);
    }

    /**
     * Returns null unless the order item has an exposureItem with an emptyReport whose url is
     * non-empty, and also a positionItem.
     */
    public static QAdEmptyReportInfo createEmptyInfo(final AdOrderItem orderItem, HashMap<String, String> extraParams) {
        if (orderItem == null || orderItem.exposureItem == null
            || orderItem.exposureItem.emptyReport == null
            || TextUtils.isEmpty(orderItem.exposureItem.emptyReport.url)) {
            return null;
        }
        if (orderItem.positionItem == null) {
            return null;
        }

        AdReport emptyReport = orderItem.exposureItem.emptyReport;
        String adReportKey = orderItem.exposureItem.adReportKey;
        String adReportParams = orderItem.exposureItem.adReportParams;

        // adId and adPos are empty strings, not null, so reportParams still writes both keys with
        // "" values.
        return new QAdEmptyReportInfo(emptyReport, "", "", adReportKey, adReportParams, extraParams);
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
        HashMap<String, String> adReportKeyAndParams = adReportKeyAndParams();
        if (adReportKeyAndParams.size() > 0) {
            map.putAll(adReportKeyAndParams);
        }
        return map;
    }

    @Override
    public void sendReport(final ReportListener reportListener) {
        QAdReporter.reportEmptyAdInfo(this, needRetry, reportListener);
    }

    /**
     * This overload is synchronized on the class lock and passes null extraParams. It calls
     * setNeedRetry before returning, so the caller's retry choice applies when sendReport runs.
     */
    public static synchronized QAdEmptyReportInfo createEmptyInfo(
        final AdReport emptyReport, final String adId,
        final String adPos, final String adReportKey,
        final String adReportParams, final boolean needRetry
    ) {
        QAdEmptyReportInfo info = new QAdEmptyReportInfo(emptyReport, adId, adPos, adReportKey,
            adReportParams, null);
        info.setNeedRetry(needRetry);
        return info;
    }
}
