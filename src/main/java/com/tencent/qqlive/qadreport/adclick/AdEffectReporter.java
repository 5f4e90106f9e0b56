/*
 * Builds and sends the effect report of a click. The create factories take the effect report url,
 * order id, ad position, report key and params, plus an effect code and click id. getReportUrl2
 * fills those two values into the url's query, and getParams adds them as parameters. sendReport
 * hands the reporter to AdReporter.reportEffect with the base class's enabled flag.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;

/**
 * The effect report of a click (an app opened, a download started, finished or installed …):
 * the effect code (action id) and the click id filled into the order's effect report url.
 */
public class AdEffectReporter extends AdReportBase {
    /**
     * Not final: setEffectCode changes it so one reporter can send several stages, while the click
     * id stays fixed.
     */
    private String effectCode;
    private final String clickId;

    private AdEffectReporter(AdReport effectReport, String adId, String adPos, String adReportKey,
                             String adReportParams, String effectCode, String clickId) {
        super(effectReport, adId, adPos, adReportKey, adReportParams);
        this.effectCode = effectCode;
        this.clickId = clickId;
    }

    /**
     * Null without the order's action effect report.
     */
    public static AdEffectReporter create(AdOrderItem orderItem, String actionId, String clickId) {
        // A null order gives null; otherwise the order's id, action and position are passed on.
        if (orderItem == null) {
            return null;
        }
        return create(orderItem.orderId, orderItem.adAction, orderItem.positionItem, actionId, clickId);
    }

    public static AdEffectReporter create(String orderId, AdAction adAction, AdPositionItem positionItem,
                                          String actionId, String clickId) {
        // Any missing link down to effectReport gives null, while a null positionItem only leaves
        // the ad position null.
        if (adAction == null || adAction.actionReport == null || adAction.actionReport.effectReport == null) {
            return null;
        }
        return new AdEffectReporter(adAction.actionReport.effectReport, orderId,
                positionItem == null ? null : positionItem.adSpace, adAction.actionReport.adReportKey,
                adAction.actionReport.adReportParams, actionId, clickId);
    }

    public static AdEffectReporter create(String orderId, AdReport effectReport, String adPos, String actionId,
                                          String clickId, String adReportKey, String adReportParams) {
        if (effectReport == null) {
            return null;
        }
        return new AdEffectReporter(effectReport, orderId, adPos, adReportKey, adReportParams, actionId, clickId);
    }

    /**
     * The effect code replaces the action id, so one report can be sent for each stage.
     */
    public void setEffectCode(String effectCode) {
        this.effectCode = effectCode;
    }

    @Override
    public String getReportUrl2() {
        // When getUrlBody returns null, the url goes back unchanged with its placeholders
        // unfilled.
        String url = adReport == null ? null : adReport.url;
        String body = QAdUrlUtil.getUrlBody(url);
        if (body == null) {
            return url;
        }
        // The body is rewritten as text. For example, a=__ACTION_ID__&c=__CLICK_ID__ with effect
        // code 191 and click id x1 becomes a=191&c=x1, then is rejoined to the domain after "?".
        body = body.replace("__ACTION_ID__", orEmpty(effectCode)).replace("__CLICK_ID__", orEmpty(clickId));
        return QAdUrlUtil.getUrlDomain(url) + "?" + body;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Null fields are left out, and adSource goes out under the key adPos.
        HashMap<String, String> params = buildParams();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adSource != null) {
            params.put("adPos", adSource);
        }
        if (effectCode != null) {
            params.put("actionId", effectCode);
        }
        if (clickId != null) {
            params.put("clickId", clickId);
        }
        return params;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.reportEffect(this, enabled, callback);
    }

    /**
     * Same as sendReport.
     */
    public void report(ReportCallback callback) {
        sendReport(callback);
    }
}
