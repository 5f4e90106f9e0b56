package com.tencent.qqlive.rewardad.event

import com.tencent.qqlive.rewardad.IQAdReward
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the event listener of each open reward page under the hash key that the page gets in its
 * intent (QAdRewardActivity.PARAM_AD_REWARD_PARAM). A page whose key is no longer here was
 * restarted after the app was killed.
 */
object QAdRewardEventListenerMgr {
    private val mListeners = ConcurrentHashMap<Int, IQAdReward.IQAdRewardListener>()

    @JvmStatic
    fun register(hashKey: Int, listener: IQAdReward.IQAdRewardListener) {
        mListeners[hashKey] = listener
    }

    @JvmStatic
    fun unRegister(hashKey: Int?) {
        hashKey?.let { mListeners.remove(it) }
    }

    @JvmStatic
    fun getListener(hashKey: Int?): IQAdReward.IQAdRewardListener? {
        return hashKey?.let { mListeners[it] }
    }

    @JvmStatic
    fun contains(hashKey: Int?): Boolean {
        return hashKey != null && mListeners.containsKey(hashKey)
    }
}
