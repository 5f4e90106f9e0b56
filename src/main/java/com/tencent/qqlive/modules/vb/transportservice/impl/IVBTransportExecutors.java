package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * IVBTransportExecutors: the operations that its implementations in the project provide.
 */
public interface IVBTransportExecutors {
    void execute(Runnable runnable);
}
