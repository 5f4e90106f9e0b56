/*
 * Declares the ad modules' HTTP calls in four forms: GET with parameters, form POST with
 * parameters, POST of a raw byte array, and POST of a JSON body built from an object. Each form
 * has an overload that also takes extra request headers. The result arrives later through the
 * listener's onFinish.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import java.util.HashMap;

/**
 * Sends the ad modules' HTTP requests; each method returns the task id, or -1 when nothing was sent.
 */
public interface IQAdHttpRequestManager {

    int sendGetRequest(String url, HashMap<String, String> params, IQAdHttpRequestTaskListener listener);

    /**
     * extraHttpHeaders are request headers sent in addition to those of the shorter overload.
     */
    int sendGetRequest(String url, HashMap<String, String> params, HashMap<String, String> extraHttpHeaders,
            IQAdHttpRequestTaskListener listener);

    int sendPostRequest(String url, HashMap<String, String> params, IQAdHttpRequestTaskListener listener);

    int sendPostRequest(String url, HashMap<String, String> params, HashMap<String, String> extraHttpHeaders,
            IQAdHttpRequestTaskListener listener);

    int sendPostRequestWithBytes(String url, byte[] data, boolean gzip, IQAdHttpRequestTaskListener listener);

    int sendPostRequestWithBytes(String url, byte[] data, boolean gzip, HashMap<String, String> extraHttpHeaders,
            IQAdHttpRequestTaskListener listener);

    int sendPostRequestWithJsonBody(String url, Object param, IQAdHttpRequestTaskListener listener);

    int sendPostRequestWithJsonBody(String url, Object param, HashMap<String, String> extraHttpHeaders,
            IQAdHttpRequestTaskListener listener);
}
