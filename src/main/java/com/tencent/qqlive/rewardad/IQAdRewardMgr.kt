/*
 * Declares a manager contract typed by listener T and load info R, with loading either fresh or
 * from an existing update response.
 */
package com.tencent.qqlive.rewardad

import com.tencent.qqlive.protocol.pb.RewardAdNewUpdateResponse
import com.tencent.qqlive.rewardad.data.video.RewardAdLoadInfo

interface IQAdRewardMgr<T : IQAdRewardMgrListener, R: RewardAdLoadInfo> {

    // 设置激励广告监听
    fun setRewardAdListener(listener: T)

    // 加载激励广告
    fun loadRewardAd(adLoadInfo: R)

    // 使用已有的更新响应加载激励广告
    fun loadRewardAd(adLoadInfo: R, response: RewardAdNewUpdateResponse)

    // 释放广告
    fun closeRewardAd()


}
