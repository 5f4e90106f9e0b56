package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * IVBPBExecutors: the operations that its implementations in the project provide.
 */
public interface IVBPBExecutors {
    void execute(Runnable runnable);
}
