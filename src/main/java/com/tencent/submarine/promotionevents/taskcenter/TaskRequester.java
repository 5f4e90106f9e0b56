/*
 * Sends a GetTaskRequest for one task id through the shared PB service and forwards the outcome to
 * a caller-supplied PBListener. The constructor registers the response adapter for GetTaskRequest
 * with the service, so it is in place before fetchTask can send. Subclasses supply the callee name
 * and function path that route each request. Every fetchTask builds a fresh request and a wrapping
 * listener. That listener logs the result, then passes the response, or the error code, response
 * and exception, to the caller's listener, or only logs when that listener is null.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.GetTaskRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetTaskResponse;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class TaskRequester {
    private static final String TAG = "TaskRequester";

    @NonNull
    private final VBPBRequestConfig pbConfig = new VBPBRequestConfig();
    @NonNull
    private final IVBPBService pbService = VBPBServiceWrapper.getInstance();

    /**
     * Runs on every construction, so each instance registers the same raw-typed mapping again,
     * pairing the request class with the GetTaskResponse ADAPTER.
     */
    public TaskRequester() {
        Map handleInterestesPBTypes = new HashMap<>();
        handleInterestesPBTypes.put(GetTaskRequest.class, GetTaskResponse.ADAPTER);
        pbService.init(handleInterestesPBTypes);
    }

    /**
     * taskId is passed to the builder as given, null included; a null listener is allowed and
     * leaves the outcome logged only.
     */
    public void fetchTask(@Nullable String taskId, PBListener listener) {
        GetTaskRequest request = new GetTaskRequest.Builder()
                .task_id(taskId)
                .build();

        IVBPBListener<GetTaskRequest, GetTaskResponse> vbListener = new IVBPBListener<GetTaskRequest, GetTaskResponse>() {

            @Override
            public void onFailure(int requestId, int errorCode, GetTaskRequest reqData, GetTaskResponse resData,
                    Throwable exception) {
                // reqData may be null, so the task id is logged only when it exists; the failure
                // still reaches the listener either way.
                if (reqData != null) {
                    QQLiveLog.i(TAG, "onFailure errorCode: " + errorCode + ", taskId: " + reqData.task_id + ", "
                            + "exception: " + exception);
                }
                if (listener == null) {
                    QQLiveLog.e(TAG, "onFailure: listener null");
                    return;
                }
                listener.onFailure(errorCode, resData, exception);
            }

            @Override
            public void onSuccess(int requestId, GetTaskRequest request, GetTaskResponse response) {
                if (request != null) {
                    QQLiveLog.i(TAG, "onSuccess: , taskId: " + request.task_id);
                }
                if (listener == null) {
                    QQLiveLog.e(TAG, "onSuccess: listener null");
                    return;
                }
                listener.onSuccess(response);
            }
        };
        // callEe() and callFunc() are read at send time, so the subclass decides the route for
        // each call; pbConfig is the one default config shared by all sends of this instance.
        pbService.send(request, callEe(), callFunc(), pbConfig, vbListener);
    }


    public abstract String callEe();

    public abstract String callFunc();


    public interface PBListener {
        /**
         * response may be null in either callback, so implementations must check it before reading
         * fields.
         */
        void onSuccess(@Nullable GetTaskResponse response);

        void onFailure(int errorCode, @Nullable GetTaskResponse response, Throwable exception);
    }
}
