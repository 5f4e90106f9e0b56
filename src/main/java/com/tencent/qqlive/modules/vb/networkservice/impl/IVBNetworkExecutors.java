package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * IVBNetworkExecutors: the operations that its implementations in the project provide.
 */
public interface IVBNetworkExecutors {
    void execute(Runnable task);
}
