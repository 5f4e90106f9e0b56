/*
 * Requests a Pangle ad for one PangolinRewardAdInfo and passes the result to the listener given at
 * construction. The ad type picks the call. The feed self-render type uses requestAd and gets back
 * a list of video ads. Any other type uses requestRewardAd and gets back a single reward ad. Both
 * paths report errors through the same listener method.
 */
package com.tencent.qqlive.rewardad.controller

import ads.pangle.PangleRewardAd2
import ads.pangle.PangleVideoAd2
import android.content.Context
import ads.callback.AdRequestListener
import ads.callback.PangleRewardAdLoadListener
import com.tencent.qqlive.protocol.pb.PangolinAdType
import com.tencent.qqlive.protocol.pb.PangolinRewardAdInfo
import com.tencent.qqlive.qadutils.QAdLog
import ads.provider.AdProviderRegistry
import ads.provider.AdRequestAdapter

class QAdPangolinFeedAdRequestManager(
    private val mListener: OnPangolinAdRequestListener,
    private val mContext: Context?,
    private val mPangolinAdInfo: PangolinRewardAdInfo?
) {

    private companion object {
        private const val TAG = "QAdPangolinFeedAdRequestManager"
    }

    /**
     * Returns without any callback when no ad info was given or the registered provider is not an
     * AdRequestAdapter, so in those cases the listener never hears back.
     */
    fun requestPangolinAd() {
        QAdLog.i(TAG, "requestPangolinAd")
        mPangolinAdInfo ?: return
        val adProvider =
            AdProviderRegistry.getInstance().getProvider("pangle_video_ad_provider_name")
        if (adProvider !is AdRequestAdapter) {
            return
        }
        if (mPangolinAdInfo.pangolin_ad_type == PangolinAdType.PANGOLIN_FEED_SELF_RENDER_AD_TYPE) {
            adProvider.requestAd(mContext, mPangolinAdInfo?.pos_id, object : AdRequestListener {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    mListener.onRequestPangolinAdError(errorCode, errorMsg)
                }

                override fun onAdLoad(list: List<PangleVideoAd2>) {
                    mListener.onRequestPangolinAdSuc(list)
                }

            })
        } else {
            adProvider.requestRewardAd(mPangolinAdInfo?.pos_id, 0, object : PangleRewardAdLoadListener{
                override fun onAdLoad(pangleRewardAd: PangleRewardAd2?) {
                    mListener.onRequestPangolinRewardAdSuc(pangleRewardAd)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    mListener.onRequestPangolinAdError(errorCode, errorMsg)
                }
            })
        }
    }


}
