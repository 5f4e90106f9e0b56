package com.tencent.qqlive.modules.vb.transportservice.export.listener;

/**
 * Common type of the transport listeners; the transport calls the typed subinterface that matches.
 */
public interface IVBTransportBaseListener {
}
