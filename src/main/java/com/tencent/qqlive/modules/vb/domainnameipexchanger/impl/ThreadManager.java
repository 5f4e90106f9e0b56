/*
 * Process-wide singleton that forwards every call to the IThreadProxy held in
 * VBDomainNameIPExchangerInnerInitTask.sThreadProxy.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import java.util.concurrent.ExecutorService;

class ThreadManager implements IThreadProxy {

    private IThreadProxy mThreadService;

    public static ThreadManager getInstance() {
        return SingleInstance.sInstance;
    }

    public static final class SingleInstance {
        private static final ThreadManager sInstance = new ThreadManager();
    }

    private ThreadManager() {
        // The proxy is read once, on the first getInstance, so sThreadProxy must be set before
        // then; a later change is not seen, and a null here fails on every call.
        mThreadService = VBDomainNameIPExchangerInnerInitTask.sThreadProxy;
    }

    @Override
    public void execIo(Runnable r) {
        mThreadService.execIo(r);
    }

    @Override
    public void execTask(Runnable r) {
        mThreadService.execTask(r);
    }

    @Override
    public ExecutorService getIoExecutor() {
        return mThreadService.getIoExecutor();
    }

    @Override
    public ExecutorService getTaskExecutor() {
        return mThreadService.getTaskExecutor();
    }
}
