package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.GetEncourageTasksRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetEncourageTasksResponse;
import com.tencent.submarine.basic.network.pb.PbServiceProvider;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;

import device.DeviceIdProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import util.CollectionUtils;

import request.RequestCallback;

import log.Logger2;

import fission.FissionManager;

/**
 * Fetches the encourage-task list and holds requests until a qimei36 is available. It acts as a
 * QimeiCallback only while listeners are waiting.
 */
public class TaskListRequester implements QimeiCallback {

    private static final String TAG = "TaskListRequester";

    @NonNull
    public final VBPBRequestConfig requestConfig = new VBPBRequestConfig();
    /**
     * Keeps each in-flight callback until it reports success or failure, then drops it. Both sets
     * are copy-on-write, so one thread can iterate them while another adds.
     */
    public final Set<RequestCallback<GetEncourageTasksRequest, GetEncourageTasksResponse>> pendingCallbacks = new CopyOnWriteArraySet<>();
    public final Set<AsyncGetTaskListListener> pendingListeners = new CopyOnWriteArraySet<>();
    @NonNull
    public final IVBPBService pbService;

    public TaskListRequester() {
        pbService = PbServiceProvider.getService();
        registerPbAdapter();
    }

    /**
     * Passing the same listener twice while waiting sends it only once, because the queue is a
     * set.
     */
    public void requestTaskList(@NonNull AsyncGetTaskListListener listener) {
        // qimei36 为空时先缓存监听，等 qimei 回调后再请求
        final String qimei36 = DeviceIdProvider.getQimei36();
        if (CollectionUtils.isEmptyString(qimei36)) {
            pendingListeners.add(listener);
            final QimeiObserver qimeiObserver = QimeiObserver.getInstance();
            qimeiObserver.registerObserver(this);
            Logger2.log(TAG, "qimei36 null not sendRequest");
            return;
        }
        sendRequest(listener);
    }

    /**
     * Maps the request class to the response adapter so the service can decode replies. It runs in
     * the constructor, before any send.
     */
    public final void registerPbAdapter() {
        final Map adapterMap = new HashMap<>();
        adapterMap.put(GetEncourageTasksRequest.class, GetEncourageTasksResponse.ADAPTER);
        pbService.init(adapterMap);
    }

    public final RequestCallback<GetEncourageTasksRequest, GetEncourageTasksResponse> createCallback(@NonNull AsyncGetTaskListListener listener) {
        final RequestCallback<GetEncourageTasksRequest, GetEncourageTasksResponse> requestCallback = new RequestCallback<GetEncourageTasksRequest, GetEncourageTasksResponse>() {
            @Override
            public void onFailure(int reason, int errCode, GetEncourageTasksRequest request, GetEncourageTasksResponse errResponse, Throwable throwable) {
                Logger2.log(TAG, "onFailure errorCode = " + errCode);
                // The listener is notified before the callback leaves pendingCallbacks.
                listener.onError(errCode, errResponse, throwable);
                pendingCallbacks.remove(this);
            }

            @Override
            public void onSuccess(int uniqueIdentification, GetEncourageTasksRequest request, GetEncourageTasksResponse response) {
                Logger2.log(TAG, "onSuccess");
                listener.onSuccess(response);
                pendingCallbacks.remove(this);
            }
        };
        pendingCallbacks.add(requestCallback);
        return requestCallback;
    }

    /**
     * Sends an empty request. With fission enabled it calls GetEncourageTasks, otherwise
     * GetEncourageTasksWithoutLogin; both use the same service and config.
     */
    public final void sendRequest(@NonNull AsyncGetTaskListListener listener) {
        Logger2.log(TAG, "sendRequest");
        final RequestCallback<GetEncourageTasksRequest, GetEncourageTasksResponse> requestCallback = createCallback(listener);
        GetEncourageTasksRequest request = new GetEncourageTasksRequest();
        final boolean enabled = FissionManager.getInstance().isEnabled();
        if (enabled) {
            pbService.send(request,
                    "trpc.submarine.welfare.Welfare",
                    "/trpc.submarine.welfare.Welfare/GetEncourageTasks",
                    requestConfig,
                    requestCallback);
        } else {
            pbService.send(request,
                    "trpc.submarine.welfare.Welfare",
                    "/trpc.submarine.welfare.Welfare/GetEncourageTasksWithoutLogin",
                    requestConfig,
                    requestCallback);
        }
    }

    /**
     * Unregisters first so this dispatch is handled once, then sends a request for every queued
     * listener and empties the queue.
     */
    @Override
    public void onQimeiDispatch(Qimei qimei) {
        Logger2.log(TAG, "onQimeiDispatch");
        final QimeiObserver qimeiObserver = QimeiObserver.getInstance();
        qimeiObserver.unregisterObserver(this);
        if (CollectionUtils.isEmpty(pendingListeners)) {
            return;
        }
        for (AsyncGetTaskListListener pendingListener : pendingListeners) {
            sendRequest(pendingListener);
        }
        pendingListeners.clear();
    }

    public interface AsyncGetTaskListListener {

        void onSuccess(@NonNull GetEncourageTasksResponse rsp);

        void onError(int retCode, @Nullable GetEncourageTasksResponse rsp, Throwable error);
    }
}
