/*
 * One callback carries an int event code plus any number of untyped values.
 */
package com.tencent.qqlive.qadcore.service;

/**
 * 激励广告事件回调：event 为播放状态，objs 为事件附带的数据。
 */
public interface IQAdRewardListener {
    void onEvent(int event, Object... objs);
}
