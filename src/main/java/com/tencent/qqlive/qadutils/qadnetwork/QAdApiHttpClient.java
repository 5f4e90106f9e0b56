package com.tencent.qqlive.qadutils.qadnetwork;

import okhttp3.OkHttpClient;

/**
 * The shared OkHttp client of the ad requests, with the common proxy, time-out and retry settings.
 */
public class QAdApiHttpClient {

    private final OkHttpClient mHttpClient;

    public QAdApiHttpClient() {
        mHttpClient = QAdHttpClientUtils.getCommonClientBuilder().build();
    }

    public OkHttpClient getHttpClient() {
        return mHttpClient;
    }
}
