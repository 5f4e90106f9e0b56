/*
 * Abstract request holding a payload, string maps for headers, params and extras, a body, a
 * callback and a method name, with subclasses supplying build and the three request hooks. Setters
 * return this so calls can be chained, and execute picks one hook by the value of method and
 * stores the int it returns in responseCode. method is not assigned in this class, so unless it is
 * set before execute, requestOther runs.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh.base;

import java.util.HashMap;

public abstract class BaseRequest {
    protected Object payload;
    protected HashMap<String, String> headers = new HashMap<>();
    protected HashMap<String, String> params = new HashMap<>();
    protected HashMap<String, String> extras = new HashMap<>();
    protected Object body;
    protected Callback callback;
    protected String method;

    /**
     * Result of the last execute call; it stays 0 until execute runs.
     */
    protected int responseCode;

    public BaseRequest setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    /**
     * A repeated header name replaces the earlier value, since headers is a HashMap.
     */
    public BaseRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public BaseRequest setBody(Object body) {
        this.body = body;
        return this;
    }

    public BaseRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }


    public abstract BaseRequest build();

    protected abstract int requestGet();

    protected abstract int requestPost();

    protected abstract int requestOther();

    /**
     * The match is exact and case-sensitive, so "GET" or a null method falls through to
     * requestOther. Example: method "post" calls requestPost and stores its return in
     * responseCode.
     */
    public void execute() {
        if ("get".equals(method)) {
            responseCode = this.requestGet();
        } else if ("post".equals(method)) {
            responseCode = this.requestPost();
        } else {
            responseCode = this.requestOther();
        }
    }

    public Object getBody() {
        return body;
    }

    /**
     * Outcome receivers for a request; this class itself never calls any of them.
     */
    public static interface Callback {
        void onSuccess(int requestId, BaseRequest builder, Object payload, Object body);

        void onFailure(int requestId, int errorCode, String message, BaseRequest builder, Object payload, Object body, Throwable ex);

        void onException(BaseRequest request, int requestId, String message, Exception ex);
    }
}
