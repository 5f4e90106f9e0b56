// Plain stand-in for the TQUIC engine (a native QUIC library that is not part of this tree).
// The engine is not available here: it loads no library, so the transport never selects QUIC
// and sends every request over OkHttp.
package com.tencent.qqlive.modules.vb.tquic.export;

/** Callback of a request sent through the QUIC engine. */
public interface IVBTQUICRequestCallback {
}
