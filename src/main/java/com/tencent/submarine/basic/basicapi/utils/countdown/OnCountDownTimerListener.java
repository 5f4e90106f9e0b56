package com.tencent.submarine.basic.basicapi.utils.countdown;

/**
 * Every callback defaults to a no-op, so subclasses override only what they need.
 */
public abstract class OnCountDownTimerListener {
    /**
     * 当倒计时间隔执行时会回调此方法
     *
     */
    public void onTick() {
        // do nothing
    }

    /**
     * 当倒计时结束时会回调此方法
     */
    public void onFinish() {
        // do nothing
    }

    /**
     * 当倒计时被取消回调此方法
     */
    public void onCancel() {
        // do nothing
    }
}
