/*
 * Drives the launch-task manager singleton through two launch phases under Robolectric and checks
 * task states and the order in which tasks ran. The nested task classes choose a load type, thread
 * and process in their constructors, and most record a marker into the shared sRan list. Each test
 * calls init first, adds tasks, then triggers a phase with a start or report call and inspects the
 * outcome. Tasks are looked up afterwards by their class name joined to their load type with a
 * colon.
 */
package com.tencent.qqlive.module.launchtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LaunchManagerTest {
    /**
     * Synchronized because the sub-thread task appends from a worker thread while main-looper
     * tasks append from the main thread; readers should copy it before inspecting.
     */
    static final List<String> sRan = Collections.synchronizedList(new ArrayList<>());

    public static class FirstTask extends InitTask {
        public FirstTask() {
            // Runs in the AttachBase phase on the main looper, and only in the main process.
            super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
        }

        @Override
        public boolean execute() {
            // The marker lets the attach-base test check ordering against the other tasks.
            sRan.add("first");
            return true;
        }
    }

    public static class SubThreadTask extends InitTask {
        public SubThreadTask() {
            // The SubThread strategy is what lets this task run beside the main-looper tasks
            // instead of in their sequence.
            super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
        }

        @Override
        public boolean execute() {
            sRan.add("sub");
            return true;
        }
    }

    /** Needs SubThreadTask: it waits for it through the engine. */
    public static class DependentTask extends InitTask {
        public DependentTask() {
            super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
        }

        @Override
        public boolean execute() {
            // Blocks this main-looper task until the engine reports SubThreadTask done; the
            // boolean result goes into the marker so the test sees whether the wait succeeded.
            boolean ready = LaunchManager.getInstance().loadTaskBlocked(SubThreadTask.class);
            sRan.add("dependent:" + ready);
            // Returning the wait result makes this task's own success depend on its dependency.
            return ready;
        }
    }

    public static class IdleMainTask extends InitTask {
        public IdleMainTask() {
            // The IdleHigh load type places this task in idle-time work, which the first test
            // expects to be held back while preload is running.
            super(LoadType.IdleHigh, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
        }

        @Override
        public boolean execute() {
            return true;
        }
    }

    /** The main looper goes idle twice while this preload task runs. */
    public static class PreloadTask extends InitTask {
        public PreloadTask() {
            super(LoadType.Preload, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
        }

        @Override
        public boolean execute() {
            // Each runOneTask call runs just one queued main-looper message from inside execute,
            // so the looper passes through idle points while preload is still in progress.
            shadowOf(Looper.getMainLooper()).runOneTask();
            shadowOf(Looper.getMainLooper()).runOneTask();
            return true;
        }
    }

    @Test
    public void mainLooperIdleTaskHeldBackByPreloadRunsOnALaterIdle() {
        LaunchManager manager = LaunchManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), true);
        manager.addTask(new IdleMainTask());
        manager.addTask(new PreloadTask());
        // Idle-high tasks are started before preload is reported, so the idle task is already
        // waiting when the preload task pumps the looper.
        manager.startIdleHighTask();
        manager.reportPreLoad();

        // the main thread handles something after preloading and goes idle again
        new Handler(Looper.getMainLooper()).post(() -> { });
        // Runs every queued message, including the empty one just posted, giving the held-back
        // idle task the later idle it needs.
        shadowOf(Looper.getMainLooper()).idle();

        // The task key is the class name plus ":IdleHigh", the name of its load type.
        assertEquals(InitTask.FINISH, manager.getTask(IdleMainTask.class.getName() + ":IdleHigh").getState());
    }

    @Test
    public void attachBaseRunsTasksInOrderAndWaitsForWhatTheyNeed() {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder()
                .setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        LaunchManager manager = LaunchManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), true);
        manager.addTask(new FirstTask());
        manager.addTask(new DependentTask());
        manager.addTask(new SubThreadTask());

        // The assertions follow immediately, so the test relies on this call returning only after
        // all three AttachBase tasks have finished.
        manager.reportAttachBase();

        // main-looper tasks run in the order they were added; the sub-thread one runs beside
        // them, and the task that needs it waits until it is done
        List<String> ran = new ArrayList<>(sRan);
        // Three entries mean each task ran exactly once; the snapshot copy taken just above keeps
        // the indexOf checks consistent even while the list is shared across threads.
        assertEquals(3, ran.size());
        assertTrue(ran.indexOf("first") < ran.indexOf("dependent:true"));
        // The sub-thread marker must come before the dependent marker, which shows that
        // loadTaskBlocked actually waited.
        assertTrue(ran.indexOf("sub") >= 0 && ran.indexOf("sub") < ran.indexOf("dependent:true"));
        assertEquals(InitTask.FINISH, manager.getTask(DependentTask.class.getName() + ":AttachBase").getState());
    }
}
