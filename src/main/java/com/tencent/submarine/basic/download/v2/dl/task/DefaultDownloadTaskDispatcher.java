/*
 * Schedules download tasks across three deques: pending, running and stopping. enqueue adds a task
 * to pending, and promoteAndExecute moves pending tasks into running, oldest first, while running
 * is below the cap, then submits them to the executor outside the lock. finished, released and
 * stop free a running slot, promote waiting tasks, and run the idle callback when nothing is left
 * running. Membership tests rely on DownloadTaskV2.equals, which compares URL and MD5.
 */
package com.tencent.submarine.basic.download.v2.dl.task;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 下载分发器，Dispatcher最大执行任务数为{@link #mMaxRunningCount}。
 * 执行一个新的下载任务时，会先调用{@link #enqueue(DownloadTaskV2)} 将新任务加入执行队列。
 * 当{@link #mRunningTask} 中任务数小于{@link #mMaxRunningCount}时改为执行状态，
 * 并使用{@link #mExecutorService} 执行任务。
 * <p>
 * 任务执行结束，或者任务停止时会将正在执行的任务从{@link #mRunningTask} 移除，并唤醒已进入待机状态任务执行。
 */
public class DefaultDownloadTaskDispatcher implements DownloadTaskDispatcher {

    /**
     * Used only by promoteAndExecute to run promoted tasks.
     */
    private final ExecutorService mExecutorService;

    // 当前正在执行的下载任务
    private Deque<DownloadTaskV2> mRunningTask = new ArrayDeque<>();
    // 等待下载的任务队列
    private Deque<DownloadTaskV2> mPendingTask = new ArrayDeque<>();
    // 正在停止的任务队列
    private Deque<DownloadTaskV2> mStoppingTask = new ArrayDeque<>();
    /**
     * May be null. It is read under the lock and run outside it, only when promotion leaves no
     * task running.
     */
    private Runnable idleCallback;

    // 最大同时执行任务数
    private final int mMaxRunningCount;

    public DefaultDownloadTaskDispatcher(ExecutorService executorService, int maxRunningCount, Runnable idleCallback) {
        this.mExecutorService = executorService;
        this.mMaxRunningCount = maxRunningCount;
        this.idleCallback = idleCallback;
    }

    // 返回是否还有正在执行的任务，没有时进入闲置状态
    private boolean promoteAndExecute() {
        // The method must be entered without this monitor held, because tasks are submitted
        // outside the synchronized block; a held lock is reported through
        // SimpleTracer.throwOrTrace.
        if (Thread.holdsLock(this)) {
            SimpleTracer.throwOrTrace("Download_Dispatcher", "promoteAndExecute", "thread hold lock");
        }
        // 需要执行的任务列表
        List<DownloadTaskV2> tasks = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            for (Iterator<DownloadTaskV2> i = mPendingTask.iterator(); i.hasNext(); ) {
                DownloadTaskV2 task = i.next();
                // Example: with a cap of 2, one task running and A, B, C pending, A moves to
                // running, then at B the size is 2 and the loop stops, leaving B and C pending.
                if (mRunningTask.size() >= mMaxRunningCount) {
                    break;
                }
                i.remove();
                // 将等待队列的任务加入执行列表
                tasks.add(task);
                mRunningTask.add(task);
            }
            // Read inside the same lock so it reflects the promotions just made; callers treat
            // false as the signal to run the idle callback.
            isRunning = (runningCallsCount() > 0);
        }

        // Submission happens after the lock is released, so a failing submit that calls back into
        // finished does not run under this monitor.
        for (int i = 0, size = tasks.size(); i < size; i++) {
            DownloadTaskV2 task = tasks.get(i);
            task.executeOn(mExecutorService);
        }
        // 是否还有正在执行的任务
        return isRunning;
    }

    private synchronized int runningCallsCount() {
        return mRunningTask.size();
    }

    /**
     * 将需要下载的任务加入下载队列，下载队列有最大执行任务数，如果超过最大执行任务数，则新任务会进入等待队列。
     */
    @Override
    public void enqueue(DownloadTaskV2 downloadTask) {
        synchronized (this) {
            // A stopped task that is enqueued again leaves the stopping deque before the duplicate
            // checks.
            if (mStoppingTask.contains(downloadTask)) {
                // 如果任务在停止队列，需要移出
                mStoppingTask.remove(downloadTask);
            }

            // A task equal to one already running or pending is reported and dropped, and no
            // promotion runs.
            if (mRunningTask.contains(downloadTask)) {
                SimpleTracer.throwOrTrace("Download_Dispatcher", "enqueue", "mRunningTask has add same task : " + downloadTask);
                return;
            }

            if (mPendingTask.contains(downloadTask)) {
                SimpleTracer.throwOrTrace("Download_Dispatcher", "enqueue", "mPendingTask has add same task : " + downloadTask);
                return;
            }

            mPendingTask.add(downloadTask);
        }

        promoteAndExecute();
    }

    /**
     * DownloadTaskV2.execute calls this on its client's dispatcher after promotion has already
     * added the task; removing it from every deque first keeps exactly one running entry.
     */
    @Override
    public synchronized void execute(DownloadTaskV2 downloadTask) {
        mPendingTask.remove(downloadTask);
        mStoppingTask.remove(downloadTask);
        mRunningTask.remove(downloadTask);

        mRunningTask.add(downloadTask);
    }

    /**
     * 任务完成，或者需要停止的任务，将任务从{@link #mRunningTask} 中移除。
     */
    @Override
    public void finished(DownloadTaskV2 downloadTask) {
        Runnable idle = null;
        synchronized (this) {
            // A task that was not running is reported only in debug builds; promotion and the idle
            // check still run.
            if (!mRunningTask.remove(downloadTask) && Config.isDebug()) {
                SimpleTracer.throwOrTrace("Download_Dispatcher", "finished", "task not in running");
            }
            idle = idleCallback;
        }

        if (!promoteAndExecute() && idle != null) {
            idle.run();
        }
    }

    /**
     * Snapshot in running, pending, stopping order; later dispatcher changes do not show in the
     * returned read-only list.
     */
    public synchronized List<DownloadTaskV2> allTasks() {
        List<DownloadTaskV2> result = new ArrayList<>(mRunningTask);
        result.addAll(mPendingTask);
        result.addAll(mStoppingTask);
        return Collections.unmodifiableList(result);
    }

    public synchronized List<DownloadTaskV2> runningTasks() {
        return Collections.unmodifiableList(new ArrayList<>(mRunningTask));
    }

    public synchronized List<DownloadTaskV2> queuedTasks() {
        return Collections.unmodifiableList(new ArrayList<>(mPendingTask));
    }

    public synchronized List<DownloadTaskV2> stoppingTasks() {
        return Collections.unmodifiableList(new ArrayList<>(mStoppingTask));
    }

    @Override
    public void released(DownloadTaskV2 downloadTask) {
        Runnable idle = null;
        synchronized (this) {
            // The task leaves all three deques, so allTasks no longer lists it.
            mRunningTask.remove(downloadTask);
            mPendingTask.remove(downloadTask);
            mStoppingTask.remove(downloadTask);

            idle = idleCallback;
        }

        if (!promoteAndExecute() && idle != null) {
            idle.run();
        }
    }

    @Override
    public void stop(DownloadTaskV2 downloadTask) {

        Runnable idle = null;
        synchronized (this) {
            // Clearing every deque before adding keeps a single entry, and the task's running slot
            // can go to the next pending task.
            mRunningTask.remove(downloadTask);
            mPendingTask.remove(downloadTask);
            mStoppingTask.remove(downloadTask);

            mStoppingTask.add(downloadTask);
            idle = idleCallback;
        }

        if (!promoteAndExecute() && idle != null) {
            idle.run();
        }
    }

    public synchronized void setIdleCallback(Runnable idleCallback) {
        this.idleCallback = idleCallback;
    }

}
