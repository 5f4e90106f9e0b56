/*
 * Checks the per-day counter. Each record adds one for a key, isLimit compares today's count with
 * the given limit, and rollBack takes back one record.
 */
package com.tencent.qmethod.monitor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.monitor.base.PMonitorInitParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountPerDayStrategyTest {

    @Test
    public void todaysRecordsReachTheDailyLimit() {
        Application app = RuntimeEnvironment.getApplication();
        PMonitor.init(new PMonitorInitParam.Builder("id", "key", app).build());

        CountPerDayStrategy.INSTANCE.record("clipboard");
        CountPerDayStrategy.INSTANCE.record("clipboard");

        // Two records reach a limit of 2 but not a limit of 3, so the limit counts as hit once the
        // count equals it.
        assertTrue(CountPerDayStrategy.INSTANCE.isLimit("clipboard", 2));
        assertFalse(CountPerDayStrategy.INSTANCE.isLimit("clipboard", 3));
        // After one roll back the count is 1, below the limit of 2.
        CountPerDayStrategy.INSTANCE.rollBack("clipboard");
        assertFalse(CountPerDayStrategy.INSTANCE.isLimit("clipboard", 2));
    }
}
