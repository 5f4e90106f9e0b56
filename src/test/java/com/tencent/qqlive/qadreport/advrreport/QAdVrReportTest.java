/*
 * Checks that a view bound for click reporting produces exactly one click event with the expected
 * parameters. The test installs an event interceptor on the reporting SDK to capture events. It
 * expects the event's user-defined key-value map to combine the bound element id, the builder's
 * params and the params passed with the click. Reporting is turned on inside the test and off
 * after it, so later tests that share the SDK's static state start with reporting disabled.
 */
package com.tencent.qqlive.qadreport.advrreport;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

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
 * An ad view bound for VR and clicked: the click event carries the element's and the click's params.
 */
@RunWith(RobolectricTestRunner.class)
public class QAdVrReportTest {

    @After
    public void tearDown() {
        // Reporting is a process-wide switch on VideoReport, so it is reset here rather than left
        // on for the next test in the same JVM.
        VideoReport.setReportEnabled(false);
    }

    @Test
    public void clickOfBoundViewIsReportedWithElementAndClickParams() {
        // Each entry is {eventName, eventParams}, and the assertions read index 0 and index 1 back
        // with casts.
        final List<Object[]> events = new ArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        VideoReport.setEventInterceptor(new EventInterceptor() {
            @Override
            public void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams) {
                events.add(new Object[] {eventName, eventParams});
            }
        });
        VideoReport.setReportEnabled(true);
        View poster = new View(RuntimeEnvironment.getApplication());
        // Action layer 3 and the default business are expected back in udf_kv as ad_layer=3 and
        // business="ad".
        QAdVrReportParams params = new QAdVrReportParams.Builder().addDefaultBusiness().addAdActionLayer(3).build();
        QAdVrReport.bindVrReport(QAdVrReport.ReportPolicy.REPORT_CLICK, poster, "poster", params.getReportParams());

        QAdVrReport.reportClickWithParams(poster, Collections.singletonMap("ad_act_type", 1014));

        assertEquals(1, events.size());
        assertEquals("clck", events.get(0)[0]);
        Map<?, ?> eventParams = (Map<?, ?>) events.get(0)[1];
        // The ad's own keys sit nested under udf_kv, not at the top level of the event params.
        Map<?, ?> udfKv = (Map<?, ?>) eventParams.get("udf_kv");
        assertEquals(1014, udfKv.get("ad_act_type"));
        assertEquals("poster", udfKv.get("eid"));
        assertEquals(3, udfKv.get("ad_layer"));
        assertEquals("ad", udfKv.get("business"));
    }
}
