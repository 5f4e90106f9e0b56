/*
 * Checks the report URL that ExposureReport builds for an order whose exposure list has one
 * report: params follow a '?' when the URL has no query, and an empty report URL gives an empty
 * result.
 */
package com.tencent.qqlive.qadreport.exposure;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.ona.protocol.jce.AdInSideVideoExposureItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ExposureReportTest {

    @Test
    public void reportParamsFollowAUrlWithoutQuery() {
        AdReport report = new AdReport();
        report.url = "https://report.example/exposure";
        AdOrderItem item = new AdOrderItem();
        item.orderId = "order-1";
        // The report URL is read through the order's exposure item and its list, so both are
        // filled in.
        item.exposureItem = new AdInSideVideoExposureItem();
        item.exposureItem.exposureReportList = new ArrayList<>();
        item.exposureItem.exposureReportList.add(report);
        HashMap<String, String> params = new HashMap<>();
        params.put("seq", "3");

        // Example: a base URL without '?' plus {seq=3} gives the base followed by "?seq=3".
        assertEquals("https://report.example/exposure?seq=3",
                ExposureReport.create(item, 1001, params).getReportUrl2());

        // Without a report url there is nothing to send, parameters or not.
        report.url = "";
        // The same params with an empty URL must not produce a bare "?seq=3".
        assertEquals("", ExposureReport.create(item, 1001, params).getReportUrl2());
    }
}
