package com.tencent.submarine.promotionevents.taskcenter;

import com.tencent.qqlive.protocol.pb.submarine.RewardRequest;
import com.tencent.qqlive.protocol.pb.submarine.RewardResponse;

import pbcallback.RequestCallback;

import logging.Logger2;

/**
 * Passes reward request results to listener; sub_task_id is logged only when the request is
 * non-null.
 */
class EventRewardRequester$1 implements RequestCallback<RewardRequest, RewardResponse> {
    public EventRewardRequester.PBListener listener;

    @Override
    public void onFailure(int id, int errorCode, RewardRequest request,
                          RewardResponse response, Throwable exception) {
        if (request != null) {
            Logger2.info("TaskCenterManager", "onFailure errorCode: " +
                    errorCode + ", sub_task_id: " + request.sub_task_id + ", exception: " + exception);
        }
        // With no listener the failure is logged and dropped.
        if (listener == null) {
            Logger2.error("TaskCenterManager", "onFailure: listener null");
            return;
        }
        listener.onFailure(errorCode, response, exception);
    }

    @Override
    public void onSuccess(int id, RewardRequest request, RewardResponse response) {
        if (request != null) {
            Logger2.info("TaskCenterManager", "onSuccess" + " sub_task_id: " + request.sub_task_id);
        }
        // With no listener the response is logged and dropped, so nothing downstream sees it.
        if (listener == null) {
            Logger2.error("TaskCenterManager", "onSuccess: listener null");
            return;
        }
        listener.onSuccess(response);
    }
}
