/*
 * Tracks running tasks in a concurrent map from request id to task so they can be found and
 * canceled by id. execute() assigns an id when the task has none, registers the task, its report
 * info and its log tag, then submits it to VBJCEExecutors. When the task finishes, its report()
 * calls onTaskFinish, which undoes all three registrations. cancel() cancels the task and drops
 * its map entry at once, leaving report info and log tag to onTaskFinish.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求任务管理器
 */

class VBJCETaskManager implements IVBJCETaskListener {

    private static final String TAG = "NXNetwork_JCE_TaskManager";
    /**
     * 关联请求编码与请求对象
     */
    private ConcurrentHashMap<Integer, VBJCETask> mTaskMap = new ConcurrentHashMap<Integer, VBJCETask>();

    public VBJCETaskManager() {
    }

    private void logi(String msg) {
        VBJCELog.i(TAG, msg);
    }

    /**
     * Absent ids are only logged, so cancel() followed by the task's own onTaskFinish is harmless.
     */
    private void removeTask(Map<Integer, VBJCETask> map, int reqId) {

        if (map == null) {
            logi("removeTask() taskMap is null requestId :" + reqId);
            return;
        }

        if (!contains(reqId)) {
            logi("removeTask() not contains key requestId :" + reqId);
            return;
        }

        logi("removeTask() requestId :" + reqId);

        map.remove(reqId);
    }

    private void searchAndCancelTask(Map<Integer, VBJCETask> map, int reqId) {
        VBJCETask task = map.get(reqId);
        if (task == null) {
            return;
        }

        task.cancel();
    }

    /**
     * 取消请求
     *
     * @param reqId 需要取消的请求请求 Id
     */
    public void cancel(int reqId) {
        logi("cancel() target request id : " + reqId);
        // 1. 取消对应的任务
        searchAndCancelTask(this.mTaskMap, reqId);
        // 2. 从映射表中移除当前请求
        removeTask(this.mTaskMap, reqId);
    }

    /**
     * Linear scan over all entries, comparing each boxed key with the int id.
     */
    public boolean contains(int requestId) {
        for (Map.Entry<Integer, VBJCETask> entry : mTaskMap.entrySet()) {
            if (entry.getKey() == requestId) {
                return true;
            }
        }
        return false;
    }

    public int execute(VBJCETask task) {
        int requestId = task.mRequestId;
        // Id 0 means unset; the new id is written to both task and request through setRequestId.
        if (requestId == 0) {
            requestId = VBJCENetwork.getAutoIncrementId();
            logi("execute() get requestId :" + requestId);
            task.setRequestId(requestId);
        }

        // Registration happens before submission so the map entry and report info exist before
        // run() records stats against this id.
        onTaskBegin(task.mRequestId, task);
        VBJCEExecutors.execute(task);
        // Returned so the caller can later cancel or look up the task by this id.
        return requestId;
    }

    public VBJCETask getTask(int requestId) {
        logi("getTask() requestId:" + requestId);

        if (!contains(requestId)) {
            logi("getTask() task map not contains target request id");
            return null;
        }

        return mTaskMap.get(requestId);
    }

    // 任务开始处理
    @Override
    public void onTaskBegin(int requestId, VBJCETask task) {
        // A task already stored under the same id is replaced.
        mTaskMap.put(requestId, task);
        VBJCEReportManager.getInstance().addReportInfo(requestId);
        if (task != null) {
            VBJCERequest<?> request = task.mRequest;
            if (request != null && request.getRequest() != null) {
                // The tag "SimpleName#cmdId" is what run() reads back through getLogTag as its log
                // prefix.
                VBJCELog.addLogTag(requestId,
                        request.getRequest().getClass().getSimpleName() + "#" + request.getCmdId());
            }
        }
    }

    // 任务结束处理
    @Override
    public void onTaskFinish(int requestId) {
        removeTask(mTaskMap, requestId);
        VBJCEReportManager.getInstance().removeReportInfo(requestId);
        VBJCELog.removeLogTag(requestId);
    }

}
