// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.IVBTQUICRequestCallback;
import com.tencent.qqlive.modules.vb.tquic.export.VBQUICRequest;

public class VBQUICManager {
    private static final VBQUICManager INSTANCE = new VBQUICManager();

    public static VBQUICManager getInstance() {
        return INSTANCE;
    }

    /** Without the engine no request is sent: returns -1. */
    public long sendRequest(VBQUICRequest request, IVBTQUICRequestCallback callback) {
        VBQUICLog.i("VBQUIC_quicmanager", "QUIC engine not available, request not sent");
        return -1;
    }

    public void cancel(long requestId) {
    }

    public boolean isRunning(long requestId) {
        return false;
    }
}
