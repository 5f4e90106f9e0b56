/*
 * Checks that a task entry with only a name and a class name still runs. It starts RAFT if needed
 * and builds a TaskConfig by hand with that single entry. It then starts a TaskManager on it and
 * waits up to ten seconds on a latch that the task's run counts down. The latch is static and
 * starts at one, so a second run in the same JVM would find it already at zero.
 */
package com.tencent.raft.raftframework.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.raft.raftframework.config.TaskConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TaskManagerTest {

    public static class CountingTask extends Task {
        /**
         * Static, so the task instance that TaskManager creates from the class name reaches the
         * same latch the test waits on.
         */
        static final CountDownLatch RAN = new CountDownLatch(1);

        public CountingTask(String name) {
            super(name);
        }

        @Override
        protected void run() {
            // Counting down to zero releases the test's await.
            RAN.countDown();
        }
    }

    /** mainThread is optional in the raft file: a task that leaves it out still loads and runs. */
    @Test
    public void taskWithoutMainThreadKeyRuns() throws Exception {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run)
                .setOpenSLAReporter(false)
                .build());
        // Only the "name" and "class" keys are set; leaving out the main-thread key is the case
        // under test.
        Map<String, Object> task = new HashMap<>();
        task.put("name", "counting");
        task.put("class", CountingTask.class.getName());
        TaskConfig config = new TaskConfig();
        config.tasks = Collections.singletonList(task);

        new TaskManager(config).start();

        // await returns false after ten seconds with no run, which fails the assertion instead of
        // hanging the test.
        assertTrue(CountingTask.RAN.await(10, TimeUnit.SECONDS));
    }
}
