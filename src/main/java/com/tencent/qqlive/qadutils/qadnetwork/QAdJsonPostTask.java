/*
 * Builds requests whose POST body is the parameter serialized to JSON with Gson and sent as
 * application/json. Other methods put the parameter into the URL through TaskUtils.addParamToUrl.
 */
package com.tencent.qqlive.qadutils.qadnetwork;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class QAdJsonPostTask extends AbsQAdRequestTask<Object> {

    private final static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public QAdJsonPostTask(OkHttpClient httpClient, int method, String url,
                           Object param, HashMap<String, String> extraHttpHeaders,
                           int id) {
        super(httpClient, method, url, param, extraHttpHeaders, id);
    }

    @Override
    public Request makeRequest() {
        Request.Builder reqBuilder = new Request.Builder();
        if (getMethod() == RequestMethod.POST) {
            reqBuilder.url(getUrl());
            // A null parameter becomes an empty string, which Gson writes as the JSON string ""
            // rather than null.
            Object param = getParam() != null ? getParam() : "";
            // A new Gson with default settings is created for each request.
            String paramString = new Gson().toJson(param);
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, paramString);
            reqBuilder.post(requestBody);
        } else {
            reqBuilder.url(TaskUtils.addParamToUrl(getUrl(), getParam()));
        }
        addHttpHeader(reqBuilder, getExtraHttpHeaders());
        addHttpHeader(reqBuilder, getHttpHeaders());
        return reqBuilder.build();
    }
}
