package com.tencent.submarine.basic.basicapi.tick;

import java.util.concurrent.TimeUnit;

/**
 * 定时器，可用于获取计时器
 */
public interface ITick {

    /**
     * 计时器是否在运行
     *
     * @return true 运行中 false 已停止
     */
    boolean isRunning();

    /**
     * 暂停定时器
     */
    void pause();

    /**
     * 注册定时器回调
     *
     * @param callback 定时器回调
     */
    void register(TickCallback callback);

    /**
     * 恢复定时器
     */
    void resume();

    /**
     * 启动定时器
     *
     * @param initialDelay first execution delay
     * @param period       period between successive executions
     * @param unit         the time unit of the initialDelay and period parameters
     */
    void start(long initialDelay, long period, TimeUnit unit);

    /**
     * 停止定时器
     */
    void stop();

    /**
     * 反注册定时器回调
     *
     * @param callback 定时器回调
     */
    void unregister(TickCallback callback);
}
