/*
 * Contract for an unlock task: start it, attach the unlock listener, and resume it.
 */
package com.tencent.qqlive.rewardad.controller.task

import com.tencent.qqlive.rewardad.model.QAdRewardPlayModel

 interface IQAdTaskRewardUnLockTask {

    fun execute()

    fun setUnLockListener(rewardAdPlayLoadListener: QAdRewardPlayModel.RewardAdPlayLoadListener?)

    fun resume()

}
