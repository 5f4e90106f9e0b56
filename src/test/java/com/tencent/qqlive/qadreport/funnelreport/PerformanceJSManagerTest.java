/*
 * Checks that PerformanceJSManager keeps the downloaded script as a template and puts the current
 * click time in place of __CLICK_TIME__ on each injection, so a second landing page gets its own
 * time and not the first one's.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PerformanceJSManagerTest {

    @Test
    public void eachLandingPageInjectsItsOwnClickTime() {
        PerformanceJSManager manager = PerformanceJSManager.getInstance();
        // Hands the manager the script bytes as if their download had just finished.
        manager.listener.onFinish("var clickTime = __CLICK_TIME__;".getBytes());
        List<String> injected = new ArrayList<>();
        PerformanceJSManager.IEvaluateJSProxy page = (script, callback) -> injected.add(script);

        manager.replaceStartTime(1000L);
        manager.injectPerformanceJS(page, null);
        manager.replaceStartTime(2000L);
        manager.injectPerformanceJS(page, null);

        assertEquals("var clickTime = 1000;", injected.get(0));
        // A value of 1000 here would mean the first injection had overwritten the template.
        assertEquals("var clickTime = 2000;", injected.get(1));
    }
}
