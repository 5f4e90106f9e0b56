/*
 * Singleton transport client. Its OkHttp clients start from the shared VBQUICClient's
 * OkHttpClient, then apply the base class's protocol, timeout, DNS, connect, retry and proxy
 * settings before build.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;

import com.tencent.qqlive.modules.vb.tquic.impl.VBQUICClient;

import okhttp3.OkHttpClient;

public class VBTransportQUICClient extends VBTransportBaseClient {
    private VBTransportQUICClient() {
    }

    public static class VBTransportQUICClientHolder {
        /**
         * Holder idiom: the instance is created when the holder class is first initialised, which
         * getInstance triggers, and JVM class initialisation runs that once.
         */
        private static VBTransportQUICClient sInstance = new VBTransportQUICClient();

        private VBTransportQUICClientHolder() {
        }
    }

    public static VBTransportQUICClient getInstance() {
        return VBTransportQUICClientHolder.sInstance;
    }

    @Override
    public OkHttpClient getNewOkHttpClient(Context context) {
        // newBuilder starts from the shared client's settings, so the changes below affect only
        // the client built here, not the shared one.
        OkHttpClient.Builder builder = VBQUICClient.getInstance().getAndCreateOkHttpClient().newBuilder();
        setProtocolConfig(builder);
        setTimeOutConfig(builder);
        setDnsConfig(builder, true);
        setConnectConfig(builder);
        setRetryConfig(builder);
        setProxyConfig(context, builder);
        return builder.build();
    }
}
