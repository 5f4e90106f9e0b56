/*
 * A callback adapter for task-list requests that forwards success or failure to the PBListener
 * held in listener. When the request is present, each outcome is logged with its activity id and
 * task type, and failures also log the error code and exception. With no listener set, the result
 * is logged as an error and dropped.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import com.tencent.qqlive.protocol.pb.submarine.ListTaskRequest;
import com.tencent.qqlive.protocol.pb.submarine.ListTaskResponse;

import pbcallback.RequestCallback;

import logging.Logger2;

class ListTaskRequester$1 implements RequestCallback<ListTaskRequest, ListTaskResponse> {
    /**
     * Must be assigned before the request completes; while null, results are only logged.
     */
    public ListTaskRequester.PBListener listener;

    @Override
    public void onFailure(int id, int errorCode, ListTaskRequest request, 
                          ListTaskResponse response, Throwable exception) {
        final String tag = "ListTaskRequester";
        if (request != null) {
            Logger2.info(tag, "onFailure errorCode: " + errorCode
                    + ", activity_id: " + request.activity_id + ", task_type: " + request.task_type
                    + ", exception: " + exception);
        }
        if (listener == null) {
            Logger2.error(tag, "onFailure: listener null");
            return;
        }
        // The error code, the response (which may be null) and the exception are handed on
        // unchanged.
        listener.onFailure(errorCode, response, exception);
    }

    @Override
    public void onSuccess(int id, ListTaskRequest request, ListTaskResponse response) {
        final String tag = "ListTaskRequester";
        if (request != null) {
            Logger2.info(tag, "onSuccess: " +
                    ", activity_id: " + request.activity_id + ", task_type: " + request.task_type);
        }
        if (listener == null) {
            Logger2.error(tag, "onSuccess: listener null");
            return;
        }
        // The response goes to the listener as received, without any check for null.
        listener.onSuccess(response);
    }
}
