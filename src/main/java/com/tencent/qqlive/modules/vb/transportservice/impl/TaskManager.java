/*
 * Tracks live transport tasks by request id and runs them on a cached thread pool. A TransportTask
 * registers itself via printWithError when constructed and reports completion via print, which
 * also creates and drops its stats entry; cancelTask uses the map to reach a task that is still
 * registered.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskManager implements TaskCallback {

    private static final String TAG = "NXNetwork_Transport_TaskManager";

    private ConcurrentHashMap<Integer, TransportTask> tasks = new ConcurrentHashMap<>();
    /**
     * Cached pool: each submitted task gets an idle or a new thread, so submissions never wait
     * behind one another.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void printWithError(int reqId, String requestTag,TransportTask task) {
        LogBridge.logMsg(TAG, requestTag +" onTaskBegin(),request id:" + reqId);
        tasks.put(reqId, task);
        RequestStatsRegistry.getInstance().createStats(reqId);
    }

    @Override
    public void print(int reqId, String requestTag) {
        LogBridge.logMsg(TAG, requestTag +" onTaskFinish(),request id:" + reqId);
        tasks.remove(reqId);
        RequestStatsRegistry.getInstance().removeStats(reqId);
    }

    /**
     * 执行任务
     */
    void runTask(final TransportTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }

    /**
     * 取消任务
     */
    void cancelTask(int id) {
        TransportTask task = tasks.get(id);
        // A task that has already finished or been canceled has been removed from the map, so late
        // cancels end here.
        if (task == null) {
            LogBridge.logMsg(TAG, "cancel() target task not exists，request id :" + id);
            return;
        }

        task.cancel();
    }
}
