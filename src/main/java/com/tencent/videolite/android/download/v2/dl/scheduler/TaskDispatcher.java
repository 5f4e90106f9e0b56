/*
 * Schedules DownloadTasks across pending, running and finished queues. enqueue adds a task to
 * pending, and promoteAndExecute moves pending tasks into running up to the limit and then submits
 * them to the executor. markFinished, onFinished and remove take a task out of its queue, promote
 * more work, and run the idle callback when nothing is left running. Queue changes happen under
 * this object's monitor; executor submission and the idle callback run after the monitor is
 * released.
 */
package com.tencent.videolite.android.download.v2.dl.scheduler;

import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 描述：下载分发器，维护运行、等待和结束三个队列
 */
public class TaskDispatcher {

    private final ExecutorService executor; // 任务执行容器，内部支撑由外部决定
    /**
     * Comes from DownloadCenter.Builder, which accepts only positive values, so at least one task
     * can run.
     */
    private final int maxRunning; // 同一时刻最大运行任务数
    private Deque<DownloadTask> runningTasks = new ArrayDeque<>(); // 运行队列
    private Deque<DownloadTask> pendingTasks = new ArrayDeque<>(); // 等待队列
    private Deque<DownloadTask> finishedTasks = new ArrayDeque<>(); // 结束队列
    private Runnable idleCallback; // 空闲时触发

    public TaskDispatcher(ExecutorService executor, int stackSize, Runnable callback) {
        this.executor = executor;
        this.maxRunning = stackSize;
        this.idleCallback = callback;
    }

    /**
     * 启动：加入等待队列，并尝试调度执行
     */
    public void enqueue(DownloadTask task) {

        synchronized (this) {

            // A task in the finished queue can be enqueued again; it leaves that queue first so it
            // does not sit in two queues.
            if (finishedTasks.contains(task)) {
                finishedTasks.remove(task);
            }

            // Duplicates are found through DownloadTask.equals. A second task for the same URL and
            // MD5 is logged and dropped while the first is running or waiting.
            if (runningTasks.contains(task)) {
                TraceLog.illegalTrace("Download_Dispatcher", "enqueue", "mRunningTask has add same task : " + task);
                return;
            }

            if (pendingTasks.contains(task)) {
                TraceLog.illegalTrace("Download_Dispatcher", "enqueue", "mPendingTask has add same task : " + task);
                return;
            }

            pendingTasks.add(task);
        }

        // 加入池子，运行数未满时会被调度执行
        promoteAndExecute();
    }

    /**
     * 由DownloadTask在执行时调用
     */
    public synchronized void markRunning(DownloadTask task) {

        // Removing the task from every queue before adding it leaves it in the running queue
        // alone, at its tail.
        pendingTasks.remove(task);
        finishedTasks.remove(task);
        runningTasks.remove(task);

        runningTasks.add(task);
    }


    /**
     * 暂停：移入结束队列
     */
    public void markFinished(DownloadTask task) {

        Runnable idleCallback;

        synchronized (this) {

            runningTasks.remove(task);

            pendingTasks.remove(task);

            finishedTasks.remove(task);

            finishedTasks.add(task);

            // The callback reference is copied under the lock and run after the lock is released,
            // so the callback can call back into the dispatcher.
            idleCallback = this.idleCallback;
        }

        boolean running = promoteAndExecute();

        if (!running && idleCallback != null) {
            idleCallback.run();
        }
    }

    /**
     * 完成：从运行队列移除任务
     */
    public void onFinished(DownloadTask task) {

        Runnable idleCallback;

        synchronized (this) {

            // Unlike markFinished, this does not add the task to the finished queue; it only frees
            // its running slot.
            if (!runningTasks.remove(task)) {
                TraceLog.illegalTrace("Download_Dispatcher", "finished", "task not in running");
            }

            idleCallback = this.idleCallback;
        }

        boolean running = promoteAndExecute();

        if (!running && idleCallback != null) {
            idleCallback.run();
        }
    }

    /**
     * 从所有队列中移除任务
     */
    public void remove(DownloadTask task) {

        Runnable idleCallback;

        synchronized (this) {
            runningTasks.remove(task);
            pendingTasks.remove(task);
            finishedTasks.remove(task);
            idleCallback = this.idleCallback;
        }

        boolean running = promoteAndExecute();

        if (!running && idleCallback != null) {
            idleCallback.run();
        }
    }

    /**
     * 把等待中的任务按运行上限提升到运行队列并提交执行，返回是否仍有任务在运行
     */
    private boolean promoteAndExecute() {

        if (Thread.holdsLock(this)) {
            TraceLog.illegalTrace("Download_Dispatcher", "promoteAndExecute", "thread hold lock");
        }

        List<DownloadTask> executableTasks = new ArrayList<>();

        boolean running;

        // Example: maxRunning 2, one task running and pending [A, B, C]. A moves to running, the
        // size check stops at B, and the method returns true with B and C still pending.
        synchronized (this) {
            for (Iterator<DownloadTask> i = pendingTasks.iterator(); i.hasNext(); ) {

                DownloadTask asyncCall = i.next();

                if (runningTasks.size() >= maxRunning) {
                    break; // Max capacity.
                }
                i.remove();
                executableTasks.add(asyncCall);
                runningTasks.add(asyncCall);
            }

            running = runningCount() > 0;
        }

        // Submitting outside the lock lets a rejected task's onFinished re-enter this dispatcher
        // and promote the next task.
        for (int i = 0, size = executableTasks.size(); i < size; i++) {
            DownloadTask asyncCall = executableTasks.get(i);
            asyncCall.submit(executor);
        }

        return running;
    }

    private synchronized int runningCount() {
        return runningTasks.size();
    }

    /**
     * Snapshot in the order running, pending, finished; later queue changes do not show in the
     * returned read-only list.
     */
    public synchronized List<DownloadTask> getAllTasks() {
        List<DownloadTask> all = new ArrayList<>(runningTasks);
        all.addAll(pendingTasks);
        all.addAll(finishedTasks);
        return Collections.unmodifiableList(all);
    }
}
