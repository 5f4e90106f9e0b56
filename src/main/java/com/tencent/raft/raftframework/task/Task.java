package com.tencent.raft.raftframework.task;

import android.os.Handler;
import android.os.Looper;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.raft.raftframework.log.PopulateLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A startup step. It runs once all the tasks it depends on have finished, on the main thread or
 * on the executor that RAFT.init was given (RAFT's own pool if none), and then starts those of
 * its dependents that are ready. The task manager hears when it starts (state 1) and ends
 * (state 2).
 */
public abstract class Task {
    protected final String name;
    private boolean mainThread;
    private final List<Task> depends = new ArrayList<>();
    private final List<Task> dependents = new ArrayList<>();
    private boolean started;
    private boolean finished;

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMainThread(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public synchronized void addDepend(Task task) {
        if (task == null || task == this || depends.contains(task)) {
            return;
        }
        depends.add(task);
        synchronized (task) {
            task.dependents.add(this);
        }
    }

    protected abstract void run();

    private synchronized boolean isReady() {
        for (Task depend : depends) {
            if (!depend.isFinished()) {
                return false;
            }
        }
        return true;
    }

    synchronized boolean isFinished() {
        return finished;
    }

    /**
     * Starts this task if it has not started yet.
     */
    public void execute() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        notifyState(1);
        Runnable body = new Runnable() {
            @Override
            public void run() {
                try {
                    Task.this.run();
                } catch (Throwable t) {
                    PopulateLogger.exception("RATask", "task [" + name + "] failed", t);
                }
                onFinished();
            }
        };
        if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(body);
        } else if (mainThread) {
            body.run();
        } else {
            executor().execute(body);
        }
    }

    private void onFinished() {
        List<Task> next;
        synchronized (this) {
            finished = true;
            next = new ArrayList<>(dependents);
        }
        // Dependents start before this task reports its end, so the stage is not seen as done
        // while work that hangs off this task is still to come.
        for (Task task : next) {
            if (task.isReady()) {
                task.execute();
            }
        }
        notifyState(2);
    }

    private static Executor executor() {
        RaftConfig config = RAFT.getConfig();
        if (config != null && config.getExecutor() != null) {
            return config.getExecutor();
        }
        return RaftExecutors.getExecutor();
    }

    private void notifyState(int state) {
        TaskHolder holder = RAApplicationContext.getInstance().getTaskManager();
        if (holder instanceof TaskManager) {
            ((TaskManager) holder).onTaskState(this, state);
        }
    }

    @Override
    public String toString() {
        return "Task{" + name + "}";
    }
}
