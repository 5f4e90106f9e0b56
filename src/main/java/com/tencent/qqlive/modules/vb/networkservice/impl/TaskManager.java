/*
 * Tracks live NetworkTasks by requestId and runs work. onTaskBegin stores the task and creates its
 * ReportInfoManager entry, and onTaskFinish removes both, so cancel(requestId) finds a task only
 * between those two calls. execute(Runnable) prefers a cached thread pool and falls back to one
 * lazily created HandlerThread when submission throws.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskManager implements TaskListener, TaskExecutor {

    private ExecutorService executor = Executors.newCachedThreadPool();
    private Handler handler;
    private ConcurrentHashMap<Integer, NetworkTask> tasks = new ConcurrentHashMap<>();

    @Override
    public void onTaskBegin(int requestId, String url, NetworkTask task) {
        //请求开始
        LoggerHolder.logInfo("NXNetwork_Network_TaskManager", url + " onTaskBegin(),request id:"+ requestId);
        // A later task with the same requestId replaces the earlier one in the map.
        tasks.put(requestId, task);
        ReportInfoManager.getInstance().createReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId,String url) {
        //请求结束
        LoggerHolder.logInfo("NXNetwork_Network_TaskManager", url + " onTaskFinish(),request id:"+ requestId);
        tasks.remove(requestId);
        ReportInfoManager.getInstance().removeReportInfo(requestId);
    }

    /**
     * Runs the task synchronously on the calling thread, without the pool below.
     */
    void runTask(NetworkTask task) {
        task.execute();
    }

    synchronized void cancel(int requestId) {
        NetworkTask task = tasks.get(requestId);
        if (task == null) {
            // Unknown or already finished ids are only logged.
            LoggerHolder.logInfo("NXNetwork_Network_TaskManager", "cancel() requestId: "+requestId+" not exists");
            return;
        }
        LoggerHolder.logInfo("NXNetwork_Network_TaskManager", "cancel() target request id : "+requestId);
        task.cancel();
    }

    @Override
    public void execute(Runnable runnable) {

        boolean unavailable = false;
        try {
            executor.execute(runnable);
        } catch (OutOfMemoryError | Exception e) {
            unavailable = true;
        }

        if (unavailable) {
            // System.gc() is only a request; the runnable is then posted to the handler thread,
            // where fallbacks run one after another.
            System.gc();
            handler = getHandler();
            handler.post(runnable);
        }
    }

    /**
     * Synchronized so concurrent fallbacks create only one HandlerThread; once created, that
     * thread is reused, and nothing here quits it.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("VBNetworkTaskManager");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
