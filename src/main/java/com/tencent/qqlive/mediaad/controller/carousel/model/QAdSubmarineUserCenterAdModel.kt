/*
 * Requests the user's commodity voucher data over the protobuf channel provided by
 * AdPbCommonModel. The base class uses getCallee, getFunc and getProtoAdapter to route the call
 * and decode the reply. sendRequest stores the listener and sends a request tagged with the device
 * UUID. The base class then calls onPbResponseSucc or onPbResponseFail. Both paths post to the UI
 * thread, deliver the result to the listener and then clear it.
 */
package com.tencent.qqlive.mediaad.controller.carousel.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoViewUtils
import com.tencent.qqlive.protocol.pb.UserCenterCommodityVoucherRequest
import com.tencent.qqlive.protocol.pb.UserCenterCommodityVoucherResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadutils.QAdLog

class QAdSubmarineUserCenterAdModel :
    AdPbCommonModel<UserCenterCommodityVoucherRequest, UserCenterCommodityVoucherResponse>() {

    companion object {
        private const val TAG = "QAdSubmarineUserCenterAdModel"
        private const val CALLEE = "trpc.reward_ad_ssp.inside_anchor.scheduled"
        private const val FUNC = "/$CALLEE/GetUserCenterCommodityVoucher"
    }

    /**
     * Only one listener is held. A second sendRequest before a reply replaces it, and the first
     * reply to arrive is delivered to the newer listener and clears it.
     */
    var mLoadListener: UserCenterVoucherResponseListener? = null

    fun sendRequest(loadListener: UserCenterVoucherResponseListener) {
        QAdLog.i(TAG, "sendRequest")
        mLoadListener = loadListener
        val request = createRequest()
        // The listener must be stored before sending, because the reply callbacks read
        // mLoadListener.
        sendPbRequest(request, null)
    }

    private fun createRequest(): UserCenterCommodityVoucherRequest {
        val request: UserCenterCommodityVoucherRequest = UserCenterCommodityVoucherRequest.Builder()
            .unique_id(AdCoreUtils.getUUID())
            .build()
        return request
    }

    /**
     * The callee and FUNC path tell the base class which remote method to call.
     */
    override fun getCallee() = CALLEE

    override fun getFunc() = FUNC

    override fun getProtoAdapter(): ProtoAdapter<UserCenterCommodityVoucherResponse> =
        UserCenterCommodityVoucherResponse.ADAPTER

    override fun onPbResponseFail(
        requestId: Int,
        request: UserCenterCommodityVoucherRequest?,
        response: UserCenterCommodityVoucherResponse?,
        errorCode: Int
    ) {

        // The listener receives the error code with an empty message.
        notifyAdLoadFail(errorCode, "")
    }

    override fun onPbResponseSucc(
        requestId: Int,
        request: UserCenterCommodityVoucherRequest?,
        response: UserCenterCommodityVoucherResponse?
    ) {
        QAdLog.i(TAG, "processResponse")
        // A reply with no body counts as a failure with code -1.
        if (response == null) {
            QAdLog.i(TAG, "onPbResponseSucc, response is null")
            notifyAdLoadFail(-1, "response is null")
        } else {
            notifyAdLoadSuccess(response)
        }
    }

    private fun notifyAdLoadFail(errorCode: Int, errorMsg: String?) {
        QAdLog.i(TAG, "onPbResponseFail errorCode:$errorCode")
        // The listener runs on the UI thread and is cleared there, so each stored listener hears
        // at most one result.
        QAdPauseVideoViewUtils.runOnUiThread {
            mLoadListener?.onQueryFail(errorCode, "")
            mLoadListener = null
        }
    }

    private fun notifyAdLoadSuccess(response: UserCenterCommodityVoucherResponse) {
        QAdLog.i(TAG, "notifyAdLoadSuccess")
        QAdPauseVideoViewUtils.runOnUiThread {
            mLoadListener?.onQuerySuccess(response)
            mLoadListener = null
        }
    }


    /**
     * Callers implement this; the full response object is delivered on success.
     */
    interface UserCenterVoucherResponseListener {
        fun onQuerySuccess(response: UserCenterCommodityVoucherResponse);

        fun onQueryFail(errorCode: Int, errorMsg: String?)
    }
}
