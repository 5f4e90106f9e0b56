package com.tencent.qqlive.rewardad.h5reward

/**
 * 解锁任务
 */
interface IRewardUnlockTask {

    /**
     * 获取广告下载状态
     */
    fun getDownloadState(): Int

    /**
     * 执行是否要解锁
     */
    fun execute()

    /**
     * 设置解锁监听器
     */
    fun setUnLockListener(listener: IRewardUnlockListener?)

    /**
     * 获取任务信息
     */
    fun getTaskInfo(): RewardTaskInfo?
}
