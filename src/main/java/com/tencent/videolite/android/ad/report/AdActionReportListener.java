/*
 * Listens for ad action messages for one order and turns each message into up to two reports. A
 * wisdom report is sent when wisdom reporting is enabled and a wisdom id can be derived. An effect
 * report is then sent when both an action id and a click link can be derived. The order item given
 * at construction is kept for building the effect model, and its order id is copied for both
 * reports and their log lines.
 */
package com.tencent.videolite.android.ad.report;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.videolite.android.ad.action.converter.AdActionConverter;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.message.ActionMessage;
import com.tencent.videolite.android.ad.report.datamodel.EffectReport;
import com.tencent.videolite.android.ad.report.wisdom.WisdomReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.component.log.LogUtil;

public class AdActionReportListener implements ActionHandler.ActionListener {

    private String orderId;
    private AdOrderItem orderItem;
    private boolean wisdomReportEnabled;

    /**
     * Reads order_id from orderItem straight away, so a null orderItem throws NullPointerException
     * here.
     */
    public AdActionReportListener(AdOrderItem orderItem, boolean wisdomReportEnabled) {
        this.orderId = orderItem.order_id;
        this.orderItem = orderItem;
        this.wisdomReportEnabled = wisdomReportEnabled;
    }

    @Override
    public void onEvent(ActionMessage message) {
        reportWisdomAction(message);
        reportEffectAction(message);
    }; // end onEvent

    private void reportWisdomAction(ActionMessage actionMessage) {
        String wisdomId = AdActionConverter.getWisdomReportId(actionMessage);
        // Both conditions must hold; when wisdom reporting is disabled, nothing is logged or sent,
        // even if an id exists.
        if (wisdomReportEnabled && wisdomId != null) {
            LogUtil.warn("FeedAdActionHandlerEventListener", "[GP]"
                    + "[WisdomReport]"
                    + " orderID:" + orderId
                    + " actionID:" + wisdomId);
            WisdomReporter.reportWisdom(wisdomId, orderId, "");
        }
    }

    private void reportEffectAction(ActionMessage actionMessage) {
        String actionId = AdActionConverter.getHandlerEventId(actionMessage);
        String clickId = AdActionConverter.getClickResponseLink(actionMessage);
        LogUtil.warn("FeedAdActionHandlerEventListener", "[SPA]"
                + "[EffectReport]"
                + " orderID:" + orderId
                + " actionID:" + actionId
                + " clickID:" + clickId);
        // The ids are logged before this check, so a missing value still shows up in the log as
        // "null".
        if (actionId == null || clickId == null) {
            return;
        }

        // 构造效果上报 Model
        EffectReport model = EffectReport.create(orderItem, actionId, clickId);
        // EffectReport.create may return null, and then nothing is sent; any result is dropped
        // because no listener is given.
        if (model != null) {
            model.report((ResultListener) null);
        }
    }

} // end AdActionReportListener
