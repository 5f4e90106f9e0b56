/*
 * Thread factory whose threads are named ODK_MAIN_HANDLER# followed by a counter, giving
 * ODK_MAIN_HANDLER#1, #2 and so on.
 */
package com.tencent.odk.client.service.dispatch;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class MainThreadFactory implements ThreadFactory
{
    public final StatService service;
    private final AtomicInteger threadCounter;

    public MainThreadFactory(StatService paramService)
    {
        this.service = paramService;
        this.threadCounter = new AtomicInteger(1);
    }

    public Thread newThread(Runnable r)
    {
        // getAndIncrement is atomic, so concurrent calls never receive the same number.
        return new Thread(r, "ODK_MAIN_HANDLER#" + this.threadCounter.getAndIncrement());
    }
}
