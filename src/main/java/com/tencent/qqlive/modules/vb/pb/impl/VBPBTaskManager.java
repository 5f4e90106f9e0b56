/*
 * Keeps in-flight tasks in a concurrent map keyed by request id and runs each one on a background
 * executor. execute gives a task a fresh id from VBPBNetwork, while executeRetry reuses the id the
 * task already has. Both register the task and a report entry before submitting it. onTaskFinish,
 * the listener callback, drops the map entry and, depending on reference count and stats settings,
 * the report entry. cancel stops the task and removes it at once.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求任务管理（处理任务的入队列和出队列）
 */
class VBPBTaskManager implements IVBPBTaskListener {
    //TaskMap 元素为正在执行的任务
    private ConcurrentHashMap<Integer, VBPBTask> mTaskMap = new ConcurrentHashMap<>();

    public VBPBTaskManager() {
    }

    private void executeOnBackgroundThread(Runnable runnable) {
        logi("executeOnBackgroundThread()");
        VBPBExecutors.execute(runnable);
    }

    private void logi(String msg) {
        VBPBLog.i("NXNetwork_PB_TaskManager", msg);
    }

    private void removeTask(final Map<Integer, VBPBTask> taskMap, final int requestId) {
        if (taskMap == null) {
            logi("removeTask() taskMap is null " + "requestId :" + requestId);
            return;
        }
        if (!contains(requestId)) {
            logi("removeTask() not contains key " + "requestId :" + requestId);
            return;
        }
        taskMap.remove(requestId);
    }

    private void searchAndCancelTask(final Map<Integer, VBPBTask> taskMap, final int requestId) {
        VBPBTask vbpbTask = taskMap.get(requestId);
        if (null == vbpbTask) {
            return;
        }
        vbpbTask.cancel();
    }

    /**
     * Cancels before removing so the task is still in the map when it is looked up; an unknown id
     * does nothing.
     */
    public void cancel(final int requestId) {
        searchAndCancelTask(mTaskMap, requestId);
        removeTask(mTaskMap, requestId);
    }

    /**
     * Linear scan over the keys; each Integer key is unboxed for the comparison.
     */
    public boolean contains(final int requestId) {
        for (Map.Entry<Integer, VBPBTask> entry : mTaskMap.entrySet()) {
            if (entry.getKey() == requestId) {
                return true;
            }
        }
        return false;
    }

    public int execute(final VBPBTask task) {
        final int requestId = VBPBNetwork.getAutoIncrementId();
        logi("execute() get requestId :" + requestId);
        task.setRequestId(requestId);
        // Registered before submission, so the map entry and the report info already exist when
        // the task runs and finishes.
        onTaskBegin(task, requestId);
        executeOnBackgroundThread(task);
        return requestId;
    }

    /**
     * If a task with the same id is still registered, the put in onTaskBegin replaces it.
     */
    public int executeRetry(final VBPBTask task) {
        final int requestId = task.getRequestId();
        logi("execute() get requestId :" + requestId);
        onTaskBegin(task, requestId);
        executeOnBackgroundThread(task);
        return requestId;
    }

    public VBPBTask getTask(final  int requestId) {
        logi("getTask() requestId:" + requestId);
        if (!contains(requestId)) {
            logi("getTask() task map not contains target request id");
            return null;
        }
        return mTaskMap.get(requestId);
    }

    @Override
    public void onTaskBegin(VBPBTask task, int requestId) {
        mTaskMap.put(requestId, task);
        VBPBReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId) {
        removeTask(mTaskMap, requestId);
        VBPBReportInfo reportInfo = VBPBReportManager.getInstance().getReportInfo(requestId);
        // Parsed as (info present and refer count at most 1) or stats disabled. With stats
        // enabled, a refer count of 2 keeps the report info; with stats disabled, it is always
        // removed.
        if (reportInfo != null && reportInfo.getReferCount() <= 1 || !VBPBReportManager.getInstance().isEnableStatAverageSpendTime()) {
            VBPBReportManager.getInstance().removeReportInfo(requestId);
        }
    }
}
