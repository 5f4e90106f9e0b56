/*
 * Carries one request through its life: the constructor registers it with the TaskCallback, and
 * execute() runs on an executor thread, sends a blocking POST through OkHttp and hands a
 * TransportErrorInfo plus a TransportResponse to the listener. Each exit path reports back through
 * print. cancel() may arrive from another thread, so the volatile state is checked before sending
 * and again after the response. Statistics go into RequestStatsRegistry under the request id, and
 * network-range failures evict an entry from the client's CachedDns.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.PowerManager;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportErrorInfo;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportListener;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportOptions;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportResponse;
import com.tencent.qqlive.modules.vb.transportservice.api.TransportStats;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

class TransportTask {

    private static final String TAG = "NXNetwork_Transport_Task";

    /**
     * Held weakly so a pending request does not keep the caller alive; if the listener has been
     * collected by the time the response arrives, the result is dropped.
     */
    private WeakReference<TransportListener> listenerRef;
    private TransportRequest request;
    private Map<String, Object> headers;
    private OkHttpClient httpClient;
    private TaskCallback taskManager;
    private Call call;
    private TransportOptions options;
    private int requestId;
    private long startTime;
    private String requestTag;
    /**
     * Volatile because cancel() and execute() usually run on different threads. It is Pending
     * until execute starts, Running while the request is sent, and Canceled once cancel() runs.
     */
    private volatile VBTransportTaskState state;

    TransportTask(TransportRequest request, TaskCallback taskManager, TransportListener listener,
                  Map<String, Object> headers, TransportOptions options, OkHttpClient client) {
        this.listenerRef = new WeakReference<>(listener);
        this.taskManager = taskManager;
        this.request = request;
        this.headers = headers;
        this.options = options;
        this.httpClient = client;
        this.requestTag =request.getTag();
        this.requestId = request.getRequestId();
        this.state = VBTransportTaskState.Pending;

        // Registration happens in the constructor, before runTask queues the task, so cancelTask
        // can find it while it waits for a thread; startTime is taken afterwards to measure that
        // wait.
        taskManager.printWithError(requestId, requestTag,this);
        startTime = System.currentTimeMillis();
    }

    void execute() {
        long waitTime = System.currentTimeMillis()-startTime;
        RequestStatsRegistry.getInstance().setResponseTime(requestId, waitTime);

        if(isCanceled()) {
            LogBridge.logMsg(TAG, "execute() task cancel before send request, id :" +requestId);
            taskManager.print(requestId, requestTag);
            return;
        }

        state = VBTransportTaskState.Running;
        TaskResult taskResult = performRequest();

        TransportListener listener = listenerRef.get();

        if (listener == null) {
            LogBridge.logMsg(TAG, "execute() weak reference listener is released");
            taskManager.print(requestId, requestTag);
            return;
        }

        // A cancel that lands while the request is in flight discards the result, and the listener
        // is not called.
        if(isCanceled()) {
            LogBridge.logMsg(TAG, "execute() task cancel after receive response, id :" +requestId);
            taskManager.print(requestId, requestTag);
            return;
        }

        RequestStatsRegistry.getInstance().setProtocolType(requestId,taskResult.code);

        TransportStats stats = RequestStatsRegistry.getInstance().getStats(requestId);

        // HTTP statuses and success give false here, so listeners can separate transport failures
        // from server answers; e.g. 404 gives false, -823 gives true.
        boolean isNetworkError = NetworkErrorMapper.isNetworkError(taskResult.code);
        TransportErrorInfo responseError = new TransportErrorInfo(taskResult.code, isNetworkError, taskResult.description, taskResult.exception);
        TransportResponse response = new TransportResponse(requestId, taskResult.body, stats);

        listener.onFinish(responseError, response);
        taskManager.print(requestId, requestTag);

    }

    /**
     * Repeat calls are ignored once state is Canceled. call is null until performRequest builds
     * it; in that case only the state change stops the task, at execute's next check.
     */
    void cancel() {
        if (state != VBTransportTaskState.Canceled) {
            LogBridge.logMsg(TAG,requestTag +" cancel() request id :" + requestId);
            state = VBTransportTaskState.Canceled;

            if(call != null) {
                call.c();
            }

            taskManager.print(requestId, requestTag);
        }
    }

    private boolean isCanceled() {
        return state == VBTransportTaskState.Canceled;
    }

    private TaskResult performRequest() {
        // This local state is the network type used for error mapping, and it shadows the
        // task-state field; isCanceled() below still reads the field.
        VBTransportNetworkState state = new NetworkTypeResolver().getNetworkState(ContextHolder.appContext);

        String url = buildUrl();
        call = buildCall(url);

        RequestStatsRegistry.getInstance().setHost(requestId, request.getHost());
        RequestStatsRegistry.getInstance().setUrl(requestId, request.getUrl());
        RequestStatsRegistry.getInstance().setSuccess(requestId, options.isHttps());
        RequestStatsRegistry.getInstance().setProtocolName(requestId, options.isHttp2() ? Protocol.HTTP_2.name():Protocol.HTTP_1_1.name());

        long starTime = System.currentTimeMillis();
        int code;
        String description = "";
        byte[] body = null;
        Exception exception = null;
        // Held across the blocking call so the device does not sleep mid-request; it is null when
        // no PowerManager is available, which releaseWakeLock tolerates.
        PowerManager.WakeLock wakeLock = WakeLockHelper.acquireWakeLock();

        Response response = null;
        try {
            response = call.execute();
            // Only HTTP 200 becomes 0 (success); any other status, e.g. 304 or 500, passes through
            // unchanged as the code, and its body is still read.
            if (response.code() == 200) {
                code = 0;
            } else {
                code = response.code();
            }

            ResponseBody responseBody = response.body();
            body = responseBody != null ? responseBody.bytes() : null;
        } catch (Exception e) {
            exception = e;
            code = NetworkErrorMapper.getErrorCode(state,exception);
            description = NetworkErrorMapper.getErrorMessage(state, exception);
        } finally {
            // Closing here releases the connection whether reading succeeded or failed; a close
            // failure is only printed, so it cannot replace the result.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        WakeLockHelper.releaseWakeLock(wakeLock);
        if (code == 0) {
            LogBridge.logMsg(TAG,requestTag +" execute() request succ: " + url);
        } else {
            if (!isCanceled()) {
                LogBridge.logMsg(TAG, requestTag +" execute() request fail: " + url + ", code:"+code +
                        ", networkState:" + state +
                        ", desc:" + description, exception);
            }

            // Only codes in the network range evict a DNS entry, so the next request resolves
            // again; HTTP error statuses keep the cached address.
            if (NetworkErrorMapper.isNetworkError(code)) {
                CachedDns cachedDns = (CachedDns) httpClient.j();
                cachedDns.removeHost(call.a().a().f());
            }
        }

        long endTime = System.currentTimeMillis();
        long networkTime = endTime-starTime;

        RequestStatsRegistry.getInstance().setStartTime(requestId, networkTime);

        return new TaskResult(code, body, description, exception);
    }

    private String buildUrl() {
        // A null options defaults to https. The URL carries only the scheme and host;
        // request.getUrl() is only recorded in the stats.
        String protocol = (options != null ? options.isHttps() : true) ? "https://" : "http://";
        return protocol + request.getHost();
    }

    private Call buildCall(String url) {
        byte[] requestBody = request.getBody();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.a("JceGodId", String.valueOf((short) Integer.parseInt("626c",16)));
        // Every request is sent as a POST carrying the raw bytes from request.getBody().
        reqBuilder.method("POST", RequestBody.create(MediaType.b("application/octet-stream"), requestBody));
        // Attaching the TransportRequest as a typed tag lets code that holds only the OkHttp
        // Request or Call get back to it.
        reqBuilder.tag(TransportRequest.class, request);

        Request httpRequest = reqBuilder.build();
        return httpClient.newCall(httpRequest);
    }

    /**
     * The outcome passed from performRequest to execute. code is 0 for success, the HTTP status
     * otherwise, or a mapped negative code on an exception; description is empty unless an
     * exception was mapped, and exception is null unless one was thrown.
     */
    static class TaskResult {
        int code;
        byte[] body;
        String description;
        Exception exception;

        TaskResult(int code,byte[] body,String description, Exception exception) {
            this.code = code;
            this.body = body;
            this.description = description;
            this.exception = exception;
        }
    }
}
