/*
 * Converts a PB AdReport through the JCEConvertManager singleton and checks that the JCE AdReport
 * fields carry its values.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdReport;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * A PB report handed to the converter registry comes back in its JCE form.
 */
public class JCEConvertManagerTest {

    @Test
    public void pbReportConvertsToJce() {
        // Two URLs go in, but jce.url is a single string and only the first is expected there. The
        // empty last list is not checked.
        AdReport pb = new AdReport(Arrays.asList("http://r/1", "http://r/2"), 5, "h",
                Collections.singletonList("http://api"), Collections.<String>emptyList());

        com.tencent.qqlive.ona.protocol.jce.AdReport jce =
                (com.tencent.qqlive.ona.protocol.jce.AdReport) JCEConvertManager.get().convert(pb);

        assertEquals("http://r/1", jce.url);
        assertEquals(5, jce.reportTime);
        assertEquals("h", jce.headerInfo);
        assertEquals(Collections.singletonList("http://api"), jce.apiReportUrl);
    }
}
