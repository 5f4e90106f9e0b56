/*
 * Single-method callback that maps a task input to a result.
 */
package com.tencent.qqlive.qadcore.outlaunch.task;

/**
 * 有返回值的任务消费者：接收任务的输入并返回结果。
 */
public interface Function<T, R> {
    R invoke(T input);
}
