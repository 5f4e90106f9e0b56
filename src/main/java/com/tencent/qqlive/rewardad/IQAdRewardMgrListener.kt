package com.tencent.qqlive.rewardad

/**
 * Receives the play status events of a reward ad manager (IQAdRewardMgr.setRewardAdListener).
 */
interface IQAdRewardMgrListener {

    // 广告播放状态事件回调
    fun onEvent(@AdPlayStatus adPlayStatus: Int, vararg objects: Any?)

    /**
     * Marks an Int as a reward ad play status code.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdPlayStatus
}
