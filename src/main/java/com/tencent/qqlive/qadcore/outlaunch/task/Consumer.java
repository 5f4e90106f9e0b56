/*
 * Single-method callback that takes a task input and returns nothing.
 */
package com.tencent.qqlive.qadcore.outlaunch.task;

/**
 * 任务的消费者：接收任务的输入并执行，无返回值。
 */
public interface Consumer<T> {
    void invoke(T input);
}
