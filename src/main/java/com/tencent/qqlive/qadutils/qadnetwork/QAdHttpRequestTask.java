/*
 * Builds form-style requests. POST sends the string from TaskUtils.paramToString as a
 * form-urlencoded body, and any other method appends the parameters to the URL through
 * TaskUtils.addParamToUrl.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class QAdHttpRequestTask extends AbsQAdRequestTask<Map<String, String>> {

    private final static String MEDIA_TYPE_JSON = "application/x-www-form-urlencoded; charset=utf-8";
    private final static MediaType MediaTypeJSON = MediaType.parse(MEDIA_TYPE_JSON);


    public QAdHttpRequestTask(OkHttpClient httpClient,
                              @RequestMethod int method, String url,
                              HashMap<String, String> param,
                              HashMap<String, String> extraHttpHeaders, int id) {
        super(httpClient, method, url, param, extraHttpHeaders, id);
    }

    @Override
    public Request makeRequest() {
        Request.Builder reqBuilder = new Request.Builder();
        // Only POST gets a body; every other method carries its parameters in the URL.
        if (getMethod() == RequestMethod.POST) {
            reqBuilder.url(getUrl());
            String paramString = TaskUtils.paramToString(getParam());
            RequestBody requestBody = RequestBody.create(MediaTypeJSON, paramString);
            reqBuilder.post(requestBody);
        } else {
            reqBuilder.url(TaskUtils.addParamToUrl(getUrl(), getParam()));
        }
        // Extra headers go on first, so a same-named entry from getHttpHeaders replaces them.
        addHttpHeader(reqBuilder, getExtraHttpHeaders());
        addHttpHeader(reqBuilder, getHttpHeaders());
        return reqBuilder.build();
    }
}
