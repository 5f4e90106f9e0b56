/*
 * Builds a preload-type reward-video ad request from a code id, media extra string and
 * orientation, then hands it to the ad loader that TTAdManagerHolder provides. Results come back
 * through the caller's listener, and showAd later displays a TTRewardVideoAd on the given
 * Activity.
 */
package com.tencent.qqlive.panglead.model

import android.app.Activity
import androidx.annotation.MainThread
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.qqlive.panglead.TTAdManagerHolder

class QAdPangleRewardAdModel {
    fun loadAd(codeId: String, extraStr: String, orientation: Int, listener: TTAdNative.RewardVideoAdListener) {

        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setExpressViewAcceptedSize(EXPRESS_VIEW_SIZE, EXPRESS_VIEW_SIZE)
            .setUserID(TAG)
            .setMediaExtra(extraStr)
            .setOrientation(orientation)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        // If getTTAd() returns null, nothing is loaded and the listener is never called.
        TTAdManagerHolder.getTTAd()?.loadRewardVideoAd(adSlot, listener)
    }

    @MainThread
    fun showAd(ad: TTRewardVideoAd, context: Activity) {
        ad.showRewardVideoAd(context)
    }

    companion object {
        const val TAG = "QAdPangleRewardAdModel"

        /**
         * Used for both the width and the height of the express view.
         */
        const val EXPRESS_VIEW_SIZE = 500f
    }
}
