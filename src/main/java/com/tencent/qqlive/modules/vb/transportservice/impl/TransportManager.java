/*
 * Entry point for transport requests. sendRequest validates the request, reads the current
 * TransportConfig and a connection-reuse flag, and obtains an object from
 * OkHttpClientManager.getClient. It then wraps all of these in a TransportTask and hands it to one
 * shared TaskManager. cancelRequest forwards ids to that same TaskManager, and release resets
 * OkHttpClientManager.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import java.util.Map;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportCallback;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResult;

import okhttp3.x;

public class TransportManager {
    private static final String TAG = "NXNetwork_Transport_TransportManager";


    /**
     * A single TaskManager for the singleton, shared by sendRequest and cancelRequest.
     */
    private TaskManager dispatcher = new TaskManager();

    private TransportManager() {

    }

    private static class SingletonHolder {
        private static TransportManager instance = new TransportManager();
    }

    public static TransportManager getInstance() {
        return SingletonHolder.instance;
    }

    public int sendRequest(TransportRequest request, TransportCallback callback, Map<String, Object> extraConfig) {
        // Rejects a null request or an empty ip or domain: the callback, if any, is invoked
        // synchronously with code -30000, and the same code is returned.
        if (request == null || TextUtils.isEmpty(request.getIp())|| TextUtils.isEmpty(request.getDomain())) {
            LogBridge.logError(TAG, "sendRequest() request null");
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("传输层请求信息不能为空");
            TransportResult transportResult = new TransportResult(-30000, false, "传输层请求信息不能为空", illegalArgumentException);
            TransportResponse response = new TransportResponse(-30000, null);
            if (callback != null) {
                callback.onComplete(transportResult, response);
            }
            return -30000;
        }

        TransportConfig currentConfig = TransportConfigHolder.getConfig();
        boolean enableHttpConnectionReuse = true;
        if (extraConfig != null) {
            Object enableObject = extraConfig.get("IS_CONNECTION_REUSE_ENABLE");
            if (enableObject != null) {
                // The unboxing cast throws ClassCastException if the value is not a Boolean; an
                // absent key or a null value keeps reuse enabled.
                enableHttpConnectionReuse = (boolean) enableObject;
            }
        }
        // Reads TransportServiceInit.appContext, which stays null until TransportServiceInit.init
        // has run.
        x okHttpClient = OkHttpClientManager.getInstance()
                .getClient(TransportServiceInit.appContext, enableHttpConnectionReuse);
        TransportTask transportTask = new TransportTask(request, dispatcher, callback, extraConfig, currentConfig, okHttpClient);
        dispatcher.runTask(transportTask);
        // Returns the request's own id, the same int that cancelRequest takes.
        return request.getRequestId();
    }

    public void cancelRequest(int requestId) {
        dispatcher.cancelTask(requestId);
    }

    public void release() {
        OkHttpClientManager.getInstance().reset();
    }
}
