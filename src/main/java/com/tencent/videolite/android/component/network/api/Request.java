/*
 * Holds the settings of one request, read once from a RequestBuilder, plus an id and two values
 * that change while the request runs: the URL in use and the byte body. Most fields are final. The
 * maps, however, are the builder's own objects rather than copies, so later edits made through
 * either side show up in both. Tasks read these getters while building the OkHttp call.
 */
package com.tencent.videolite.android.component.network.api;

import java.security.KeyStore;
import java.util.HashMap;

public class Request {
    private final int requestId;
    private final int method;
    private final String url;
    private final HashMap<String, String> headers;
    private final HashMap<String, String> queryParams;
    private final Object tag;
    private final HashMap<String, String> formFields;
    private final HashMap<String, String> cookies;
    private final KeyStore keyStore;
    private final boolean retryEnabled;
    private final String traceId;
    private final long timeout;
    private final int retryCount;
    private final RequestBuilder.Callback callback;
    private final RequestBuilder.ProgressListener progressListener;
    private Object extra;
    /**
     * Starts equal to url. prepareRequest replaces it with the configured base URL when it is null
     * or empty, and the OkHttp task builds its URL from this field, not from url.
     */
    private String currentUrl;
    /**
     * When non-null it is sent as an octet-stream POST body; cleanup sets it back to null after
     * the request ends.
     */
    private byte[] body;

    public Request(RequestBuilder builder, int requestId) {
        this.requestId = requestId;
        method = builder.getMethod();
        url = builder.getUrl();
        headers = builder.getHeaders();
        queryParams = builder.getQueryParams();
        tag = builder.getTag();
        formFields = builder.getFormFields();
        cookies = builder.getCookies();
        keyStore = builder.getKeyStore();
        retryEnabled = builder.isRetryEnabled();
        traceId = builder.getTraceId();
        timeout = builder.getTimeout();
        retryCount = builder.getRetryCount();
        callback = builder.getCallback();
        progressListener = builder.getProgressListener();
        extra = builder.getExtra();
        currentUrl = url;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public HashMap<String, String> getQueryParams() {
        return queryParams;
    }

    public Object getTag() {
        return tag;
    }

    public HashMap<String, String> getCookies() {
        return cookies;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public String getTraceId() {
        return traceId;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RequestBuilder.Callback getCallback() {
        return callback;
    }

    public RequestBuilder.ProgressListener getProgressListener() {
        return progressListener;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public void clearBody() {
        body = null;
    }
}
