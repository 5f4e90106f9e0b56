/*
 * Fixes the task to run on the main thread once connectivity returns.
 */
package com.tencent.submarine.business.networkaction;

/**
 * 自动重试任务封装类，联网后在主线程执行
 */
public abstract class FeedsRetryTask extends NetworkActionTask {

    public FeedsRetryTask() {
        super(ThreadStrategy.MAIN, ActionType.CONNECT);
    }
}
