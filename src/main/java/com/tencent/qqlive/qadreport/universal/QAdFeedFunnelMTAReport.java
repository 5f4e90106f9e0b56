package com.tencent.qqlive.qadreport.universal;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

/**
 * The steps of a feed ad's click funnel (1 click, 2 split page, 3 action, 4 web page, 5 download,
 * 6/7 open app, …) as user events, with the ad's ids and keys.
 */
public class QAdFeedFunnelMTAReport {
    private static final String EVENT_CLICK_STEP = "QAdFeedAdClickFunnelStep";

    /**
     * A step of the click on the order, before its report info exists.
     */
    public static void doFeedAdMTAClickStepReport(int step, AdOrderItem orderItem, int actionType, int uniAdType) {
        if (orderItem == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        putIfNotNull(params, "adId", orderItem.order_id);
        putIfNotNull(params, "adReportKey", orderItem.ad_report_key);
        putIfNotNull(params, "adReportParams", orderItem.ad_report_param);
        params.put("actionType", String.valueOf(actionType));
        params.put("uniAdType", String.valueOf(uniAdType));
        report(step, params);
    }

    /**
     * A step of the click that the report info describes.
     */
    public static void doFeedAdMTAClickStepReport(int step, QAdReportBaseInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        putIfNotNull(params, "adId", reportInfo.adId);
        putIfNotNull(params, "adPos", reportInfo.adPos);
        params.putAll(reportInfo.adReportKeyAndParams());
        if (reportInfo instanceof QAdStandardClickReportInfo) {
            QAdStandardClickReportInfo clickReportInfo = (QAdStandardClickReportInfo) reportInfo;
            params.put("actionType", String.valueOf(clickReportInfo.getActType()));
            params.put("uniAdType", String.valueOf(clickReportInfo.uniAdType));
        }
        report(step, params);
    }

    private static void report(int step, HashMap<String, String> params) {
        params.put("funnelStep", String.valueOf(step));
        QAdMTAReportUtils.reportUserEvent(EVENT_CLICK_STEP, params);
    }

    private static void putIfNotNull(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
