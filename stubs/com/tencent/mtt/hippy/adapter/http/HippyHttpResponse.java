// plain stand-in for the Hippy renderer's HTTP response (com.tencent.mtt.hippy.adapter.http).
package com.tencent.mtt.hippy.adapter.http;

public class HippyHttpResponse {
    private int mStatusCode;

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }
}
