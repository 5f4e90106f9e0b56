/*
 * Runs PbRequestTasks on a cached thread pool and tracks them by id for cancellation. submit
 * assigns an id from nextId and executes the task. The task then calls onTaskStart, which records
 * it and creates its stat, and later onTaskFinished, which removes both. A HandlerThread started
 * in the constructor runs tasks the pool could not accept.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

class PbThreadManager implements PbTaskListener {

    private ExecutorService executor;
    private Handler handler;
    private AtomicInteger sequence;
    private ConcurrentHashMap<Integer, PbRequestTask> tasks;

    PbThreadManager() {
        HandlerThread thread = new HandlerThread("PBThreadManager");
        thread.start();
        executor = Executors.newCachedThreadPool();
        handler = new Handler(thread.getLooper());
        sequence = new AtomicInteger();
        tasks = new ConcurrentHashMap<>();
    }

    int submit(PbRequestTask task) {
        int requestIdLocal = nextId();
        task.setRequestId(requestIdLocal);
        execute(task);
        return requestIdLocal;
    }

    /**
     * A task is in the map only after its run has called onTaskStart, so a task that has not
     * started yet is not found and nothing is canceled.
     */
    void cancel(int requestId) {
        cancelTask(tasks, requestId);
        removeTask(tasks, requestId);
    }

    /**
     * Synchronized so the reset to 1 cannot interleave with another increment, and ids stay at 1
     * or more. Example: after Integer.MAX_VALUE the increment wraps to Integer.MIN_VALUE, so the
     * id becomes 1.
     */
    private synchronized int nextId() {
        int requestId = sequence.incrementAndGet();
        if (requestId <= 0) {
            sequence.set(1);
            requestId = 1;
        }
        return requestId;
    }

    @Override
    public void onTaskStart(PbRequestTask task, int requestId) {
        tasks.put(requestId, task);
        PbStatManager.getInstance().createStat(requestId);
    }

    @Override
    public void onTaskFinished(int requestId) {
        removeTask(tasks, requestId);
        PbStatManager.getInstance().removeStat(requestId);
    }

    private void removeTask(Map<Integer, PbRequestTask> tasks, int requestId) {
        if (tasks == null) {
            return;
        }
        if (!tasks.containsKey(requestId)) {
            return;
        }
        tasks.remove(requestId);
    }

    private void cancelTask(Map<Integer, PbRequestTask> tasks, int requestId) {
        PbRequestTask task = tasks.get(requestId);
        if (task == null) {
            return;
        }
        task.cancel();
    }

    private void execute(Runnable command) {
        boolean isPosted = false;
        try {
            executor.execute(command);
        } catch (Exception e) {
            PbLogHolder.logWarning("NXNetwork_PB_ThreadManager", "exec background fail " + e.getMessage());
            isPosted = true;
        } catch (OutOfMemoryError e) {
            PbLogHolder.logWarning("NXNetwork_PB_ThreadManager", "exec background oom");
            isPosted = true;
        }
        // When the pool rejects the task or runs out of memory, gc is requested and the task is
        // posted to the handler thread, whose looper runs posted tasks one at a time.
        if (isPosted) {
            System.gc();
            handler.post(command);
        }
    }
}
