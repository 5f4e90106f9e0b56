/*
 * Collects request settings through chained setters that each return this, and leaves it to a
 * subclass to turn them into a Request and send it through send(). Request ids come from one
 * counter shared by all builders. It also defines the two listener types a request carries:
 * Callback for the outcome and ProgressListener for transfer progress.
 */
package com.tencent.videolite.android.component.network.api;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestBuilder {

    /**
     * Shared across threads. getAndIncrement hands out 0, 1, 2 and so on without duplicates, and
     * after Integer.MAX_VALUE it wraps around to negative values.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger();

    protected static int nextId() {
        return idGenerator.getAndIncrement();
    }

    /**
     * Both methods do nothing by default, so a caller overrides only the outcome it needs.
     */
    public static class Callback {

        public void onSuccess(int requestId, Request mRequest, Response mResponse) {}

        public void onFailure(int requestId, Request mRequest, Response mResponse, Throwable error) {}
    }

    public interface ProgressListener {
        void onProgress(long progress, long total);
    }

    public abstract int send();

    private String traceId;
    private long timeout;
    private int retryCount;
    /**
     * Stays 0 until useGet sets 1 or usePost sets 2.
     */
    private int method;
    private String url;
    /**
     * Each map starts empty rather than null, and the getters return these same objects.
     */
    private HashMap<String, String> headers = new HashMap<>();
    private HashMap<String, String> queryParams = new HashMap<>();
    private Object tag;
    private HashMap<String, String> formFields = new HashMap<>();
    private HashMap<String, String> cookies = new HashMap<>();
    private KeyStore keyStore;
    /**
     * Defaults to true, while timeout and retryCount default to 0.
     */
    private boolean retryEnabled = true;
    private Callback callback;
    private ProgressListener progressListener;
    private Object extra;

    public RequestBuilder useGet() {
        this.method = 1;
        return this;
    }

    public RequestBuilder usePost() {
        this.method = 2;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Merges into the existing map, so a key that is already present takes the new value. Passing
     * null instead removes every header added so far.
     */
    public RequestBuilder addHeaders(HashMap<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        } else {
            this.headers.clear();
        }
        return this;
    }

    public RequestBuilder setTag(Object requestTag) {
        this.tag = requestTag;
        return this;
    }

    public RequestBuilder setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public RequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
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

    public HashMap<String, String> getFormFields() {
        return formFields;
    }

    public HashMap<String, String> getCookies() {
        return cookies;
    }

    public KeyStore getKeyStore() {
        return keyStore;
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

    public Callback getCallback() {
        return callback;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public Object getExtra() {
        return extra;
    }
}
