/*
 * Checks that VBSmartThreadPool adds threads when every core thread is blocked and more tasks
 * arrive. The busy latch counts started core tasks, release holds them, and extra counts the two
 * overflow tasks, which must run while the core tasks are still held.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBSmartThreadPoolTest {

    @Test
    public void aBacklogOverTheCoreSizeGrowsThePool() throws Exception {
        int cpu = Runtime.getRuntime().availableProcessors();
        // The size argument is 6 × processors, 48 on an 8-core machine; the test reads the core
        // size back from the pool instead of deriving it.
        VBSmartThreadPool pool = new VBSmartThreadPool(cpu * 4 + cpu * 2);
        int core = pool.getCorePoolSize();
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch busy = new CountDownLatch(core);
        CountDownLatch extra = new CountDownLatch(2);
        try {
            for (int i = 0; i < core; i++) {
                // Each task signals busy and then blocks on release, holding one thread.
                pool.execute(() -> { busy.countDown(); awaitQuietly(release); });
            }
            // All core tasks must be running before the extra tasks go in, so every core thread is
            // occupied.
            assertTrue(busy.await(5, TimeUnit.SECONDS));

            // every core thread is busy, so these two need the pool to grow
            pool.execute(extra::countDown);
            pool.execute(extra::countDown);
            // If the pool only queued these two, they would wait for release and the 5 s wait
            // would fail.
            assertTrue(extra.await(5, TimeUnit.SECONDS));
        } finally {
            // Releasing in finally unblocks the core threads even when an assertion fails, so
            // shutdown can complete.
            release.countDown();
            pool.shutdown();
        }
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared when it threw.
            Thread.currentThread().interrupt();
        }
    }
}
