/*
 * Checks that moving from one activity to another makes the looper metric monitor queue a report
 * of the frames counted on the first page. Choreographer frames are paused and fed by hand through
 * the monitor's private drop-frame monitor. The reporter thread's looper is paused, so the queued
 * report stays pending and shows through isIdle.
 */
package com.tencent.rmonitor.metric;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.thread.ThreadManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LooperMetricMonitorTest {

    public static class PageA extends Activity {
    }

    public static class PageB extends Activity {
    }

    @Test
    public void pageChangeReportsThePreviousPagesFrames() throws Exception {
        // frames are fed by hand below instead of by the display
        ShadowChoreographer.setPaused(true);
        LifecycleCallback.initOnApplicationOnCreate(RuntimeEnvironment.getApplication());
        ShadowLooper reporter = shadowOf(ThreadManager.getReporterThreadLooper());
        reporter.pause();
        Robolectric.buildActivity(PageA.class).setup();
        LooperMetricMonitor monitor = new LooperMetricMonitor();
        monitor.start();
        // as when the app comes to the foreground on page A
        monitor.onForeground();
        // The drop-frame monitor is a private field, so it is read by reflection.
        Field f = LooperMetricMonitor.class.getDeclaredField("dropFrameMonitor");
        f.setAccessible(true);
        DropFrameMonitor frames = (DropFrameMonitor) f.get(monitor);
        // Two frame times 50,000,000 ns (50 ms) apart give page A some frame data.
        frames.doFrame(1_000_000_000L);
        frames.doFrame(1_050_000_000L);

        Robolectric.buildActivity(PageB.class).setup();
        // A reporter looper that is not idle means the page change posted work to it.
        assertFalse(reporter.isIdle());
    }
}
