/*
 * Builds TTAdSdk ad slots and starts two kinds of load. Feed ads go through a new ad-native object
 * made from the caller's context. Reward video ads go through the shared one from
 * TTAdManagerHolder. Each SDK callback is adapted to the module's own listener, and SDK ads are
 * wrapped in PangleVideoAd or PangleRewardAd. The two methods handle bad input differently:
 * requestAd returns without a callback, while requestRewardAd reports error -1. Results come back
 * through the listeners, not as return values.
 */
package com.tencent.qqlive.panglead

import ads.callback.AdRequestListener
import ads.callback.PangleRewardAdLoadListener
import ads.provider.AdRequestAdapter
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tencent.qqlive.panglead.data.PangleRewardAd
import com.tencent.qqlive.panglead.data.PangleVideoAd
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.util.QAdInsideConfigHelper
import com.tencent.qqlive.utils.AppUIUtils

class PangleVideoAdModuleProvider : AdRequestAdapter {
    override fun getProviderName(): String {
        return "pangle_video_ad_provider_name"
    }

    /**
     * 请求信息流广告及联调需要的信息
     */
    override fun requestAd(context: Context?, codeId: String?, listener: AdRequestListener?) {
        // Bad input drops the request with no listener call, so the caller hears nothing back.
        if (context == null || codeId.isNullOrEmpty() || listener == null) {
            return
        }
        //打印屏幕宽高信息
        QAdLog.d(
            TAG,
            "screenWidth: ${AppUIUtils.getScreenWidth()}, screenHeight: ${AppUIUtils.getScreenHeight()}"
        )
        val adSlot: AdSlot =
            AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(640, 320) //期望的广告图片尺寸
                .setAdCount(QAdInsideConfigHelper.getMidPangolinAdRequestNum()) //请求广告数量
                .setAdLoadType(TTAdLoadType.LOAD) //标注此次的广告请求为实时加载
                .build()
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                listener.onError(errorCode, errorMsg)
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // A null list is passed on as null, not as an empty list. Each TTFeedAd is wrapped
                // one-to-one and keeps its order.
                listener.onAdLoad(ads?.map { PangleVideoAd(it) })
            }
        })
    }

    /**
     * 请求激励广告及联调需要的信息
     */
    override fun requestRewardAd(
        codeId: String?,
        orientation: Int,
        listener: PangleRewardAdLoadListener
    ) {
        if (codeId.isNullOrEmpty()) {
            // Unlike requestAd, an empty codeId is reported to the listener with code -1.
            listener.onError(-1, "codeId is null or empty")
        } else {
            val adSlot: AdSlot =
                AdSlot.Builder()
                    .setCodeId(codeId) //广告位id
                    .setExpressViewAcceptedSize(
                        EXPRESS_VIEW_SIZE,
                        EXPRESS_VIEW_SIZE
                    ) //期望模板广告view的size,单位dp
                    .setUserID(TAG) //用户id
                    .setMediaExtra("") //附加参数，可选
                    .setOrientation(orientation) //期望视频的播放方向
                    .setAdLoadType(TTAdLoadType.PRELOAD) //标注此次的广告请求为预加载
                    .build()
            // If the holder returns no ad-native object, the ?. skips the load and no listener
            // method runs.
            TTAdManagerHolder.getTTAd()?.loadRewardVideoAd(
                adSlot,
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        listener.onError(errorCode, errorMsg)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onRewardVideoCached() {

                    }

                    // Cache notifications are ignored; only onRewardVideoAdLoad reaches the
                    // listener.
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        if (ad != null) {
                            listener.onAdLoad(PangleRewardAd(ad))
                        } else {
                            // A null ad on a successful load becomes error -10, which keeps it
                            // apart from the -1 used for a bad codeId.
                            listener.onError(-10, "TTRewardVideoAd is null")
                        }
                    }
                })
        }
    }

    companion object {
        const val TAG = "[Pangle]PangleVideoAdModuleProvider"
        /**
         * Used for both the width and the height of the express view, in dp as the slot comment
         * says.
         */
        const val EXPRESS_VIEW_SIZE = 500f
    }
}
