/*
 * Sends a reward-ad price comparison request through the protobuf base model and reports the
 * result to one listener. sendRequest stores the listener, builds the request from the load info,
 * sends it with the configured connect and DNS timeouts, and records the returned request id. A
 * successful response passes its ad source type to the listener; a failed one passes its error
 * code. The listener field is replaced on every sendRequest, so all pending requests report to the
 * most recent listener. cancelAllRequest cancels every id recorded since the last cancel and then
 * empties the record.
 */
package com.tencent.qqlive.rewardad.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.AdPriceComparisonRequest
import com.tencent.qqlive.protocol.pb.AdPriceComparisonResponse
import com.tencent.qqlive.protocol.pb.AdSourceType
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.data.PbRequestInfo
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.rewardad.convert.QAdRewardPriceCompasisonDataGenerator
import com.tencent.qqlive.rewardad.data.RewardAdPriceComparisonLoadInfo
import com.tencent.qqlive.rewardad.utils.QAdRewardConfigHelper

class QAdRewardPriceComparisonModel :
    AdPbCommonModel<AdPriceComparisonRequest, AdPriceComparisonResponse>() {
    /**
     * 价格对比的回调接口
     */
    interface RewardAdPriceComparisonListener {
        /**
         * Receives the ad source type chosen by the comparison response.
         */
        fun onPriceComparisonSuccess(adSourceType: AdSourceType)
        /**
         * Receives the error code given to onPbResponseFail.
         */
        fun onPriceComparisonFailed(errorCode: Int)
    }

    /**
     * Ids of every request sent since the last cancelAllRequest. Ids are not removed when a
     * response arrives; only cancelAllRequest clears the list.
     */
    private val mRequestIdList: MutableList<Int> = ArrayList()
    /**
     * Holds only the id of the most recent request.
     */
    private var mRequestId: Int = -1
    private var mListener: RewardAdPriceComparisonListener? = null

    /**
     * Synchronized on the model like cancelAllRequest, so an id cannot be added while that method
     * is iterating and clearing the list.
     */
    @Synchronized
    private fun addRequestId(requestId: Int) {
        mRequestIdList.add(requestId)
    }

    @Synchronized
    private fun clearRequestList() {
        mRequestIdList.clear()
    }

    /**
     * 请求到回包以后的处理, 把比价结果通知给监听方。
     */
    private fun processResponse(response: AdPriceComparisonResponse?) {
        // A null response triggers no callback at all, neither success nor failure.
        if (response != null) {
            QAdLog.i(TAG, "processResponse , adSourceType = " + response.ad_source_type)
            if (mListener != null) {
                mListener!!.onPriceComparisonSuccess(response.ad_source_type)
            }
        }
    }

    /**
     * 取消所有相关的请求
     * @param isTimeOut
     */
    @Synchronized
    fun cancelAllRequest(isTimeOut: Boolean) {
        // The whole cancel-then-clear runs under the model's lock. The list is cleared after the
        // loop instead of removing entries during iteration.
        val iter: Iterator<Int> = mRequestIdList.iterator()
        while (iter.hasNext()) {
            val requestId = iter.next()
            QAdLog.i(
                TAG,
                "cancelAllRequest, requestId = " + requestId + " , isTimeOut = " + isTimeOut + "}"
            )
            cancelPbRequest(requestId)
        }
        clearRequestList()
    }

    override fun getProtoAdapter(): ProtoAdapter<AdPriceComparisonResponse> {
        return AdPriceComparisonResponse.ADAPTER
    }

    /**
     * 发起价格对比的请求的入口。
     */
    fun sendRequest(
        comparisonLoadInfo: RewardAdPriceComparisonLoadInfo,
        listener: RewardAdPriceComparisonListener?
    ): Int {
        //设置监听
        mListener = listener
        //发起请求
        val request: AdPriceComparisonRequest? =
            QAdRewardPriceCompasisonDataGenerator.makeRewardPriceComparisonRequest(comparisonLoadInfo)
        val requestInfo = PbRequestInfo()
        // Both timeouts come from companion values that are read from config once, when the
        // companion object is first initialized.
        requestInfo.connTimeOut = CONN_TIMEOUT
        requestInfo.dnsTimeOut = DNS_TIMEOUT
        // The id returned by the base model is recorded for cancelAllRequest and also returned, so
        // the caller can cancel this request.
        mRequestId = sendPbRequest(request, requestInfo)
        //维护所有未完成的请求。
        addRequestId(mRequestId)

        //返回RequestId，用于取消request
        return mRequestId
    }

    /**
     * 请求失败的处理。
     * @param request_id
     * @param request
     * @param response
     * @param err_code
     */
    override fun onPbResponseFail(
        request_id: Int,
        request: AdPriceComparisonRequest?,
        response: AdPriceComparisonResponse?,
        err_code: Int
    ) {
        QAdLog.i(TAG, "onPbResponseFail request = " + request + ", errCode = " + err_code)
        if (mListener != null) {
            mListener!!.onPriceComparisonFailed(err_code)
        }
    }

    /**
     * 请求成功的处理。
     */
    override fun onPbResponseSucc(
        request_id: Int,
        request: AdPriceComparisonRequest?,
        response: AdPriceComparisonResponse?
    ) {
        // The base handling runs first, then the result goes to the listener.
        super.onPbResponseSucc(request_id, request, response)
        QAdLog.i(TAG, "onPbResponseSucc response = $response")
        processResponse(response)
    }

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    companion object {
        private const val TAG = "[Pangle]QAdPriceComparisonModel"
        private const val CALLEE = "trpc.reward_ad_ssp.reward_ad_ssp_service.adService"
        private const val FUNC =
            "/trpc.reward_ad_ssp.reward_ad_ssp_service.adService/GetAdComparisonResult"
        /**
         * These are read only once, so later config changes do not reach requests sent by this
         * class.
         */
        private var CONN_TIMEOUT = QAdRewardConfigHelper.getRewardAdRequestConnTimeOut()
        private var DNS_TIMEOUT = QAdRewardConfigHelper.getRewardAdRequestDnsTimeOut()
    }
}
