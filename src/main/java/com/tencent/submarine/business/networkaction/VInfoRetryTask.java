/*
 * Fixes main-thread execution triggered when connectivity returns; subclasses supply run.
 */
package com.tencent.submarine.business.networkaction;

/**
 * 联网后在主线程执行的重试任务
 */
public abstract class VInfoRetryTask extends NetworkActionTask {

    public VInfoRetryTask() {
        super(ThreadStrategy.MAIN, ActionType.CONNECT);
    }

}
