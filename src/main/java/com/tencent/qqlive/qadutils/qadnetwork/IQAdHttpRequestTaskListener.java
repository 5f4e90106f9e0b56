package com.tencent.qqlive.qadutils.qadnetwork;

import java.util.HashMap;

/**
 * Result of a request task: the task id, the error code (0 on success), the response headers and
 * the response body.
 */
public interface IQAdHttpRequestTaskListener {
    void onFinish(int taskId, int errCode, HashMap<String, String> headers, byte[] responseData);
}
