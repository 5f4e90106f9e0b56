/*
 * Checks that ChainVrReporter holds a funnel report sent before VR reporting is initialised, and
 * emits it once setVrInit is called. An interceptor captures the emitted events. The report's
 * status, success flag and cost are expected in the event params as report_status=35, is_success=1
 * and time_cost=120.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.qqlive.qadreport")
public class ChainVrReporterTest {

    @Test
    public void funnelReportIsHeldUntilVrInitThenSent() throws Exception {
        // Copy-on-write because the event may be added on another thread while the test thread
        // polls the list.
        final List<Object[]> events = new CopyOnWriteArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        VideoReport.setEventInterceptor(new EventInterceptor() {
            @Override
            public void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams) {
                events.add(new Object[] {eventName, eventParams});
            }
        });
        QAdWebViewReport report = new QAdWebViewReport().setReportStatus(35);
        // setSuccess(true) is expected to show up as is_success=1 in the emitted params.
        report.setSuccess(true).setCostTime(120);

        ChainVrReporter.INSTANCE.doVRChainReport(report);
        // Gives any asynchronous send 300 ms to happen, so an empty list here means the report was
        // really held.
        Thread.sleep(300);
        assertTrue(events.isEmpty());

        ChainVrReporter.INSTANCE.setVrInit();
        // Polls up to 50 times at 100 ms, about 5 s in all, and stops as soon as one event
        // arrives.
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, events.size());
        assertEquals("ad_conversionfunnel_scd_webview_initialize", events.get(0)[0]);
        String params = String.valueOf(events.get(0)[1]);
        // The params are checked through their string form, so each value must print as key=value;
        // the whole string is the failure message.
        assertTrue(params, params.contains("is_success=1") && params.contains("report_status=35")
                && params.contains("time_cost=120"));
    }
}
