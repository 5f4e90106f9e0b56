// plain stand-in for the Hippy renderer's HTTP request (com.tencent.mtt.hippy.adapter.http): holds what
// an HTTP adapter needs to send it.
package com.tencent.mtt.hippy.adapter.http;

import java.util.HashMap;
import java.util.Map;

public class HippyHttpRequest {
    private String mUrl;
    private String mMethod;
    private int mReadTimeout;
    private String mBody;
    private final Map<String, String> mHeaders = new HashMap<>();

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getMethod() {
        return mMethod;
    }

    public void setMethod(String method) {
        mMethod = method;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        mReadTimeout = readTimeout;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }
}
