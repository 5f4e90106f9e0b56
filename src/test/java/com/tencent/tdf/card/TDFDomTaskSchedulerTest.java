/*
 * Checks that TDFDomTaskScheduler runs tasks in the order they were submitted, on one looper
 * thread that is its own and not the main looper. The first task records its looper, and the
 * second records its looper and releases a latch. The test waits on the latch and then compares
 * the order list and the loopers.
 */
package com.tencent.tdf.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TDFDomTaskSchedulerTest {

    @Test
    public void tasksOfACardRunInOrderOnItsDomThread() throws Exception {
        TDFDomTaskScheduler scheduler = new TDFDomTaskScheduler(1);
        // Tasks append from the scheduler's thread, so the list is synchronized.
        List<String> order = Collections.synchronizedList(new ArrayList<String>());
        AtomicReference<Looper> firstLooper = new AtomicReference<>();
        AtomicReference<Looper> secondLooper = new AtomicReference<>();
        // Only the second task counts down, and the test expects tasks to run in order, so by the
        // time the latch opens both tasks have run.
        CountDownLatch done = new CountDownLatch(1);

        scheduler.executeTask(() -> {
            order.add("create");
            firstLooper.set(Looper.myLooper());
        });
        scheduler.executeTask(() -> {
            order.add("update");
            secondLooper.set(Looper.myLooper());
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("create", "update"), order);
        assertSame(firstLooper.get(), secondLooper.get());
        assertSame(scheduler.getLooper(), firstLooper.get());
        // Tasks must not run on the main looper.
        assertNotSame(Looper.getMainLooper(), firstLooper.get());
    }
}
