package com.tencent.qqlive.modules.vb.pb.export;

/**
 * Common type of the listeners of a PB request with request type R and response type T:
 * IVBPBListener, IVBPBExtendListener and IVBPBBytesListener.
 */
public interface IVBPBBaseListener<R, T> {
}
