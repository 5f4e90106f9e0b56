/*
 * Acts as the callback of an open-app action. When the action posts a message, it converts the
 * message id into an effect-report action id, takes the click id from the message payload, and
 * sends an effect report for the order item it was built with. A null order item, an unknown
 * message id or a payload of the wrong type ends the path without a report.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

public class OpenAppActionListener implements BaseAction.ActionCallback {
    private AdOrderItem orderItem;

    /**
     * Package-private, so only classes in this package create listeners; the order item may be
     * null, in which case every message is ignored.
     */
    OpenAppActionListener(AdOrderItem orderItem) {
        this.orderItem = orderItem;
    }

    @Override
    public void onMessage(ActionMessage message) {
        handleClick(message);
    }

    private void handleClick(ActionMessage message) {
        if (orderItem != null) {
            AdEffectReporter effectReporter = buildEffectReport(orderItem, message);
            if (effectReporter != null) {
                // Sent with no callback, so the outcome of the report is not observed here.
                effectReporter.sendReport((ReportCallback) null);
            }
        }
    }

    private static AdEffectReporter buildEffectReport(AdOrderItem orderItem, ActionMessage message) {
        if (orderItem == null || message == null) {
            return null;
        }
        String actionID;
        // maps the action event type to the effect report action id
        switch (message.getId()) {
            // Only ids 6, 7, 8 and 19 produce a report; for example, a message with id 8 sends
            // action id "191", while any other id is logged as an error and dropped.
            case 6:
                actionID = "196";
                break;
            case 7:
                actionID = "195";
                break;
            case 8:
                actionID = "191";
                break;
            case 19:
                actionID = "187";
                break;
            default:
                QAdLog.error("QAdDeepLinkOpenAppClickHandler","ActionHandlerEventConst type error");
                return null;
        }
        String clickID = null;
        try {
            // A payload that is not an OpenAppResponse throws ClassCastException, which is caught
            // below to skip the report; a null payload passes and leaves clickID null, and that is
            // still reported.
            OpenAppResponse info = (OpenAppResponse) message.getMessage();
            if (info != null) {
                clickID = info.clickId;
            }
        } catch (Exception e) {
            QAdLog.error("QAdDeepLinkOpenAppClickHandler","QADClickAdReportResponseInfo type error");
            return null;
        }
        QAdLog.debug("QAdDeepLinkOpenAppClickHandler","[SPA][EffectReport] orderID:"+ orderItem.orderId + " actionID:" + actionID + " clickID:" + clickID);
        AdEffectReporter adEffectReporter = AdEffectReporter.create(orderItem, actionID, clickID);
        return adEffectReporter;
    }
}
