/*
 * Thin ThreadPoolExecutor whose constructor takes keep-alive as whole seconds and passes it with
 * TimeUnit.SECONDS. The default thread factory and abort rejection policy apply.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * PB请求线程池，空闲存活时间以秒计
 */
class VBPBThreadPool extends ThreadPoolExecutor {
    public VBPBThreadPool(int corePoolSize, int maximumPoolSize, int keepAliveTimeSeconds,
                          BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTimeSeconds, TimeUnit.SECONDS, workQueue);
    }
}
