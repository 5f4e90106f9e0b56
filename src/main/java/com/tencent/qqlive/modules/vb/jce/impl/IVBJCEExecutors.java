package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * IVBJCEExecutors: the operations that its implementations in the project provide.
 */
public interface IVBJCEExecutors {
    void execute(Runnable command);
}
