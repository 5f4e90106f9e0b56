package com.tencent.commoninterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/** Plain stand-in for the NOW live SDK's thread pool hook (the SDK is not in the tree). */
public final class NowThreadPool {

    public static ThreadPoolProvider sThreadPoolProvider;

    private NowThreadPool() {
    }

    public interface ThreadPoolProvider {

        ScheduledExecutorService getScheduledThreadPool(int count);

        ExecutorService getFixedThreadPool(int count);
    }
}
