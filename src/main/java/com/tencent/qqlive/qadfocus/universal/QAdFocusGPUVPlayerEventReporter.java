/*
 * Extends the GP player event reporter so that focus ads can also send wisdom (mind) action
 * reports for the current order.
 */
package com.tencent.qqlive.qadfocus.universal;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.universal.report.QAdGPUVPlayerEventReporter;

public class QAdFocusGPUVPlayerEventReporter extends QAdGPUVPlayerEventReporter {
    public QAdFocusGPUVPlayerEventReporter(AdOrderItem orderItem) {
        super(orderItem);
    }

    public void handleMindEvent(String actionId) {
        // Reports the given action id against the inherited order id, with an empty string as the
        // third argument.
        QAdAdxWisdomReporter.reportWisdom(actionId, mOderId, "");
    }
}
