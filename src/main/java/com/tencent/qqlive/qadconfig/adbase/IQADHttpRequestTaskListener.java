package com.tencent.qqlive.qadconfig.adbase;

import java.util.Map;

/**
 * Result of an HTTP request: the error code, the request's headers and the response body (null
 * when there is none).
 */
public interface IQADHttpRequestTaskListener {
    void onFinish(int errCode, Map<String, String> headers, byte[] data);
}
