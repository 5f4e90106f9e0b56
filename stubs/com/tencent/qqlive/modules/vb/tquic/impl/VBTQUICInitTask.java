// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

public class VBTQUICInitTask {
    public static void init(VBTQUICInitConfig config) {
        if (config == null) {
            return;
        }
        VBQUICLog.setLogImpl(config.getLogImpl());
        VBQUICLog.i("VBQUIC_init", "QUIC engine not available, requests use HTTP");
    }
}
