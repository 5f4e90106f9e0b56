/*
 * Fetches the welfare task list over a protobuf RPC service and hands the result to an
 * AsyncGetTaskListListener. The constructor registers the response adapter before any send. When
 * no qimei36 is stored, listeners are queued and this object registers for the Qimei callback,
 * which then sends one request per queued listener. Each request gets its own callback, and
 * pendingCallbacks holds it until it reports.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.submarine.GetEncourageTasksRequest;
import com.tencent.qqlive.protocol.pb.submarine.GetEncourageTasksResponse;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;

import com.tencent.submarine.business.config.main.BusinessConfigKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.qqlive.utils.Utils;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;

import com.tencent.submarine.basic.log.QQLiveLog;

import com.tencent.submarine.business.loginimpl.LoginServer;

public class TaskListRequester implements QimeiCallback {

    private static final String TAG = "TaskListRequester";

    @NonNull
    public final VBPBRequestConfig requestConfig = new VBPBRequestConfig();
    /**
     * Keeps every in-flight callback referenced until it completes. Copy-on-write lets callbacks
     * remove themselves while other threads add or iterate.
     */
    public final Set<IVBPBListener<GetEncourageTasksRequest, GetEncourageTasksResponse>> pendingCallbacks = new CopyOnWriteArraySet<>();
    /**
     * As a set, a listener queued twice before dispatch is sent only once.
     */
    public final Set<AsyncGetTaskListListener> pendingListeners = new CopyOnWriteArraySet<>();
    @NonNull
    public final IVBPBService pbService;

    public TaskListRequester() {
        pbService = VBPBServiceWrapper.getInstance();
        registerPbAdapter();
    }

    /**
     * QimeiObserver registration is repeated on every call made while qimei36 is empty.
     */
    public void asyncGetTaskList(@NonNull AsyncGetTaskListListener listener) {
        // qimei36 为空时先缓存监听，等 qimei 回调后再请求
        final String qimei36 = BusinessConfigKV.KV_QIMEI36.get();
        if (Utils.isEmpty(qimei36)) {
            pendingListeners.add(listener);
            final QimeiObserver qimeiObserver = QimeiObserver.getInstance();
            qimeiObserver.registerObserver(this);
            QQLiveLog.i(TAG, "qimei36 null not sendRequest");
            return;
        }
        sendRequest(listener);
    }

    public final void registerPbAdapter() {
        // Maps the request class to the response ADAPTER, and that map is handed to the service at
        // init.
        final Map adapterMap = new HashMap<>();
        adapterMap.put(GetEncourageTasksRequest.class, GetEncourageTasksResponse.ADAPTER);
        pbService.init(adapterMap);
    }

    /**
     * The callback is added before it is returned, so it is tracked before send runs. On either
     * outcome it notifies the listener first and then removes itself.
     */
    public final IVBPBListener<GetEncourageTasksRequest, GetEncourageTasksResponse> createCallback(@NonNull AsyncGetTaskListListener listener) {
        final IVBPBListener<GetEncourageTasksRequest, GetEncourageTasksResponse> requestCallback = new IVBPBListener<GetEncourageTasksRequest, GetEncourageTasksResponse>() {
            @Override
            public void onFailure(int reason, int errCode, GetEncourageTasksRequest request, GetEncourageTasksResponse errResponse, Throwable throwable) {
                QQLiveLog.i(TAG, "onFailure errorCode = " + errCode);
                listener.onFailure(errCode, errResponse, throwable);
                pendingCallbacks.remove(this);
            }

            @Override
            public void onSuccess(int uniqueIdentification, GetEncourageTasksRequest request, GetEncourageTasksResponse response) {
                QQLiveLog.i(TAG, "onSuccess");
                listener.onSuccess(response);
                pendingCallbacks.remove(this);
            }
        };
        pendingCallbacks.add(requestCallback);
        return requestCallback;
    }

    /**
     * Sends an empty request. When logged in it calls GetEncourageTasks, otherwise
     * GetEncourageTasksWithoutLogin; both use the same service and config.
     */
    public final void sendRequest(@NonNull AsyncGetTaskListListener listener) {
        QQLiveLog.i(TAG, "sendRequest");
        final IVBPBListener<GetEncourageTasksRequest, GetEncourageTasksResponse> requestCallback = createCallback(listener);
        GetEncourageTasksRequest request = new GetEncourageTasksRequest();
        // Login state is read at send time, so a queued listener sent after login takes the
        // logged-in path.
        final boolean enabled = LoginServer.get().isLogin();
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

    @Override
    public void onQimeiDispatch(Qimei qimei) {
        QQLiveLog.i(TAG, "onQimeiDispatch");
        final QimeiObserver qimeiObserver = QimeiObserver.getInstance();
        qimeiObserver.unregisterObserver(this);
        if (CollectionUtils.isEmpty(pendingListeners)) {
            return;
        }
        for (AsyncGetTaskListListener pendingListener : pendingListeners) {
            pendingListeners.remove(pendingListener);
            sendRequest(pendingListener);
        }
    }

    public interface AsyncGetTaskListListener {

        void onSuccess(@NonNull GetEncourageTasksResponse rsp);

        /**
         * The response may be null here; the throwable is the one the service reported.
         */
        void onFailure(int retCode, @Nullable GetEncourageTasksResponse rsp, Throwable error);
    }
}
