package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * IVBPersonalizeThread: the operations that its implementations in the project provide.
 */
public interface IVBPersonalizeThread {
    void execSerialIOTask(String bizName, Runnable runnable);
}
