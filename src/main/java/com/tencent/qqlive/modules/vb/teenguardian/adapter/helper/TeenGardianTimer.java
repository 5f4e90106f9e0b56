/*
 * A repeating timer that reports elapsed time to an ITeenGardianTimerListener in seconds. start
 * converts its seconds to milliseconds and posts a runnable that fires once per interval and
 * reposts itself while running. stop reports the partial time since the last tick, and clear
 * cancels without reporting.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.helper;

import com.tencent.qqlive.modules.vb.teenguardian.adapter.VBTeenGuardianInitTask;
import com.tencent.qqlive.modules.vb.teenguardian.export.ITeenGardianTimerListener;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * @Description: 时间定时器
 */

public class TeenGardianTimer {

    private ITeenGardianTimerListener listener;
    private boolean isRunning = false;
    private long startTime;
    private long intervalTime;

    /**
     * Each tick reports the full interval, then resets startTime so that a later stop measures
     * only the time since this tick.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // 首次启动、定时到了回调
            onTime(intervalTime);

            // 回调之后需要再判断是否还是处于开始状态
            if(isRunning) {
                // 记得重新赋值开始时间
                startTime = VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime();
                // 再执行一遍
                HandlerUtils.postDelayed(timeRunnable, intervalTime);
            }
        }
    };

    public TeenGardianTimer(ITeenGardianTimerListener listener) {
        this.listener = listener;
    }

    private void onTime(long time) {
        if(listener != null) {
            listener.onTime(time / 1000);
        }
    }

    public void clear() {
        isRunning = false;
        HandlerUtils.removeCallbacks(timeRunnable);
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * 开始定时
     *
     * @param time 单位为秒
     */
    public void start(long time) {
        // Zero or negative times are ignored, and any schedule already running is kept.
        if(time <= 0) {
            return;
        }

        // 先暂停
        stop();

        // 再开始
        isRunning = true;
        // Example: start(60) sets intervalTime to 60000 ms; a stop 25000 ms later calls
        // onTime(25000), which the listener receives as 25.
        intervalTime = time * 1000;
        startTime = VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime();
        HandlerUtils.postDelayed(timeRunnable, intervalTime);
    }

    /**
     * Only an elapsed time strictly between 0 and intervalTime is reported; an elapsed time at or
     * past the interval, or a clock that went backwards, reports nothing before the cancel.
     */
    public void stop() {
        if(isRunning) {
            // 时间流逝计算
            long time = VBTeenGuardianInitTask.getTeenGuardianMgr().getCurrentSystemTime() - startTime;
            // 回来之后，如果时间小于上报时间，则回调
            if(time > 0 && time < intervalTime) {
                onTime(time);
            }
            isRunning = false;
            HandlerUtils.removeCallbacks(timeRunnable);
        }
    }

}
