/*
 * A callback adapter for reward protocol requests that forwards each success or failure to the
 * PBListener held in listener. When the request is present, it logs the sub task id, plus the
 * error code and exception on failure. If no listener was set, the result is logged as an error
 * and dropped.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import com.tencent.qqlive.protocol.pb.submarine.RewardRequest;
import com.tencent.qqlive.protocol.pb.submarine.RewardResponse;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;

import com.tencent.submarine.basic.log.QQLiveLog;

class EventRewardRequester$1 implements IVBPBListener<RewardRequest, RewardResponse> {
    /**
     * Must be set before the request finishes; while null, results are only logged.
     */
    public EventRewardRequester.PBListener listener;

    @Override
    public void onFailure(int id, int errorCode, RewardRequest request,
                          RewardResponse response, Throwable exception) {
        if (request != null) {
            QQLiveLog.i("TaskCenterManager", "onFailure errorCode: " +
                    errorCode + ", sub_task_id: " + request.sub_task_id + ", exception: " + exception);
        }
        if (listener == null) {
            QQLiveLog.e("TaskCenterManager", "onFailure: listener null");
            return;
        }
        // The raw error code, the response (which may be null) and the exception are passed
        // through unchanged.
        listener.onFailure(errorCode, response, exception);
    }

    @Override
    public void onSuccess(int id, RewardRequest request, RewardResponse response) {
        if (request != null) {
            QQLiveLog.i("TaskCenterManager", "onSuccess" + " sub_task_id: " + request.sub_task_id);
        }
        if (listener == null) {
            QQLiveLog.e("TaskCenterManager", "onSuccess: listener null");
            return;
        }
        listener.onSuccess(response);
    }
}
