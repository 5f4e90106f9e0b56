// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

import okhttp3.OkHttpClient;

public class VBQUICClient {
    private static final VBQUICClient INSTANCE = new VBQUICClient();
    private OkHttpClient mClient;

    public static VBQUICClient getInstance() {
        return INSTANCE;
    }

    /** Without the engine this is a plain OkHttp client (HTTP over TCP). */
    public synchronized OkHttpClient getAndCreateOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }
}
