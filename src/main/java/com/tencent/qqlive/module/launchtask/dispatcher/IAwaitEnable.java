/*
 * Contract for blocking the caller until a dispatcher's work is done, either without limit or up
 * to a timeout.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import java.util.concurrent.TimeUnit;

/**
 * awaitFinish能力的接口，请勿随意调用。
 * 锁定线程执行完制定任务后完成等待
 */
public interface IAwaitEnable {
    void awaitFinish() throws InterruptedException;
    void awaitFinish(long timeout, TimeUnit timeUnit) throws InterruptedException;
}
