/*
 * Exercises IVBThreadService obtained through RAFT. IO tasks and named single-thread pools run on
 * threads with the expected name prefixes, and serial tasks under one name run in the order given.
 * A throwing serial task does not block the next one, and shutting down a named pool still runs
 * its queued task before it terminates. setUp initialises RAFT if needed and fetches the service.
 * Results come back from worker threads through CopyOnWriteArrayList and CountDownLatch.
 */
package com.tencent.qqlive.modules.vb.threadservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBThreadServiceTest {

    /**
     * Fetched again before each test.
     */
    private IVBThreadService mService;

    @Before
    public void setUp() {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        mService = RAFT.get(IVBThreadService.class);
    }

    @Test
    public void eachTaskRunsOnThePoolItWasGivenTo() throws Exception {
        List<String> names = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        // The IO task and the pool task each count done down once, so the wait below covers both.
        mService.execIOTask(() -> { names.add(Thread.currentThread().getName()); done.countDown(); });
        mService.newSingleThreadPool("jobtests", VBThreadPriority.THREAD_PRIORITY_DEFAULT).execute(() -> {
            names.add(Thread.currentThread().getName());
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The IO pool's threads are expected to start with "public_io_pool-" and the named pool's
        // with "jobtests-"; the list of names is printed on failure.
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("public_io_pool-")));
        assertTrue(names.toString(), names.stream().anyMatch(n -> n.startsWith("jobtests-")));
    }

    @Test
    public void serialTasksOfOneNameRunInTheOrderGiven() throws Exception {
        List<Integer> order = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(5);
        for (int i = 0; i < 5; i++) {
            final int n = i;
            // All five share one name, and the exact 0 to 4 order is asserted, which tasks spread
            // over parallel threads could not guarantee.
            mService.execSerialIOTask("jobtests_serial", () -> { order.add(n); done.countDown(); });
        }

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(0, 1, 2, 3, 4), order);
    }

    @Test
    public void aSerialTaskThatThrowsStillLetsTheNextOneRun() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The first task throws; the second, under the same name, must still run within 5 s.
        mService.execSerialIOTask("jobtests_throws", () -> { throw new IllegalStateException("task failed"); });
        mService.execSerialIOTask("jobtests_throws", done::countDown);

        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void shutdownRunsTheTasksStillWaitingAndThenTerminates() throws Exception {
        ExecutorService pool = mService.newSingleThreadPool("jobtests_shutdown", VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch waitingRan = new CountDownLatch(1);
        // This task blocks until release, so the next one is still queued when shutdown is called.
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        pool.execute(waitingRan::countDown);
        // Shutdown comes before release, so the queued task was accepted earlier and must still
        // run.
        pool.shutdown();
        release.countDown();

        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        // A count of 0 shows the queued task ran, not only that the pool stopped.
        assertEquals(0, waitingRan.getCount());
    }
}
