/*
 * Unlock task that unlocks as soon as it executes and always reports download state 10.
 */
package com.tencent.qqlive.rewardad.h5reward

/**
 * 启动后解锁任务
 */
class RewardLaunchUnLockTask(taskInfo: RewardTaskInfo?): BaseRewardUnLockTask(taskInfo) {

    override fun doExecute() {
        unlock()
    }

    override fun getDownloadState(): Int {
        return 10
    }
}
