/*
 * Drives the static ScdRecordData state with reset and recordScdDataPath, then reads back the step
 * count, the '#'-joined path and the last path for each path kind. Each test calls reset first
 * because the state is static and would otherwise carry over records from an earlier test.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The second-order funnel record that every BaseScdChainReportInfo reads (funnel step, path and
 * last path): serial flows keep one record, parallel flows keep the local path apart.
 */
public class ScdRecordDataTest {

    @Test
    public void serialFlowRecordsOnePath() {
        ScdRecordData.reset(ScdRecordType.Mode.SERIAL);
        ScdRecordData.recordScdDataPath(false, ScdRecordType.Path.LOCAL, "adsplash_scdfunnel_local_cpd_select");
        ScdRecordData.recordScdDataPath(false, ScdRecordType.Path.ONLINE, "adsplash_scdfunnel_onlinerqst");

        assertEquals(ScdRecordType.Mode.SERIAL, ScdRecordData.getCurrentScdMode());
        // In serial mode one local and one online record count as two steps on the local path, and
        // the path joins the names in call order.
        assertEquals(2, ScdRecordData.getScdFunnelStep(ScdRecordType.Path.LOCAL));
        assertEquals("adsplash_scdfunnel_local_cpd_select#adsplash_scdfunnel_onlinerqst",
                ScdRecordData.getScdFunnelPath(ScdRecordType.Path.LOCAL));
        assertEquals("adsplash_scdfunnel_onlinerqst", ScdRecordData.getScdFunnelLastPath(ScdRecordType.Path.LOCAL));
    }

    @Test
    public void parallelFlowKeepsLocalPathApart() {
        ScdRecordData.reset(ScdRecordType.Mode.PARALLEL);
        // A true first argument marks a shared entry that the test expects at the head of both
        // paths, while the false entries go only to their own path.
        ScdRecordData.recordScdDataPath(true, ScdRecordType.Path.LOCAL, "common");
        ScdRecordData.recordScdDataPath(false, ScdRecordType.Path.LOCAL, "local");
        ScdRecordData.recordScdDataPath(false, ScdRecordType.Path.ONLINE, "online");

        assertEquals("common#local", ScdRecordData.getScdFunnelPath(ScdRecordType.Path.LOCAL));
        assertEquals("common#online", ScdRecordData.getScdFunnelPath(ScdRecordType.Path.ONLINE));
    }
}
