/*
 * Checks PageRequestListener, which fills a landing-load funnel report from a click's timing data.
 * reportStart sets status 1 and copies the click's landing and progress types, its ad fields and
 * the time since the click. reportFinish sets status 2 and adds the success flag. With no click
 * the report keeps status 0 and gets no ad fields.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PageRequestListenerTest {

    @Test
    public void startAndFinishReportTheClicksLandingWithItsAdAndCost() {
        ClickReport click = new ClickReport();
        click.adId = "ad1";
        click.adPos = "pos1";
        click.requestId = "req1";
        click.pageLandingType = 4;
        click.webviewProgressType = 2;
        // Backdates the click by 350 ms of elapsed realtime, so the start's time_cost must be at
        // least 350.
        click.startTime = SystemClock.elapsedRealtime() - 350;
        PageRequestListener listener = new PageRequestListener(click);

        listener.reportStart();
        Map<String, Object> start = listener.reportInfo.getReportParams();
        assertEquals(1, start.get("report_status"));
        assertEquals(4, start.get("page_landing_type"));
        assertEquals(2, start.get("webview_progress_type"));
        assertEquals("ad1", start.get("ad_id"));
        assertTrue((Long) start.get("time_cost") >= 350);
        // Success is known only at finish, so the start report carries no is_success key.
        assertFalse(start.containsKey("is_success"));

        listener.reportFinish(true);
        // The same reportInfo is read again after finish; its status moves from 1 to 2 and the
        // request id is present.
        Map<String, Object> finish = listener.reportInfo.getReportParams();
        assertEquals(2, finish.get("report_status"));
        assertEquals(1, finish.get("is_success"));
        assertEquals("req1", finish.get("ad_request_id"));
        assertEquals("ad_conversionfunnel_scd_page_landing_load", listener.reportInfo.getReportKey());
    }

    @Test
    public void withoutTimingDataNothingIsFilled() {
        // Without a click, neither call fills anything.
        PageRequestListener listener = new PageRequestListener(null);
        listener.reportStart();
        listener.reportFinish(true);
        Map<String, Object> params = listener.reportInfo.getReportParams();
        assertEquals(0, params.get("report_status"));
        assertFalse(params.containsKey("ad_id"));
    }
}
