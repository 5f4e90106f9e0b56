package com.tencent.qqlive.network;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient of HttpRequestManager, built once with the common client settings.
 */
public class ApiHttpClient {
    private final OkHttpClient mHttpClient = HttpClientUtils.getCommonClientBuilder().build();

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }
}
