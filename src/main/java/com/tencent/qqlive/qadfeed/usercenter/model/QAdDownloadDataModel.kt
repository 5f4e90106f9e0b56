/*
 * Requests downloadable ad feed data through the PB request path inherited from AdPbCommonModel
 * and reports the outcome to one QAdDownloadResponseListener. sendRequest stores the listener and
 * sends a request that carries only context info. The reply comes back through onPbResponseSucc or
 * onPbResponseFail. Both paths end in a notify method that calls the stored listener inside
 * runOnUiThread and then clears it.
 */
package com.tencent.qqlive.qadfeed.usercenter.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.AdDownloadFeedRequest
import com.tencent.qqlive.protocol.pb.AdDownloadFeedResponse
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadfeed.kotlinetx.extension.runOnUiThread
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper

class QAdDownloadDataModel : AdPbCommonModel<AdDownloadFeedRequest, AdDownloadFeedResponse>() {

    /**
     * Only one listener is held. A second sendRequest before the first answer replaces it, and
     * whichever reply arrives first goes to the newest listener and clears it.
     */
    private var mLoadListener: QAdDownloadResponseListener? = null

    /**
     * These three overrides supply the service name, the method path and the response decoder that
     * AdPbCommonModel is given.
     */
    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    override fun getProtoAdapter(): ProtoAdapter<AdDownloadFeedResponse> {
        return AdDownloadFeedResponse.ADAPTER
    }

    /**
     * 物料分發PB請求
     */
    private fun createDownloadRequest(): AdDownloadFeedRequest {
        // 構造QAdContextInfo對象
        var qAdContextInfo = QAdRequestInfoHelper.createAdRequestContextInfo(AdCoreUtils.getUUID(), null, null)

        // 構造pb請求
        var pbRequest = AdDownloadFeedRequest.Builder()
            .context_info(qAdContextInfo)
            .build()

        return pbRequest
    }

    /**
     * 消息分發組件 load物料的對外接口
     */
    fun sendRequest(loadListener: QAdDownloadResponseListener?) {
        QAdLog.i(TAG, "sendRequest")
        mLoadListener = loadListener
        // 發起pb請求
        sendPbRequest(createDownloadRequest(),null)
    }

    override fun onPbResponseFail(requestId: Int, request: AdDownloadFeedRequest, response: AdDownloadFeedResponse?, errorCode: Int) {
        // 分發失敗只打印異常碼，直接返回異常
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        notifyAdLoadFail(errorCode)
    }

    override fun onPbResponseSucc(requestId: Int, request: AdDownloadFeedRequest, response: AdDownloadFeedResponse?) {
        QAdLog.i(TAG, "onPbResponseSucc")
        // rsp_info is handed over before any content check, and it is null when the response
        // itself is null.
        QAdResponseUtil.handlePbResponse(response?.rsp_info)
        processResponse(response)
    }

    private fun processResponse(response: AdDownloadFeedResponse?) {
        QAdLog.i(TAG, "processResponse")
        // A null response and a response without feed_info both end here as a failure with code -1
        // and the message "response is null".
        if (response?.feed_info == null) {
            QAdLog.i(TAG, "onPbResponseSucc, response is null")
            notifyAdLoadFail(errorMsg = "response is null")
            return
        }
        // PB解析成功、物料數據可用
        notifyAdLoadSuccess(response)
    }

    /**
     * The default -1 is the code for failures found in the payload; transport failures pass the
     * base class errorCode instead.
     */
    private fun notifyAdLoadFail(errorCode: Int = -1, errorMsg: String = "") {
        runOnUiThread {
            mLoadListener?.onAdLoadFail(errorCode, errorMsg)
            mLoadListener = null
        }
    }

    private fun notifyAdLoadSuccess(response: AdDownloadFeedResponse) {
        runOnUiThread {
            mLoadListener?.onAdLoadSuccess(response)
            mLoadListener = null
        }
    }

    companion object {
        private const val TAG = "QAdDownloadDataModel"
        private const val CALLEE = "trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo"
        private const val FUNC =
            "/trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo/GetDownloadAdData"
    }

}
