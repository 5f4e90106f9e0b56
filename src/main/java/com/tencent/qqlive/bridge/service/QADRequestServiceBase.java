/*
 * Abstract HTTP request service whose subclasses implement GET, POST and header-carrying requests,
 * each handing results to a listener, plus cancellation by an int task id.
 */
package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.qadconfig.adbase.IQADHttpRequestTaskListener;

import java.util.HashMap;


public abstract class QADRequestServiceBase extends QADServiceBase {
    public abstract int sendGetRequest(String url, HashMap<String, String> params, IQADHttpRequestTaskListener listener);

    public abstract int sendPostRequest(String url, HashMap<String, String> params, HashMap<String, String> headers,
            IQADHttpRequestTaskListener listener);

    public abstract int sendRequestWithHeaders(String url, HashMap<String, String> params,
            HashMap<String, String> headers, IQADHttpRequestTaskListener listener);

    /**
     * Takes an int, the same type each send method returns.
     */
    public abstract void cancelRequest(int taskId);
}
