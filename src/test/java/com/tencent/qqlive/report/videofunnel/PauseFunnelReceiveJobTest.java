/*
 * Checks the parameters of the pause funnel's "received SSP" event as it reaches VideoReport. An
 * interceptor collects only that event's parameters. The test builds an order whose COMMON VR
 * report item holds one key, and a funnel info for video v1 in cid c1. Flushing the main looper
 * delivers the report before the udf_kv map is checked.
 */
package com.tencent.qqlive.report.videofunnel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.protocol.pb.AdVRReportType;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.PauseFunnelReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PauseFunnelReceiveJobTest {

    /**
     * The pause funnel's SSP-received event carries the order's common VR params as its
     * ad_report_params and the played video's vid and cid.
     */
    @Test
    public void receivedSspEventCarriesOrderParamsAndVideo() {
        // Final so the anonymous interceptor can add to it; it gets one entry per matching event.
        final List<Map<String, Object>> events = new ArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        VideoReport.setEventInterceptor(new EventInterceptor() {
            @Override
            public void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams) {
                // Other event names are ignored so that only the pause-post SSP event is counted.
                if ("adfunnel_playbox_terminalSDK_receiverqst_ssp_pausepost".equals(eventName)) {
                    events.add(eventParams);
                }
            }
        });
        // Reporting is switched on explicitly before the event is reported.
        VideoReport.setReportEnabled(true);

        AdVRReportItem common = new AdVRReportItem();
        common.vrReportMap = new HashMap<>();
        common.vrReportMap.put("ad_action_type", "7");
        AdOrderItem order = new AdOrderItem();
        order.vrReportMap = new HashMap<>();
        // The common item is stored under the COMMON report type's value, the key
        // getAdOrderFunnelVrParams is given the order to read from.
        order.vrReportMap.put(AdVRReportType.AD_VR_REPORT_TYPE_COMMON.getValue(), common);
        QAdVideoInfo videoInfo = new QAdVideoInfo();
        videoInfo.setVid("v1");
        videoInfo.setCid("c1");
        PauseFunnelReporter reporter = new PauseFunnelReporter();
        // The funnel info carries the video's vid and cid into the reporter before any report is
        // made.
        reporter.setFunnelInfo(new VideoFunnelInfo(videoInfo, "req", null));

        // The first argument, 4, is the value later expected as report_status.
        reporter.reportReceivedSSP(4, 0, QAdVideoFunnelUtil.getAdOrderFunnelVrParams(order), 0);
        // Runs the tasks queued on the paused main looper, so a report posted there reaches the
        // interceptor before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        // The checked fields sit in a nested map under udf_kv rather than at the top level of the
        // event parameters.
        Map<?, ?> params = (Map<?, ?>) events.get(0).get("udf_kv");
        // The common item's single entry appears as key=value text, "ad_action_type=7".
        assertEquals("ad_action_type=7", params.get("ad_report_params"));
        assertEquals("v1", params.get("vid"));
        assertEquals("c1", params.get("cid"));
        assertEquals(4, params.get("report_status"));
    }
}
