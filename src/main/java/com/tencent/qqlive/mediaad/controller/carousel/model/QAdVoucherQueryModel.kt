/*
 * Asks the server how many commodity vouchers the user has received, using the same
 * AdPbCommonModel flow as the user-center request. sendRequest stores the listener and sends a
 * UUID-tagged request. The base class decodes the reply with the adapter and calls back here. A
 * reply is passed on as a success only if it carries received_voucher_num. Results reach the
 * listener on the UI thread, and the listener is then dropped.
 */
package com.tencent.qqlive.mediaad.controller.carousel.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.mediaad.pause.QAdPauseVideoViewUtils
import com.tencent.qqlive.protocol.pb.CommodityVoucherQueryRequest
import com.tencent.qqlive.protocol.pb.CommodityVoucherQueryResponse
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadutils.QAdLog

class QAdVoucherQueryModel :
    AdPbCommonModel<CommodityVoucherQueryRequest, CommodityVoucherQueryResponse>() {

    companion object {
        private const val TAG = "QAdVoucherQueryModel"
        private const val CALLEE = "trpc.reward_ad_ssp.inside_anchor.scheduled"
        private const val FUNC = "/$CALLEE/GetCommodityVoucherRecord"
    }

    /**
     * Overwritten by every sendRequest and cleared after the first delivered result.
     */
    var mLoadListener: VoucherQueryResponseListener? = null

    fun sendRequest(loadListener: VoucherQueryResponseListener) {
        QAdLog.i(TAG, "sendRequest")
        mLoadListener = loadListener
        val request = createRequest()
        // The null second argument is passed straight to the base class.
        sendPbRequest(request, null)
    }

    private fun createRequest(): CommodityVoucherQueryRequest {
        return CommodityVoucherQueryRequest.Builder()
            .unique_id(AdCoreUtils.getUUID())
            .build()
    }

    override fun getCallee() = CALLEE

    /**
     * The same callee as the user-center model, with a different method path.
     */
    override fun getFunc() = FUNC

    override fun getProtoAdapter(): ProtoAdapter<CommodityVoucherQueryResponse> =
        CommodityVoucherQueryResponse.ADAPTER

    override fun onPbResponseFail(
        requestId: Int,
        request: CommodityVoucherQueryRequest?,
        response: CommodityVoucherQueryResponse?,
        errorCode: Int,
    ) {

        // Transport failures forward the base class's code with an empty message.
        notifyAdLoadFail(errorCode, "")
    }

    override fun onPbResponseSucc(
        requestId: Int,
        request: CommodityVoucherQueryRequest?,
        response: CommodityVoucherQueryResponse?,
    ) {
        QAdLog.i(TAG, "processResponse")
        // A reply without received_voucher_num is handled like a missing reply, so success always
        // comes with a count.
        if (response == null || response.received_voucher_num == null) {
            QAdLog.i(TAG, "onPbResponseSucc, response is null")
            notifyAdLoadFail(-1, "response is null")
        } else {
            notifyAdLoadSuccess(response)
        }
    }

    private fun notifyAdLoadFail(errorCode: Int, errorMsg: String?) {
        QAdLog.i(TAG, "onPbResponseFail errorCode:$errorCode")
        // Clearing inside the posted block means a late duplicate callback finds no listener.
        QAdPauseVideoViewUtils.runOnUiThread {
            mLoadListener?.onQueryFail(errorCode, "")
            mLoadListener = null
        }
    }

    private fun notifyAdLoadSuccess(response: CommodityVoucherQueryResponse) {
        QAdLog.i(TAG, "notifyAdLoadSuccess")
        QAdPauseVideoViewUtils.runOnUiThread {
            // Only the count is delivered; the rest of the response is dropped.
            mLoadListener?.onQuerySuccess(response.received_voucher_num)
            mLoadListener = null
        }
    }


    /**
     * onQuerySuccess receives the checked voucher count, and onQueryFail receives the error code
     * with an empty message.
     */
    interface VoucherQueryResponseListener {
        fun onQuerySuccess(receivedVoucherNum: Int);

        fun onQueryFail(errorCode: Int, errorMsg: String?)
    }
}
