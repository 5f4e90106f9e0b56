/*
 * Checks that each setPageId call moves the page path one step and notifies every registered
 * observer once. The observer is unregistered at the end because registration goes through static
 * calls.
 */
package com.tencent.qqlive.action.jump;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CriticalPathLogTest {

    @Test
    public void eachNewPageShiftsThePathAndTellsTheObservers() {
        // A one-element array lets the lambda count its calls.
        int[] calls = {0};
        CriticalPathObserver.ICriticalPathChanged observer = () -> calls[0]++;
        CriticalPathObserver.register(observer);
        // The step count is read first so the check below is relative, whatever earlier page ids
        // left behind.
        int step = CriticalPathLog.getPageStep();

        CriticalPathLog.setPageId("HomeActivityTab4");
        CriticalPathLog.setPageId("VideoDetailActivity");
        CriticalPathLog.setPageId("PayActivity");

        assertEquals(3, calls[0]);
        assertEquals(step + 3, CriticalPathLog.getPageStep());
        assertEquals("PayActivity", CriticalPathLog.getPageId());
        assertEquals(3, CriticalPathLog.getOpenVipCurPageId()); // came from the detail page
        assertEquals(14, CriticalPathLog.getOpenVipLastRefPageId()); // and before it the VIP tab
        CriticalPathObserver.unRegister(observer);
    }
}
