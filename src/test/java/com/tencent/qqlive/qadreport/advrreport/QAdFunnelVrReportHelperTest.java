/*
 * Starts VideoReport with an interceptor that records each event's name and udf_kv entry. It then
 * sends a request report and a failed-response report through one QAdFunnelVrReportHelper. The
 * failure report is built without a request id, yet its udf_kv map must carry "req-7", so the
 * helper keeps the id between calls. The status, fail reason and the page id from pageInfo are
 * also expected in that map.
 */
package com.tencent.qqlive.qadreport.advrreport;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ad request funnel: the request's id is reported with the request and stamped onto the
 * failed response that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdFunnelVrReportHelperTest {

    @After
    public void tearDown() {
        VideoReport.setReportEnabled(false);
    }

    @Test
    public void failedResponseCarriesTheRequestId() {
        final List<Object[]> events = new ArrayList<>();
        // Init, interceptor and enabling all happen before the first send.
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        VideoReport.setEventInterceptor(new EventInterceptor() {
            @Override
            public void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams) {
                // Only udf_kv is kept from the params. Every event is added, so the size check
                // proves exactly two were sent.
                events.add(new Object[] {eventName, eventParams.get("udf_kv")});
            }
        });
        VideoReport.setReportEnabled(true);
        QAdFunnelVrReportHelper helper = new QAdFunnelVrReportHelper();
        Map<String, Object> pageInfo = Collections.<String, Object>singletonMap("pgid", "page_home");

        helper.sendReqVrReport(new QAdFunnelVRReportInfo().setReportStatus(1).setResuestId("req-7").setView(true), pageInfo);
        // Status 7 with fail reason -3; no request id is set on this report.
        helper.sendRespFailVrReport(new QAdFunnelVRReportInfo().setReportStatus(7).setFailReason(-3), pageInfo);

        assertEquals(2, events.size());
        assertEquals("adfunnel_terminal_send_view", events.get(0)[0]);
        assertEquals("adfunnel_terminal_receive_view", events.get(1)[0]);
        // udf_kv is read as a map; the cast fails if the helper stores another type there.
        Map<?, ?> resp = (Map<?, ?>) events.get(1)[1];
        assertEquals("req-7", resp.get("ad_request_id"));
        assertEquals(7, resp.get("report_stauts"));
        assertEquals(-3, resp.get("fail_reason"));
        assertEquals("page_home", resp.get("pgid"));
    }
}
