/*
 * Adds video callbacks for a hit point range and a shown tip.
 */
package com.tencent.qqlive.rewardad

interface IQAdRewardVideoMgrListener : IQAdRewardMgrListener {

    // 命中范围回调
    fun hitRange(pointId: String, time: Long)

    // 提示框显示回调
    fun showTipCallback(time: Long)

}
