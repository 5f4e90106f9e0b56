// plain stand-in for the Hippy renderer's HTTP adapter contract (com.tencent.mtt.hippy.adapter.http):
// an app's adapter sends the request and answers through the callback.
package com.tencent.mtt.hippy.adapter.http;

public interface HippyHttpAdapter {
    void sendRequest(HippyHttpRequest request, HttpTaskCallback callback);

    interface HttpTaskCallback {
        void onTaskSuccess(HippyHttpRequest request, HippyHttpResponse response);

        void onTaskFailed(HippyHttpRequest request, Throwable error);
    }
}
