/*
 * Single-method callback that takes a nullable unique id when an unlock succeeds.
 */
package com.tencent.qqlive.rewardad.h5reward

interface IRewardUnlockCallback {
    fun onUnlockSuccess(uniqueId: String?)
}
