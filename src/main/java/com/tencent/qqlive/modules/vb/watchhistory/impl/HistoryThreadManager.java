/*
 * Runs runnables as IO tasks on the framework's thread service, which is looked up and cached the
 * first time execIo is called.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

class HistoryThreadManager {

    private static volatile IVBThreadService sThreadService = null;

    public static void execIo(@NonNull Runnable runnable) {
        if (sThreadService == null) {
            sThreadService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        }
        sThreadService.execIOTask(runnable);
    }
}
