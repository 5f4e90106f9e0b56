/*
 * Keeps reward state in one process-wide singleton.
 */
package com.tencent.qqlive.qadcore.reward

object QAdRewardStateManager {

    /**
     * Holds one listener, so setting it replaces the previous one.
     */
    var mCouponListener: IRewardStateListener? = null // 激励的定制播放控制

    var isCommodityVoucherUnlock = false // 商品券是否参与了解锁逻辑

}
