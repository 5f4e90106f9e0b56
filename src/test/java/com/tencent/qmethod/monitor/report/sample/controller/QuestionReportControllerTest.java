/*
 * Checks how the question-report controller picks a sample from the rule's scene. A scene with its
 * own sample uses that rate and daily cap, and other scenes fall back to the global sample.
 * Samples live in the shared monitor config, so resetSamples clears them after each test.
 */
package com.tencent.qmethod.monitor.report.sample.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qmethod.monitor.PMonitor;
import com.tencent.qmethod.pandoraex.api.Rule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionReportControllerTest {

    /**
     * Builds a rule with only the scene and a normal strategy set.
     */
    private static Rule rule(String scene) {
        Rule rule = new Rule();
        rule.scene = scene;
        rule.strategy = "normal";
        return rule;
    }

    @After
    public void resetSamples() {
        PMonitor.getConfig().getSceneSamples().clear();
        PMonitor.getConfig().updateGlobalSample(0d, 0);
    }

    @Test
    public void reportsByTheScenesRateUpToItsDailyCapElseByTheGlobalSample() {
        PMonitor.getConfig().setContext(RuntimeEnvironment.getApplication());
        // back has rate 1 and cap 2, front has rate 0, and the global sample has rate 1 and cap 1.
        PMonitor.getConfig().updateSceneSample("back", 1d, 2).updateSceneSample("front", 0d, 10)
                .updateGlobalSample(1d, 1);
        QuestionReportController controller = new QuestionReportController();

        assertTrue(controller.isNeedReport("device", "getImei", rule("back")));
        assertTrue(controller.isNeedReport("device", "getImei", rule("back")));
        // The third back report goes past the daily cap of 2.
        assertFalse(controller.isNeedReport("device", "getImei", rule("back")));
        assertFalse(controller.isNeedReport("device", "getImei", rule("front")));
        // a scene without its own sample takes the global rate and cap
        assertTrue(controller.isNeedReport("device", "getImei", rule("silence")));
        // The first silence report used up the global cap of 1.
        assertFalse(controller.isNeedReport("device", "getImei", rule("silence")));
    }
}
