/*
 * Checks that the API-invoke controller decides whether to report from the sample rate set for
 * each API name in the monitor config.
 */
package com.tencent.qmethod.monitor.report.sample.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.pandoraex.api.Rule;

import org.junit.Test;

public class APIInvokeReportControllerTest {

    @Test
    public void reportsByTheApisSampleRate() {
        // Rates of 1 and 0 fix the outcome of sampling, so the asserts below do not depend on
        // chance.
        PMonitor.getConfig().updateApiSampleOfAnalyse("getDeviceId", 1d).updateApiSampleOfAnalyse("getImei", 0d);
        APIInvokeReportController controller = new APIInvokeReportController();
        Rule rule = new Rule();

        assertTrue(controller.isNeedReport("device", "getDeviceId", rule));
        assertFalse(controller.isNeedReport("device", "getImei", rule));
        // an API without a sample rate is not reported
        assertFalse(controller.isNeedReport("device", "getMacAddress", rule));
    }
}
