/*
 * Provides one shared VBTransportHttpClient through a holder class and builds a fresh OkHttpClient
 * on each getNewOkHttpClient call, applying the base client's protocol, timeout, DNS, connection,
 * retry and proxy settings in that order.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import okhttp3.OkHttpClient;

public class VBTransportHttpClient extends VBTransportBaseClient {

    private VBTransportHttpClient() {
    }

    public static VBTransportHttpClient getInstance(){
        return VBTransportOkHttpClientHolder.sInstance;
    }

    @Override
    public OkHttpClient getNewOkHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        setProtocolConfig(builder);
        setTimeOutConfig(builder);
        setDnsConfig(builder, false);
        setConnectConfig(builder);
        setRetryConfig(builder);
        setProxyConfig(context, builder);
        return builder.build();
    }

    public static class VBTransportOkHttpClientHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once, under its
         * class-initialization lock, on the first getInstance call.
         */
        private static VBTransportHttpClient sInstance = new VBTransportHttpClient();

        private VBTransportOkHttpClientHolder() {
        }
    }
}
