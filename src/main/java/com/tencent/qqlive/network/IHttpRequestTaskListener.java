package com.tencent.qqlive.network;

import java.util.HashMap;

/**
 * Result of one HttpRequestTask: the task id, the result code (0 for success), the response
 * headers (null when there was no response) and the body.
 */
public interface IHttpRequestTaskListener {
    void onFinish(int requestId, int errCode, HashMap<String, String> headers, byte[] data);
}
