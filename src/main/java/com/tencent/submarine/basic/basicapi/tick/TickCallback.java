package com.tencent.submarine.basic.basicapi.tick;

/**
 * 定时器执行任务回调
 */
public abstract class TickCallback {

    /**
     * 定时任务
     */
    public abstract void onTick();

    /**
     * 定时器关闭回调，可用于释放相关定时任务
     */
    public void onShutDown() {

    }
}
