/*
 * Checks that the memory info cache tells a registered listener about a new Java heap maximum once
 * the heap in use has grown. The monitor thread's looper is paused first, so no sample is taken
 * before the large array exists and the listener is registered. Idling the looper afterwards runs
 * the queued sampling, which reports to the listener.
 */
package com.tencent.rmonitor.base.reporter.quantile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.rmonitor.RMonitor;
import com.tencent.rmonitor.RMonitorConstants;
import com.tencent.rmonitor.common.thread.ThreadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryInfoCacheTest {

    @Test
    public void growingJavaHeapNotifiesTheNewMaximum() {
        RMonitor.setProperty(RMonitorConstants.PROPERTY_CONTEXT, RuntimeEnvironment.getApplication());
        // sampling runs on the monitor thread: hold it until the listener is in
        shadowOf(ThreadManager.getMonitorThreadLooper()).pause();
        System.gc();
        MemoryInfoCache cache = MemoryInfoCache.getInstance();
        long firstSample = cache.getCurrentTotalJavaHeap() - cache.getCurrentFreeJavaHeap();
        List<Long> maxima = new CopyOnWriteArrayList<>();
        // 64 * 1024 * 1024 = 67,108,864 bytes are kept reachable through held. The assert needs
        // only half of that (33,554,432) above the first used-heap sample, which leaves room for
        // other heap changes.
        byte[] held = new byte[64 * 1024 * 1024];

        cache.registerMaxJavaHeapListener(maxima::add);
        shadowOf(ThreadManager.getMonitorThreadLooper()).idle();

        assertFalse(maxima.isEmpty());
        assertTrue(maxima.get(0) > firstSample + held.length / 2);
    }
}
