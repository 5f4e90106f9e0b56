/*
 * Fetches the task list for an activity and task type over the protobuf service and hands the
 * result to a caller's PBListener. The constructor registers the response adapter for
 * ListTaskRequest on the shared service instance, so replies can be decoded once a request is
 * sent. Each fetchTaskList call builds a request and wraps the caller's listener in a service
 * listener that logs and forwards the outcome. It then sends the request to the callee and
 * function path that a subclass supplies through callEe and callFunc.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.ListTaskRequest;
import com.tencent.qqlive.protocol.pb.submarine.ListTaskResponse;
import com.tencent.qqlive.protocol.pb.submarine.TaskType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

public abstract class ListTaskRequester {
    private static final String TAG = "ListTaskRequester";

    @NonNull
    private final VBPBRequestConfig pbConfig;
    @NonNull
    private final IVBPBService pbService;

    public ListTaskRequester() {
        // Default request config, reused by every fetch made from this requester.
        pbConfig = new VBPBRequestConfig();
        pbService = VBPBServiceWrapper.getInstance();
        // Maps the request class to the adapter that decodes its response; init runs again on each
        // construction of a requester.
        final Map protoAdapterMap = new HashMap<>();
        protoAdapterMap.put(ListTaskRequest.class, ListTaskResponse.ADAPTER);
        pbService.init(protoAdapterMap);
    }

    public void fetchTaskList(String activityId, TaskType taskType, @Nullable PBListener listener) {
        ListTaskRequest request = new ListTaskRequest.Builder().activity_id(activityId).task_type(taskType).build();
        IVBPBListener<ListTaskRequest, ListTaskResponse> taskListener = new IVBPBListener<ListTaskRequest, ListTaskResponse>() {
            @Override
            public void onFailure(int i, int errCode, ListTaskRequest request,
                                  @Nullable ListTaskResponse listTaskResponse, Throwable throwable) {
                if (request != null) {
                    QQLiveLog.i(TAG, "onFailure errorCode: " + errCode
                            + ", activity_id: " + request.activity_id
                            + ", task_type: " + request.task_type + ", exception: " + throwable);
                }
                // A null listener is allowed; the result is then only logged as an error and not
                // delivered.
                if (listener != null) {
                    listener.onFailure(errCode, listTaskResponse, throwable);
                } else {
                    QQLiveLog.e(TAG, "onFailure: listener null");
                }
            }

            @Override
            public void onSuccess(int i, ListTaskRequest request, ListTaskResponse listTaskResponse) {
                if (request != null) {
                    QQLiveLog.i(TAG, "onSuccess: "
                            + ", activity_id: " + request.activity_id
                            + ", task_type: " + request.task_type);
                }
                if (listener != null) {
                    listener.onSuccess(listTaskResponse);
                } else {
                    QQLiveLog.e(TAG, "onSuccess: listener null");
                }
            }
        };

        // Callee and function are read on every send, so a subclass may compute them per call.
        pbService.send(request, callEe(), callFunc(), pbConfig, taskListener);
    }

    public abstract String callEe();

    public abstract String callFunc();

    /**
     * Caller-facing result callback. On failure the response may be null; on success only the
     * response is passed, with no error code.
     */
    public interface PBListener {
        void onFailure(int errCode, @Nullable ListTaskResponse getTaskResponse, Throwable throwable);

        void onSuccess(@Nullable ListTaskResponse getTaskResponse);
    }
}
