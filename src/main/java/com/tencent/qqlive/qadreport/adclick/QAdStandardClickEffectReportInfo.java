/*
 * Builds the effect report of one ad click from a JCE order, a JCE action with its position, a
 * bare effect report or a PB order. Every factory returns null when the effect report is absent.
 * The report body is the effect url with the action id, click id, channel, sequences and current
 * time filled into its macros, and the domain comes from the same url. The parameters add the two
 * ids to the base class's map, and the report goes out as an effect event.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.core.QADStandardReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;

import java.util.HashMap;

/**
 * The effect report of a click: what came of it (an action id such as an app opened or a
 * download finished) under the click id the click report's answer gave, filled into the order's
 * effect report url.
 */
public class QAdStandardClickEffectReportInfo extends QADStandardReportBaseInfo {
    /**
     * Both ids may be null; reportParams then leaves them out.
     */
    private final String mActionId;
    private final String mClickId;

    public QAdStandardClickEffectReportInfo(AdReport effectReport, String adId, String adPos, String adReportKey,
                                            String adReportParams, String actionId, String clickId) {
        // The two trailing base constructor arguments are passed as null.
        super(effectReport, adId, adPos, adReportKey, adReportParams, null, null);
        mActionId = actionId;
        mClickId = clickId;
    }

    /**
     * From the order's action; null without its effect report.
     */
    public static QAdStandardClickEffectReportInfo createClickReportInfo(AdOrderItem orderItem, String actionId,
                                                                         String clickId) {
        if (orderItem == null) {
            return null;
        }
        // The delegate takes clickId before actionId, so the arguments are swapped back into place
        // here. Keep this pairing when editing either signature.
        return createClickReportInfo(orderItem.orderId, orderItem.adAction, orderItem.positionItem, clickId, actionId);
    }

    public static QAdStandardClickEffectReportInfo createClickReportInfo(String orderId, AdAction adAction,
                                                                         AdPositionItem positionItem, String clickId,
                                                                         String actionId) {
        // The action, its report and the effect report inside it must all exist, or no report is
        // built.
        if (adAction == null || adAction.actionReport == null || adAction.actionReport.effectReport == null) {
            return null;
        }
        QAdStandardClickEffectReportInfo info = new QAdStandardClickEffectReportInfo(adAction.actionReport.effectReport,
                orderId, positionItem == null ? null : positionItem.adSpace, adAction.actionReport.adReportKey,
                adAction.actionReport.adReportParams, actionId, clickId);
        // Without a position, adPos is null and the channel and both sequences keep the base
        // class's values.
        if (positionItem != null) {
            info.mChannelId = positionItem.channelId;
            info.mPos = positionItem.position;
            info.mAbsPos = positionItem.absPosition;
        }
        return info;
    }

    /**
     * Takes adPos directly and sets no channel or sequence, so those macros get the base class's
     * values.
     */
    public static QAdStandardClickEffectReportInfo createClickReportInfo(String adId, AdReport effectReport, String adPos,
                                                                         String actionId, String clickId,
                                                                         String adReportKey, String adReportParams) {
        if (effectReport == null) {
            return null;
        }
        return new QAdStandardClickEffectReportInfo(effectReport, adId, adPos, adReportKey, adReportParams, actionId,
                clickId);
    }

    /**
     * From a PB order's effect report; null without it.
     */
    public static QAdStandardClickEffectReportInfo createPBClickEffectReportInfo(
            com.tencent.qqlive.protocol.pb.AdOrderItem orderItem, String actionId, String clickId) {
        if (orderItem == null) {
            return null;
        }
        // The PB order's effect report is converted to a JCE AdReport. On the PB path there is no
        // adPos, channel or sequence.
        AdReport effectReport = PBConvertUtils.getJCEAdReport(orderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
        if (effectReport == null) {
            return null;
        }
        return new QAdStandardClickEffectReportInfo(effectReport, orderItem.order_id, null, orderItem.ad_report_key,
                orderItem.ad_report_param, actionId, clickId);
    }

    @Override
    public String buildReportBody() {
        // When getUrlBody yields null there is nothing to fill, and null is returned.
        String body = QAdUrlUtil.getUrlBody(adReport == null ? null : adReport.url);
        if (body == null) {
            return null;
        }
        // String.replace swaps every occurrence. "__SEQ__" never occurs inside "__ABS_SEQ__",
        // because only one underscore comes before SEQ there, so the two sequence macros cannot
        // clash; mPos 2 and mAbsPos 7 fill them as "2" and "7". The timestamp is read on each
        // call.
        return body.replace("__ACTION_ID__", getSafeString(mActionId))
                .replace("__CLICK_ID__", getSafeString(mClickId))
                .replace("__CHANNEL_ID__", getSafeString(mChannelId))
                .replace("__SEQ__", String.valueOf(mPos))
                .replace("__ABS_SEQ__", String.valueOf(mAbsPos))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public String buildReportDomain() {
        return QAdUrlUtil.getUrlDomain(adReport == null ? null : adReport.url);
    }

    @Override
    public HashMap<String, String> reportParams() {
        // Starts from the base class's map and adds actionId and clickId only when they are
        // non-null.
        HashMap<String, String> params = super.reportParams();
        if (mActionId != null) {
            params.put("actionId", mActionId);
        }
        if (mClickId != null) {
            params.put("clickId", mClickId);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // Sent as an effect event, with the base class's needRetry flag.
        QAdReporter.reportEffectEvent(this, needRetry, reportListener);
    }
}
