/*
 * Wraps one protobuf RPC for scheduled ads on top of AdPbCommonModel. sendRequest stores the
 * listener and sends a request carrying a fresh UUID, the first-request flag and the voucher
 * reward type. The base class answers through onPbResponseSucc or onPbResponseFail, and a response
 * whose scheduled_ads is null is turned into a failure. Both outcomes post to the UI thread, call
 * the stored listener and then clear it. If sendRequest is called again before a reply, the first
 * reply goes to the newer listener and the second finds none.
 */
package com.tencent.qqlive.mediaad.dynamicad.schedule

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoViewUtils
import com.tencent.qqlive.protocol.pb.ScheduledAd
import com.tencent.qqlive.protocol.pb.ScheduledAdRequest
import com.tencent.qqlive.protocol.pb.ScheduledAdResponse
import com.tencent.qqlive.protocol.pb.ScheduledAdType
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadutils.QAdLog

/**
 * 拉取动态广告的Model
 */
class QAdScheduledAdModel : AdPbCommonModel<ScheduledAdRequest?, ScheduledAdResponse?>() {

    companion object {
        private const val TAG = "QAdScheduledAdModel"
        /**
         * CALLEE and FUNC are handed to the base model through getCallee and getFunc to address
         * the RPC.
         */
        private const val CALLEE = "trpc.reward_ad_ssp.inside_anchor.scheduled"
        private const val FUNC = "/trpc.reward_ad_ssp.inside_anchor.scheduled/ScheduledAd"
    }

    private var mLoadListener: ScheduledAdResponseListener? = null

    /**
     * True only for the first sendRequest on this model instance.
     */
    private var isFirstRequest = true

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    override fun getProtoAdapter(): ProtoAdapter<ScheduledAdResponse?> {
        return ScheduledAdResponse.ADAPTER
    }

    private fun createScheduledAdRequest(): ScheduledAdRequest {
        return ScheduledAdRequest.Builder().unique_id(AdCoreUtils.getUUID())
            .is_app_first_request(isFirstRequest)
            .scheduled_ad_type(ScheduledAdType.SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD).build()
    }

    /**
     * The defaults -1 and "" are what a null response reports, while transport failures pass their
     * own errorCode.
     */
    private fun notifyAdLoadFail(errorCode: Int = -1, errorMsg: String = "") {
        QAdLog.i(TAG, "notifyAdLoadFail errorCode:$errorCode, errorMsg:$errorMsg")
        // The listener is cleared inside the posted block, so a stored listener is called at most
        // once.
        QAdPauseVideoViewUtils.runOnUiThread { //保证一个request只回调一次
            mLoadListener?.also {
                it.onAdLoadFail(errorCode, errorMsg)
            }
            mLoadListener = null
        }
    }

    private fun notifyAdLoadSuccess(response: ScheduledAdResponse) {
        QAdLog.i(TAG, "notifyAdLoadSuccess")
        QAdPauseVideoViewUtils.runOnUiThread { //保证一个request只回调一次
            mLoadListener?.also {
                it.onAdLoadSuccess(response.scheduled_ads)
            }
            mLoadListener = null
        }
    }

    private fun processResponse(response: ScheduledAdResponse?) {
        QAdLog.i(TAG, "processResponse")
        // A null response and a response with a null list are both reported as failure with -1.
        if (response?.scheduled_ads == null) {
            QAdLog.i(TAG, "onPbResponseSucc, response is null")
            notifyAdLoadFail(errorMsg = "response is null")
            return
        }
        notifyAdLoadSuccess(response)
    }

    fun sendRequest(loadListener: ScheduledAdResponseListener) {
        QAdLog.i(TAG, "sendRequest")
        mLoadListener = loadListener
        sendPbRequest(createScheduledAdRequest(), null)
        // Cleared only after the send, so only the first request carries true.
        isFirstRequest = false
    }

    override fun onPbResponseFail(
        requestId: Int,
        request: ScheduledAdRequest?,
        response: ScheduledAdResponse?,
        errorCode: Int
    ) {
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        notifyAdLoadFail(errorCode)
    }

    override fun onPbResponseSucc(requestId: Int, request: ScheduledAdRequest?, response: ScheduledAdResponse?) {
        // super runs first, then the response is checked and delivered.
        super.onPbResponseSucc(requestId, request, response)
        processResponse(response)
    }

    /**
     * Both callbacks arrive on the UI thread, and for one stored listener only one of them is ever
     * called.
     */
    interface ScheduledAdResponseListener {
        fun onAdLoadSuccess(bannerInfo: List<ScheduledAd>)
        fun onAdLoadFail(errorCode: Int, errorMsg: String)
    }
}
