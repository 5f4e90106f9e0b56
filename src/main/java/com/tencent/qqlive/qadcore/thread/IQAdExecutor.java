package com.tencent.qqlive.qadcore.thread;

import java.util.concurrent.Executor;

/**
 * 扩展{@link Executor}功能。
 * 支持延迟执行到view.post接口。
 */
public interface IQAdExecutor extends Executor {

    /**
     * 用于延迟执行。
     *
     * @param runnable 需要执行内容。
     * @param timeInMillis 延时时间，单位：毫秒。
     */
    void executeDelay(Runnable runnable, long timeInMillis);

    /**
     * 执行到{@link View#post(Runnable)}的接口，能在指定UI事件执行完后再执行run内容。
     *
     * @param runnable 需要执行内容。
     */
    void postExecute(Runnable runnable);

    /**
     * 取消指定的runnable。
     *
     * @param runnable 需要取消的runnable。
     */
    void removeCallBacks(Runnable runnable);
}
