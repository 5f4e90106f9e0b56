/*
 * Declares the five lifecycle controls of a countdown timer: start, pause, resume, reset and stop,
 * none returning a value.
 */
package com.tencent.submarine.basic.basicapi.utils.countdown;

public interface ICountDownTimer {

    /**
     * 开始计时
     */
    void start();

    /**
     * 暂停计时
     */
    void pause();

    /**
     * 重置计时器
     */
    void reset();

    /**
     * 继续计时
     */
    void resume();

    /**
     * 停止计时
     */
    void stop();
}
