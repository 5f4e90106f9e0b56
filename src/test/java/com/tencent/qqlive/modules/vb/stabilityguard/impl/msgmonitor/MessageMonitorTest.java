/*
 * Checks that MessageMonitor still watches a message whose dispatch follows one that finished
 * before its timeout check ran. The test starts a watched HandlerThread and the monitor, then
 * finds the monitor's worker looper by thread name. It feeds processMessage dispatch and finish
 * lines with microsecond times, then moves the clock past the limit so the first check runs. A
 * second dispatch must then leave a check scheduled on the worker.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.export.MessageMonitorConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageMonitorTest {

    @Test
    public void messageAfterOneThatEndedBeforeItsCheckIsStillWatched() {
        HandlerThread watched = new HandlerThread("watched");
        watched.start();
        MessageMonitor monitor = new MessageMonitor(watched.getLooper());
        monitor.startMonitor();
        Looper worker = null;
        // The worker is found by thread name among all loopers Robolectric knows; if none is named
        // "MessageMonitorThread" it stays null.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("MessageMonitorThread".equals(looper.getThread().getName())) {
                worker = looper;
            }
        }
        // The default msgExeLimit from a fresh config; advancing the clock by that many
        // milliseconds makes the check for message a due.
        long limit = new MessageMonitorConfig().msgExeLimit;

        // Times in microseconds, long past by the time the check runs.
        monitor.processMessage(">>>>> Dispatching to Handler (a) {1} null: 1", 1_000L);
        monitor.processMessage("<<<<< Finished to Handler (a) {1} null", 2_000L);
        ShadowSystemClock.advanceBy(Duration.ofMillis(limit));
        // Runs the check posted for message a, which by now has already finished.
        shadowOf(worker).idle();

        monitor.processMessage(">>>>> Dispatching to Handler (b) {2} null: 2", 3_000L);
        // A non-zero next task time means a check for message b was posted on the worker.
        assertNotEquals(Duration.ZERO, shadowOf(worker).getNextScheduledTaskTime());
        watched.quit();
        worker.quit();
    }
}
