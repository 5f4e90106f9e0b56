/*
 * Tracks live transport tasks by request id so they can be looked up and canceled, and decides
 * which thread a task runs on. Tasks enter the map through onTaskBegin(), which the task's
 * constructor calls, and leave through onTaskFinish() when the task delivers a result. Report
 * records are created and removed at the same two points. execute() hands async requests to
 * VBTransportExecutors and runs all others on the calling thread.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportBaseListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class VBTransportTaskManager implements IVBTransportTaskListener {

    /**
     * A concurrent map because begin, finish and cancel can arrive from executor and caller
     * threads at the same time.
     */
    private final ConcurrentHashMap<Integer, VBTransportTask> mTaskMap;

    public VBTransportTaskManager() {
        mTaskMap = new ConcurrentHashMap<>();
    }

    private void log(int requestId, String tag, String msg) {
        VBTransportLog.i("NXNetwork_Transport_TaskManager", VBTransportRequestAssistant.getLogTag(tag, requestId) + msg);
    }

    public void execute(VBTransportTask task) {
        if (task.getRequest().isAsyncRequest()) {
            VBTransportExecutors.execute(task);
        } else {
            // 同步请求直接在当前线程执行
            task.run();
        }
    }

    /**
     * Walks every entry and unboxes each key for the comparison, rather than looking the id up
     * directly.
     */
    public boolean contains(int requestId) {
        Set<Map.Entry<Integer, VBTransportTask>> set = mTaskMap.entrySet();
        for (Map.Entry<Integer, VBTransportTask> entry : set) {
            if (entry.getKey() == requestId) {
                return true;
            }
        }
        return false;
    }

    public VBTransportTask getTask(int requestId) {
        log(requestId, "", "getTask()");
        if (!contains(requestId)) {
            log(requestId, "", "getTask() task map not contains target request id");
            return null;
        }
        return mTaskMap.get(requestId);
    }

    /**
     * An unknown or already finished id only logs; otherwise cancellation is left to the task
     * itself.
     */
    public void cancel(int requestId) {
        VBTransportTask task = mTaskMap.get(requestId);
        if (null == task) {
            log(requestId, "", "cancel() target task not exists");
            return;
        }
        task.cancel();
    }

    @Override
    public void onTaskBegin(int requestId, String requestTag, final VBTransportTask task) {
        log(requestId, requestTag, "onTaskBegin()");
        if (contains(requestId)) {
            if (null != task) {
                IVBTransportBaseListener listener = task.getListener();
                if (null != listener) {
                    String simpleName = listener.getClass().getSimpleName();
                    log(requestId, requestTag, "onTaskBegin() duplicate id , class name :" + simpleName);
                } else {
                    log(requestId, requestTag, "onTaskBegin() task listener is null");
                }
            } else {
                log(requestId, requestTag, "onTaskBegin() task is null");
            }
        }
        // put() replaces any task already registered under this id. The duplicate is only logged,
        // and the report record is added again.
        mTaskMap.put(requestId, task);
        VBTransportReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId, String requestTag) {
        log(requestId, requestTag, "onTaskFinish()");
        mTaskMap.remove(requestId);
        VBTransportReportManager.getInstance().removeReportInfo(requestId);
    }

}
