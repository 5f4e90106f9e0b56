/*
 * Keeps the memory monitor's polling interval and swaps it between a foreground and a background
 * value on app switches, then asks the MemoryMonitor singleton to reschedule with the new value;
 * start registers it for switch callbacks and stop unregisters it.
 */
package com.tencent.submarine.monitor.memory;

import com.tencent.qqlive.utils.AppSwitchObserver;

public class DelayIntervalHelper implements AppSwitchObserver.IFrontBackgroundSwitchListener {

    /**
     * 通过config下发消息周期
     */
    private long interval;
    /**
     * 前台时间间隔
     */
    private final long foregroundInterval;
    /**
     * 后台时间间隔
     */
    private final long backgroundInterval;

    public DelayIntervalHelper(long delay, long foregroundInterval, long backgroundInterval) {
        // Until the first switch callback, interval holds the configured delay, which may match
        // neither of the other two values.
        this.interval = delay;
        this.foregroundInterval = foregroundInterval;
        this.backgroundInterval = backgroundInterval;
    }

    /**
     * 获取当前时间间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 当前是否处于前台
     */
    public boolean isSwitchFront() {
        // Inferred from the value alone: if the foreground and background intervals are equal this
        // is true in the background too, and before any switch it is true only when the delay
        // equals foregroundInterval.
        return interval == foregroundInterval;
    }

    @Override
    public void onSwitchBackground() {
        // The interval must be set before resetSendMessages, because that call reads it to
        // schedule the next sample.
        interval = backgroundInterval;
        MemoryMonitor.getInstance().resetSendMessages();
    }

    @Override
    public void onSwitchFront() {
        interval = foregroundInterval;
        MemoryMonitor.getInstance().resetSendMessages();
    }

    /**
     * 启动帮助类
     */
    public void start() {
        AppSwitchObserver.register(this);
    }

    /**
     * 停止帮助类
     */
    public void stop() {
        AppSwitchObserver.unregister(this);
    }
}
