package com.tencent.qqlive.qadcore.thread;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QAdLimitMaxThreadManagerTest {

    /**
     * With the default limit of one, a task that throws still frees its slot for the next one.
     */
    @Test
    public void taskAfterAFailingTaskStillRuns() throws Exception {
        QAdLimitMaxThreadManager manager = new QAdLimitMaxThreadManager();
        CountDownLatch ran = new CountDownLatch(1);

        manager.execute(() -> {
            throw new IllegalStateException("task failed");
        });
        manager.execute(ran::countDown);

        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
