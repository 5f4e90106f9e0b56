/*
 * Runs a Runnable; TaskManager tries a thread pool and then a handler thread.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

interface TaskExecutor {
    void execute(Runnable runnable);
}
