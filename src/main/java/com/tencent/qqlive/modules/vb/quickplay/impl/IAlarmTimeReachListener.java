package com.tencent.qqlive.modules.vb.quickplay.impl;

/**
 * Description: 闹钟触发
 */
public interface IAlarmTimeReachListener {

    /**
     * 闹钟触发
     */
    void onAlarmTimeReach();

}
