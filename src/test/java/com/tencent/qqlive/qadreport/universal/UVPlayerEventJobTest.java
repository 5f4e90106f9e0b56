/*
 * Checks the universal player event path in two steps. UVPlayerEventListenerMgr holds a handler
 * per ad object. notifyEvent for that ad lets the handler build its reporter, then routes progress
 * events to onUpdatePlayProgress and the others to onUpdatePlayState. VRPlayReportFactory turns
 * one event plus the order's parameters into a play report named by the event, or null when the
 * event has no play report.
 */
package com.tencent.qqlive.qadreport.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.qqlive.qadreport.universal.report.vr.IVRPlayReport;
import com.tencent.qqlive.qadreport.universal.report.vr.VRPlayReportFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UVPlayerEventJobTest {

    /**
     * An ad's player events, notified for the ad, reach the reporter that its registered handler
     * built: progress as progress, the others as state changes; another ad's events do not.
     */
    @Test
    public void playerEventsReachTheHandlerRegisteredForTheAd() {
        final List<String> calls = new ArrayList<>();
        Object ad = new Object();
        BaseUVPlayerEventHandler handler = new BaseUVPlayerEventHandler() {
            @Override
            public void createReporter(UVPlayerEvent event) {
                // The null check keeps the first reporter, so repeated createReporter calls still
                // record into the same list.
                if (reporter == null) {
                    reporter = new IUVPlayerEventReporter() {
                        @Override
                        public void onUpdatePlayProgress(UVPlayerEvent e) {
                            calls.add("progress " + e.playProgress);
                        }

                        @Override
                        public void onUpdatePlayState(UVPlayerEvent e) {
                            calls.add("state " + e.eventId);
                        }
                    };
                }
            }
        };
        // The handler is registered under this ad object only.
        UVPlayerEventListenerMgr.get().register(ad, handler);

        UVPlayerEvent start = new UVPlayerEvent();
        start.eventId = UVPlayerEvent.PLAY_START;
        UVPlayerEvent progress = new UVPlayerEvent();
        progress.eventId = UVPlayerEvent.PLAY_PROGRESS;
        progress.playProgress = 50;
        UVPlayerEventListenerMgr.get().notifyEvent(ad, start);
        UVPlayerEventListenerMgr.get().notifyEvent(ad, progress);
        // A new Object is never equal to ad, so this start event finds no handler and adds nothing
        // to calls.
        UVPlayerEventListenerMgr.get().notifyEvent(new Object(), start);

        // The entries follow notify order, start then progress, and hold only this ad's two
        // events.
        assertEquals(java.util.Arrays.asList("state 1", "progress 50"), calls);
    }

    /**
     * A pause event becomes the pause video report with the order's parameters and the event's
     * own, which win on equal keys; a progress event has no play report.
     */
    @Test
    public void pauseEventGivesThePauseVideoReport() {
        UVPlayerEvent pause = new UVPlayerEvent();
        pause.eventId = UVPlayerEvent.PLAY_PAUSE;
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("playtime", "1200");
        eventParams.put("ad_vid", "event_vid");
        // Event params hold Object values while order params hold strings, and both sets of keys
        // are expected in the report.
        pause.extraVRParams = eventParams;
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("ad_vid", "order_vid");
        orderParams.put("ad_id", "order_1");

        IVRPlayReport report = VRPlayReportFactory.newVRPlayReport(pause, orderParams);

        assertEquals("videopause_ad", report.getReportKey());
        assertEquals("1200", report.getReportParams().get("playtime"));
        // ad_vid is in both maps, and the event's value wins over the order's.
        assertEquals("event_vid", report.getReportParams().get("ad_vid"));
        assertEquals("order_1", report.getReportParams().get("ad_id"));
        UVPlayerEvent progress = new UVPlayerEvent();
        progress.eventId = UVPlayerEvent.PLAY_PROGRESS;
        // A progress event gives null rather than an empty report, even with empty order params.
        assertNull(VRPlayReportFactory.newVRPlayReport(progress, Collections.<String, String>emptyMap()));
    }
}
