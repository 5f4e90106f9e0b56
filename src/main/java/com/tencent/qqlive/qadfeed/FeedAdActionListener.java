/*
 * Receives action messages for one feed ad and turns each one into up to two reports. An ADX
 * wisdom report is sent when it is enabled and the message maps to a wisdom action. An effect
 * report is sent when both an action ID and a click ID can be derived from the message. The order
 * ID, ad action and position item are fixed at construction and reused by every report.
 */
package com.tencent.qqlive.qadfeed;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;
import com.tencent.qqlive.qadreport.adx.AdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

public class FeedAdActionListener implements BaseAction.ActionCallback {

    private String orderId;
    private AdAction adAction;
    private AdPositionItem positionItem;
    private boolean wisdomReportEnabled;

    public FeedAdActionListener(String orderId, AdAction adAction, AdPositionItem positionItem,
            boolean wisdomReportEnabled) {
        this.orderId = orderId;
        this.adAction = adAction;
        this.positionItem = positionItem;
        this.wisdomReportEnabled = wisdomReportEnabled;
    }


    @Override
    public void onMessage(ActionMessage message) {
        // Wisdom reporting runs before effect reporting, and each checks its own conditions, so
        // one message may trigger both reports, one of them or neither.
        reportWisdom(message);
        reportEffect(message);
    }

    /**
     * 上报智能投放
     */
    private void reportWisdom(ActionMessage actionMessage) {
        String wisdomAction = AdFeedActionConverter.getWisdomReportAction(actionMessage);
        // Both the constructor flag and a non-null converted action are required; if either is
        // missing, nothing is sent and nothing is logged.
        if (wisdomReportEnabled && wisdomAction != null) {
            QAdLog.info("FeedAdActionHandlerEventListener", "[GP][WisdomReport] orderID:" + orderId + " actionID:" + wisdomAction);
            AdxWisdomReporter.reportAdxWisdom(wisdomAction, orderId, "");
        }
    }

    /**
     * 上报效果广告
     */
    private void reportEffect(ActionMessage actionMessage) {
        String actionID = AdFeedActionConverter.getActionHandlerEvent(actionMessage);
        String clickID = AdFeedActionConverter.getOpenAppPackage(actionMessage);
        QAdLog.info("FeedAdActionHandlerEventListener", "[SPA][EffectReport] orderID:" + orderId + " actionID:" + actionID + " clickID:" + clickID);

        // The click ID here is the open-app package derived from the message; if either value is
        // null, the effect report is skipped, but the log line above is still written.
        if (actionID == null || clickID == null) {
            return ;
        }

        AdEffectReporter reporter = AdEffectReporter.create(orderId,
                adAction, positionItem, actionID, clickID);
        // A null reporter from create is skipped; otherwise the report is sent with no callback,
        // so its outcome is not observed here.
        if (reporter != null) {
            reporter.report((ReportCallback) null);
        }
    }

}
