/*
 * Checks the error code that AdReportCollector writes into the last record of its payload for a
 * report item after an exposure whose page info has play mode 6.
 */
package com.tencent.qqlive.report.ad;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdPageInfo;
import com.tencent.qqlive.report.AdReportItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdReportCollectorTest {

    /** A no-ad step in play mode 6 gets its own code, not the 2104 of the type 4 step. */
    @Test
    public void playModeSixNoAdGetsItsOwnCode() {
        // AdEnvironment is initialised with the test application before any collector is built.
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        AdExposureInfo info = new AdExposureInfo();
        info.pageInfo = new AdPageInfo();
        info.pageInfo.adPlayMode = 6;
        AdReportCollector collector = new AdReportCollector();
        // The exposure info carries the page's play mode into the collector before any item is
        // reported.
        collector.reportEvent(info);
        // Holds the collector's payload so the record appended by reportItem can be read
        // afterwards.
        AdReportPayload payload = collector.reportInfo;

        collector.reportItem(new AdReportItem(3, 0, false, 0));

        // Only the newest record is checked, so any records written earlier do not affect the
        // assertion.
        Map<?, ?> last = (Map<?, ?>) payload.records.get(payload.records.size() - 1);
        assertEquals("2105", last.get("errorcode"));
    }
}
