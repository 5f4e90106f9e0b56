/*
 * Tracks in-flight tasks by request id for cancellation and lookup. Tasks enter the map when they
 * report onTaskBegin and leave on onTaskFinish, and each event also adds or removes the matching
 * report info. The map is concurrent, and cancel is additionally synchronized on the manager.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VBNetworkTaskManager implements IVBNetworkTaskListener {

    private ConcurrentHashMap<Integer, VBNetworkAbsTask> mTaskMap = new ConcurrentHashMap<>();

    public VBNetworkTaskManager() {
    }

    private void log(String logContent) {
        VBNetworkLog.i("NXNetwork_Network_TaskManager", logContent);
    }

    public synchronized void cancel(int requestId) {
        VBNetworkAbsTask task = mTaskMap.get(requestId);
        if (task == null) {
            log("cancel() requestId: " + requestId + " not exists");
            return;
        }
        log("cancel() target request id : " + requestId);
        // A task can only be cancelled after it has reported onTaskBegin. Before that, or after it
        // finishes, the id is not found and the call only logs.
        task.cancel();
    }

    public boolean contains(int requestId) {
        for (Map.Entry<Integer, VBNetworkAbsTask> entry : mTaskMap.entrySet()) {
            // The Integer key is unboxed, so this compares values. The scan gives the same answer
            // as containsKey.
            if (entry.getKey() == requestId) {
                return true;
            }
        }
        return false;
    }

    /**
     * This does not add the task to the map; only onTaskBegin does.
     */
    public void execute(VBNetworkAbsTask task) {
        task.execute();
    }

    public VBNetworkAbsTask getTask(int requestId) {
        log("getTask()");
        // A task finishing between this check and the get below still yields null rather than an
        // error.
        if (!contains(requestId)) {
            log("getTask() task map not contains target request id");
            return null;
        }
        return mTaskMap.get(requestId);
    }

    @Override
    public void onTaskBegin(int requestId, String adapterName, VBNetworkAbsTask task) {
        log(adapterName + "-" + requestId + " onTaskBegin()");
        // A second begin with the same id replaces the earlier task in the map.
        mTaskMap.put(requestId, task);
        VBNetworkReportManager.getInstance().addReportInfo(requestId);
    }

    @Override
    public void onTaskFinish(int requestId, String adapterName) {
        log(adapterName + "-" + requestId + " onTaskFinish()");
        mTaskMap.remove(requestId);
        VBNetworkReportManager.getInstance().removeReportInfo(requestId);
    }
}
