/*
 * Expects PatchUtil, when its native patch library cannot be loaded in the test JVM, to leave
 * bsdiffLoaded false. The UnsatisfiedLinkError is expected to reach the registered reporter
 * exactly once. The reporter is registered before the flag is read.
 */
package com.tencent.rdelivery.reshub.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.rdelivery.reshub.processor.ReporterRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatchUtilTest {

    @After
    public void clearReporter() {
        // The reporter is shared, so clearing it keeps later tests from reporting into this test's
        // list.
        ReporterRegistry.Companion.setReporter(null);
    }

    @Test
    public void aMissingPatchLibraryIsReportedAndMarkedNotLoaded() {
        final List<Throwable> reported = new ArrayList<>();
        ReporterRegistry.Companion.setReporter(reported::add);

        assertFalse(PatchUtil.bsdiffLoaded);
        // Both the count and the error type are checked in one assertion.
        assertTrue(reported.size() == 1 && reported.get(0) instanceof UnsatisfiedLinkError);
    }
}
