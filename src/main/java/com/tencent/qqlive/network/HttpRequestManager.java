/*
 * Process-wide entry point that turns GET and POST calls into HttpRequestTask objects, runs each
 * on ThreadManager's IO executor, and tracks them by request id so they can be cancelled.
 * sendRequest validates its input, takes an id from ProtocolManager and builds the task on
 * ApiHttpClient's OkHttpClient, or on a derived client when a RequestSet gives redirect settings.
 * It stores the task in mRequestArray, then submits it. The GET entry points pass method 1 and the
 * POST entry points pass 2.
 */
package com.tencent.qqlive.network;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * HTTP请求管理
 */
public class HttpRequestManager {

    public static class HttpRequest {

        public HttpRequestTask mHttpPostTask;

    }

    public static class RequestSet {
        /**
         * Both default to true, which matches OkHttp's own redirect defaults.
         */
        public boolean followRedirects = true;
        public boolean followSslRedirects = true;
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile HttpRequestManager _instance;

    private ApiHttpClient mHttpClient;

    /**
     * Keyed by request id. In this class, entries are removed only by cancelRequest.
     */
    public SparseArray<HttpRequest> mRequestArray;

    private HttpRequestManager() {
        mHttpClient = new ApiHttpClient();
        mRequestArray = new SparseArray<>();
    }

    private HttpRequestTask createHttpRequestTask(int requestId, @HttpRequestTask.REQUEST_METHOD int method,
                                                  String url, HashMap<String, String> params, RequestSet requestSet) {
        HttpRequestTask task;
        if (requestSet != null) {
            // newBuilder() derives a client that shares the base client's connection pool and
            // dispatcher and changes only redirect handling.
            task = new HttpRequestTask(mHttpClient
                    .getHttpClient()
                    .newBuilder()
                    .followRedirects(requestSet.followRedirects)
                    .followSslRedirects(requestSet.followSslRedirects)
                    .build(), method, url, params, requestId);
        } else {
            task = new HttpRequestTask(mHttpClient.getHttpClient(), method, url, params, requestId);
        }
        // Every task starts with its own empty header map.
        HashMap<String, String> headers = new HashMap<>();
        task.setHttpHeaders(headers);
        return task;
    }

    public static HttpRequestManager getInstance() {
        if (_instance == null) {
            synchronized (HttpRequestManager.class) {
                if (_instance == null) {
                    _instance = new HttpRequestManager();
                }
            }
        }
        return _instance;
    }

    /**
     * An unknown or already cancelled id does nothing. The entry is removed before cancelTask
     * runs.
     */
    public void cancelRequest(int requestId) {
        HttpRequest request = mRequestArray.get(requestId);
        if (request != null) {
            mRequestArray.remove(requestId);
            request.mHttpPostTask.cancelTask();
        }
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient.getHttpClient();
    }

    public int sendGetRequest(String url, IHttpRequestTaskListener listener) {
        return sendGetRequest(url, null, null, listener);
    }

    /**
     * 发送Post 请求
     */
    public int sendPostRequest(String url, HashMap<String, String> params, RequestSet requestSet,
                               IHttpRequestTaskListener listener) {
        // Method 2 is the POST value used throughout this class.
        return sendRequest(2, url, params, requestSet, listener);
    }

    public int sendRequest(String url, IHttpRequestTaskListener listener) {
        return sendGetRequest(url, listener);
    }

    private int sendRequest(@HttpRequestTask.REQUEST_METHOD int method, String url,
                            HashMap<String, String> params, RequestSet requestSet,
                            IHttpRequestTaskListener listener) {
        // -1 means the request was rejected and never queued; valid ids come from ProtocolManager.
        if (TextUtils.isEmpty(url) || listener == null) {
            return -1;
        }
        int requestId = ProtocolManager.createRequestId();
        HttpRequestTask task = createHttpRequestTask(requestId, method, url, params, requestSet);
        if (task == null) {
            return -1;
        }
        task.setListener(listener);
        HttpRequest request = new HttpRequest();
        request.mHttpPostTask = task;
        // Stored before submission, so cancelRequest with the returned id can find a task that has
        // already started.
        mRequestArray.put(requestId, request);
        ThreadManager.getInstance().execIo(task);
        return requestId;
    }

    public int sendGetRequest(String url, HashMap<String, String> params, RequestSet requestSet,
                              IHttpRequestTaskListener listener) {
        return sendRequest(1, url, params, requestSet, listener);
    }

    /**
     * 发送Post 请求
     */
    public int sendPostRequest(String url, HashMap<String, String> params,
                               IHttpRequestTaskListener listener) {
        // A null RequestSet keeps the shared client's default redirect handling.
        return sendRequest(2, url, params, null, listener);
    }
}
