/*
 * Hands out timers. getGlobalTick returns the shared GlobalScheduleTick, while the other two build
 * a fresh background-thread or main-thread timer on every call, which the caller must start and
 * stop.
 */
package com.tencent.submarine.basic.basicapi.tick;

/**
 *  获取定时器工具
 */
public final class Ticks {

    private Ticks() {
    }

    /**
     * 全局定时器
     *
     * @return Tick接口
     */
    public static ITick getGlobalTick() {
        return GlobalScheduleTick.getInstance();
    }

    /**
     * 新建异步线程消息定时器，即工作线程消息循环
     *
     * @return Tick接口
     */
    public static ITick newAsynThreadTick() {
        return new ScheduledTick();
    }

    /**
     * 新建主线程消息定时器，即UI线程消息循环
     *
     * @return Tick接口
     */
    public static ITick newMainThreadTick() {
        return new HandlerTick();
    }
}
