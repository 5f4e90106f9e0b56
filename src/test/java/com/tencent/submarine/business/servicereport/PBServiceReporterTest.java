/*
 * Initialises VideoReport with an interceptor that stores each event's name and params, then has
 * the favorite reporter report one failed request. The test checks that exactly one event went
 * out. Its values are read back from the nested udf_kv map, keyed by the reporter's own parameter
 * constants and its request-type key.
 */
package com.tencent.submarine.business.servicereport;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.submarine.business.servicereport.reporter.FavoriteOperationReporter;
import com.tencent.submarine.business.servicereport.reporter.PBServiceReportExecutor;
import com.tencent.submarine.business.servicereport.reporter.PBServiceReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A PB request's result goes out as the reporter's event with its error, cost and request type. */
@RunWith(RobolectricTestRunner.class)
public class PBServiceReporterTest {

    @Test
    public void favoriteRequestResultIsReported() {
        List<Object[]> events = new ArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        // Each intercepted event is stored as a two-element array: the name first, then the params
        // map.
        VideoReport.setEventInterceptor((object, name, params) -> events.add(new Object[] {name, params}));
        VideoReport.setReportEnabled(true);

        PBServiceReporter reporter = PBServiceReportExecutor.FAVORITE.getPBServiceReporter();
        // Error code "-1", message "timeout", cost 120 and request type 2. The checks below expect
        // the code as a String, the cost as a Long (120L) and the type as an Integer, because
        // equals compares boxed types.
        reporter.doReport("-1", "timeout", 120L, 2);

        assertEquals(1, events.size());
        assertEquals(reporter.getEventId(), events.get(0)[0]);
        // The reporter's fields sit one level down, inside the event params' udf_kv map, not at
        // the top of the params.
        Map<?, ?> params = (Map<?, ?>) ((Map<?, ?>) events.get(0)[1]).get("udf_kv");
        assertEquals("-1", params.get(PBServiceReporter.PARAMS_ERROR_CODE));
        assertEquals(120L, params.get(PBServiceReporter.PARAMS_TIME_COST));
        assertEquals(2, params.get(reporter.getRequestTypeKey()));
    }
}
