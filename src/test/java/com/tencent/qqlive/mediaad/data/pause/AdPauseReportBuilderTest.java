/*
 * Checks how AdPauseReportBuilder maps action messages to pause-ad reports. Some message codes
 * give an effect reporter with a fixed actionId, carrying the click id when the payload is an
 * open-app response; others give null. A separate lookup gives a wisdom action id or null.
 */
package com.tencent.qqlive.mediaad.data.pause;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionMessage;
import com.tencent.qqlive.qadreport.adaction.openappaction.OpenAppResponse;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdPauseReportBuilderTest {

    /**
     * Builds an order whose effect report URL holds a placeholder for the action id.
     */
    private static AdOrderItem orderWithEffectReport() {
        AdOrderItem order = new AdOrderItem();
        order.orderId = "order-1";
        order.adAction = new AdAction();
        order.adAction.actionReport = new AdActionReport();
        order.adAction.actionReport.effectReport = new AdReport();
        order.adAction.actionReport.effectReport.url = "https://effect.example/report?a=__ACTION_ID__";
        return order;
    }

    @Test
    public void openAppMessagesMapToEffectAndWisdomActions() {
        OpenAppResponse response = new OpenAppResponse();
        response.clickId = "click-9";
        AdEffectReporter reporter = AdPauseReportBuilder.buildEffectClickReport(orderWithEffectReport(),
                ActionMessage.create(8, response));
        HashMap<String, String> params = reporter.getParams();
        // Code 8 with an OpenAppResponse gives actionId 191 and carries the response's click id
        // into the params.
        assertEquals("191", params.get("actionId"));
        assertEquals("click-9", params.get("clickId"));
        // Code 6 with no payload still yields a reporter, with actionId 196.
        assertEquals("196", AdPauseReportBuilder.buildEffectClickReport(orderWithEffectReport(),
                ActionMessage.create(6, null)).getParams().get("actionId"));
        // an action the pause ad has no effect id for, or a message of another kind, reports nothing
        assertNull(AdPauseReportBuilder.buildEffectClickReport(orderWithEffectReport(), ActionMessage.create(4, null)));
        assertNull(AdPauseReportBuilder.buildEffectClickReport(orderWithEffectReport(), ActionMessage.create(7, "text")));

        // Wisdom ids are looked up on their own: code 5 gives 1000019, and code 4 again gives
        // null.
        assertEquals("1000019", AdPauseReportBuilder.getWisdomActionId(ActionMessage.create(5, null)));
        assertNull(AdPauseReportBuilder.getWisdomActionId(ActionMessage.create(4, null)));
    }
}
