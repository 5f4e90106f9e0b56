/*
 * Adapts a TTRewardVideoAd to PangleRewardAd2: it returns the raw ad and passes bidding win and
 * loss results straight to it.
 */
package com.tencent.qqlive.panglead.data

import ads.pangle.PangleRewardAd2
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class PangleRewardAd(private val rewardAd: TTRewardVideoAd) : PangleRewardAd2 {
    companion object {
        private const val KEY_PRICE = "price"
    }

    override fun getTTRewardVideoAd(): Any {
        return rewardAd
    }

    /**
     * Reads an Int "price" from mediaExtraInfo and divides it by 100, so 1250 becomes 12.5;
     * missing extras, a missing key or a non-Int value give 0.0.
     */
    override fun getPrice(): Double {
        var price = 0.0
        val extarInfo = rewardAd.mediaExtraInfo
        if (extarInfo != null) {
            val p = extarInfo[KEY_PRICE]
            if (p is Int) {
                price = p.toDouble() / 100.0
            }
        }
        return price
    }

    override fun win(auctionBidToWin: Double?) {
        rewardAd.win(auctionBidToWin)
    }

    override fun loss(auctionPrice: Double?, lossReason: String?, winBidder: String?) {
        rewardAd.loss(auctionPrice, lossReason, winBidder)
    }
}
