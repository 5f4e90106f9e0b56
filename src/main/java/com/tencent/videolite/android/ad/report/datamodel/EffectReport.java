package com.tencent.videolite.android.ad.report.datamodel;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;

import java.util.HashMap;

/**
 * The effect report of an order (what happened after the click, such as the app opened): its
 * effect report URL with the action id and the click id filled in.
 */
public class EffectReport extends AdReportBase {

    private final String actionId;
    private final String clickId;

    private EffectReport(AdReport adReport, AdOrderItem order, String actionId, String clickId) {
        super(adReport, order.order_id, null, order.ad_report_key, order.ad_report_param);
        this.actionId = actionId;
        this.clickId = clickId;
    }

    /**
     * Null without an order or its effect report.
     */
    public static EffectReport create(AdOrderItem order, String actionId, String clickId) {
        if (order == null) {
            return null;
        }
        AdReport report = findReport(order, AdReportType.AD_REPORT_TYPE_EFFECT);
        return report == null ? null : new EffectReport(report, order, actionId, clickId);
    }

    @Override
    public String getUrl() {
        if (adReport.report_urls == null || adReport.report_urls.isEmpty()) {
            return null;
        }
        return adReport.report_urls.get(0)
                .replace("__ACTION_ID__", actionId == null ? "" : actionId)
                .replace("__CLICK_ID__", clickId == null ? "" : clickId);
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("actionId", actionId == null ? "" : actionId);
        return params;
    }

    @Override
    public void report(ResultListener resultListener) {
        AdEventReporter.reportEffectEvent(this, needRetry, resultListener);
    }
}
