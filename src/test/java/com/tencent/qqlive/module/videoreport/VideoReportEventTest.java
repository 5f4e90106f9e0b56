/*
 * Checks that VideoReport.reportEvent hands each event to the installed EventInterceptor with the
 * element's params merged in, and that nothing reaches the interceptor while reporting is
 * disabled.
 */
package com.tencent.qqlive.module.videoreport;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoReportEventTest {

    @Test
    public void reportEventReachesInterceptorWithElementParams() {
        final List<Object[]> events = new ArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        VideoReport.setEventInterceptor(new EventInterceptor() {
            @Override
            public void interceptEvent(Object eventObject, String eventName, Map<String, Object> eventParams) {
                // Stores the raw arguments so the test can inspect the event name and the param
                // map after the fact.
                events.add(new Object[] {eventObject, eventName, eventParams});
            }
        });
        VideoReport.setReportEnabled(true);
        View view = new View(RuntimeEnvironment.getApplication());
        VideoReport.setElementId(view, "btn");
        VideoReport.setElementParams(view, Collections.singletonMap("pos", "1"));

        VideoReport.reportEvent("clck", view, Collections.singletonMap("a", "b"));
        VideoReport.setReportEnabled(false);
        // Sent after reporting is turned off, so it must be dropped; that is why exactly one event
        // is expected.
        VideoReport.reportEvent("clck", view, null);

        assertEquals(1, events.size());
        assertEquals("clck", events.get(0)[1]);
        Map<?, ?> params = (Map<?, ?>) events.get(0)[2];
        assertEquals("1", params.get("pos"));
        // The caller's own map is nested whole under "udf_kv", while element params such as "pos"
        // sit at the top level.
        assertEquals(Collections.singletonMap("a", "b"), params.get("udf_kv"));
    }
}
