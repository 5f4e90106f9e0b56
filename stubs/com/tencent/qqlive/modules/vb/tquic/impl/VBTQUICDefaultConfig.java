// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

import okhttp3.Interceptor;

public class VBTQUICDefaultConfig {
    public boolean isEnableAlgorithmOptimize() {
        return false;
    }

    public int getIdleTimeoutMillis() {
        return 0;
    }

    public boolean isEnableRetryUseH2WhenQUICRequestFail() {
        return false;
    }

    public boolean isEnableQUICStatReport() {
        return false;
    }

    public Interceptor getInterceptor() {
        return null;
    }

    public boolean isAllowRetryOnConnectionFailure() {
        return false;
    }

    public boolean isEnableZeroRTT() {
        return false;
    }
}
