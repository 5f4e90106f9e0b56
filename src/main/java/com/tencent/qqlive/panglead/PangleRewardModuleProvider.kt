/*
 * Holds one cached video ad and opens reward or self-render ad screens, building a new
 * PangleRewardController on each call. A caller stores the ad with cachePangleVideoAd, and
 * getPangleVideoAd returns that same reference until it is replaced; passing null clears it. Both
 * show methods do nothing when the activity or either callback is null. The provider name string
 * is the key the reward activity uses to find this provider in AdProviderRegistry.
 */
package com.tencent.qqlive.panglead

import ads.callback.AdRequestCallback
import ads.callback.AdShowCallback
import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2
import ads.provider.PangleRewardAdapter
import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.qqlive.panglead.controller.PangleRewardController

class PangleRewardModuleProvider : PangleRewardAdapter {

    /**
     * This is the only state kept across calls. showSelfRenderActivity does not read it and uses
     * its own argument instead.
     */
    private var pangleVideoAd: PangleVideoAd2? = null

    override fun cachePangleVideoAd(pangleVideoAd: PangleVideoAd2?) {
        this.pangleVideoAd = pangleVideoAd
    }

    override fun getPangleVideoAd(): PangleVideoAd2? {
        return pangleVideoAd
    }

    override fun isPangleInit(): Boolean {
        return TTAdManagerHolder.isInit()
    }

    fun requestPanglePermission(context: Context?) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context)
    }

    override fun showRewardVideoAd(
        activity: Activity?,
        pangleRewardAd: PangleRewardAd2?,
        interactionListener: AdRequestCallback?,
        downloadListener: AdShowCallback?
    ) {
        // The reward ad is not checked here, so it may reach the controller as null.
        if (activity != null && interactionListener != null && downloadListener != null) {
            //pangleReward广告
            val pangleRewardController = PangleRewardController(
                pangleRewardAd,
                interactionListener,
                downloadListener
            )
            //SDK提供的激励广告展示调用
            pangleRewardController.showPangleAd(activity)
        }
    }

    override fun showSelfRenderActivity(
        activity: Activity?,
        pangleVideoAd: PangleVideoAd2?,
        interactionListener: AdRequestCallback?,
        downloadListener: AdShowCallback?
    ) {
        if (activity != null && interactionListener != null && downloadListener != null) {
            //SDK提供的信息流广告展示调用
            PangleRewardController(null, interactionListener, downloadListener)
                .showSelfRenderAd(
                    activity,
                    pangleVideoAd
                )
        }
    }

    /**
     * Must match the name the reward activity looks up; with any other value that lookup returns
     * null and the activity finishes.
     */
    override fun getProviderName(): String {
        return "pangle_reward_provider_name"
    }
}
