// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.utils;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executors the host gives the SDK for reports and resource loads.
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    private volatile ExecutorService mReportExecutor;
    private volatile ExecutorService mResLoadExecutor;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void setReportExecutor(ExecutorService reportExecutor) {
        mReportExecutor = reportExecutor;
    }

    public void setResLoadExecutor(ExecutorService resLoadExecutor) {
        mResLoadExecutor = resLoadExecutor;
    }
}
