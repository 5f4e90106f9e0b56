/*
 * Fetches one search-page feed ad through the protobuf model base and reports the outcome to a
 * listener on the UI thread. sendRequest stores the listener and sends a request carrying a fresh
 * UUID and the search context saved from the previous response. Replies arrive through
 * onPbResponseSucc or onPbResponseFail. On success, the new context is written to shared
 * preferences before anything else, so the next request carries it even when no ad came back. The
 * listener is one-shot: each notify clears it after calling it.
 */
package com.tencent.qqlive.qadfeed.search.model

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster
import com.tencent.qqlive.protocol.pb.AdSearchPageFeedRequest
import com.tencent.qqlive.protocol.pb.AdSearchPageFeedResponse
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil
import com.tencent.qqlive.qadconfig.adbase.pbmodel.AdPbCommonModel
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig
import com.tencent.qqlive.qadcore.mma.util.SharedPreferencedUtil
import com.tencent.qqlive.qadcore.utility.AdCoreUtils
import com.tencent.qqlive.qadfeed.kotlinetx.extension.runOnUiThread
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper
import com.tencent.qqlive.qadutils.QAdLog
import com.tencent.qqlive.qadutils.QAdRequestInfoHelper

import java.util.HashMap

import org.json.JSONObject

/**
 * 搜索广告model
 */
class QAdSearchAdModel : AdPbCommonModel<AdSearchPageFeedRequest, AdSearchPageFeedResponse>() {
    /**
     * 广告加载回调
     */
    private var mLoadListener: QAdSearchResponseListener? = null

    private companion object {
        @Deprecated("不上报，直接改tag，存在线上风险无法验证上报是否正常，该接口保留待删除")
        private const val CALLEE = "trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo"

        @Deprecated("不上报，直接改tag，存在线上风险无法验证上报是否正常，该接口保留待删除")
        private const val FUNC = "/trpc.business_feeds.video_ad_ssp_feeds.ServerAdFeedsVideo/GetSearchAdData"

        @Deprecated("不上报，直接改tag，存在线上风险无法验证上报是否正常，该接口保留待删除")
        private const val SP_SEARCH_REQUEST_CONTEXT = "SP_SEARCH_REQUEST_CONTEXT"

        @Deprecated("不上报，直接改tag，存在线上风险无法验证上报是否正常，该接口保留待删除")
        private const val TAG = "QAdSearchAdModel"
    }

    override fun getCallee(): String {
        return CALLEE
    }

    override fun getFunc(): String {
        return FUNC
    }

    override fun getProtoAdapter(): ProtoAdapter<AdSearchPageFeedResponse> {
        return AdSearchPageFeedResponse.ADAPTER
    }

    /**
     * 请求广告
     * @param loadListener 广告加载回调
     */
    fun sendRequest(loadListener: QAdSearchResponseListener?) {
        QAdLog.i(TAG, "sendRequest")
        // Overwrites any listener still waiting, so only the latest caller hears about the next
        // reply.
        mLoadListener = loadListener
        val pbRequest = createSearchRequest()
        sendPbRequest(pbRequest, null)
    }

    /**
     * Every failure is forwarded to the listener's onAdLoadFail with the given code and an empty
     * message.
     */
    override fun onPbResponseFail(
        requestId: Int,
        request: AdSearchPageFeedRequest?,
        response: AdSearchPageFeedResponse?,
        errorCode: Int
    ) {
        QAdLog.i(TAG, "onPbResponseFail, errorCode = $errorCode")
        notifyAdLoadFail(errorCode)
    }

    override fun onPbResponseSucc(requestId: Int, request: AdSearchPageFeedRequest?, response: AdSearchPageFeedResponse?) {
        QAdLog.i(TAG, "onPbResponseSuccess")
        QAdResponseUtil.handlePbResponse(response?.rsp_info)
        processResponse(response)
    }

    /**
     * 处理 response
     * @param response AdSearchPageFeedResponse
     */
    private fun processResponse(response: AdSearchPageFeedResponse?) {
        QAdLog.i(TAG, "processResponse")
        //保存搜索请求上下文
        saveSearchRequestContext(response)
        // No ad and no empty-ad marker. The listener gets a fail callback only if no search
        // context came back. If a context did arrive, the method returns with no callback and the
        // listener stays set. For example, a response carrying only search_request_context
        // {"k":"v"} is saved and gets no callback. A null response also fails here, with code -1.
        if (response?.feed_info == null && response?.ad_empty_info == null) {
            QAdLog.i(TAG, "onPbResponseSuccess, response is null")
            if (response?.search_request_context.isNullOrEmpty()) {
                notifyAdLoadFail(errorMsg = "response is null")
            }
            return
        }
        // Past the guard, response is non-null, but feed_info can still be null when only
        // ad_empty_info was set; both posters are built from it anyway.
        val adVideoPoster: AdFeedVideoPoster? = QAdFeedDataHelper.createAdFeedVideoPoster(response.feed_info)
        val adImagePoster: AdFeedImagePoster? = QAdFeedDataHelper.createAdFeedImagePoster(response.feed_info)
        //组装
        notifyAdLoadSuccess(QAdSearchAdInfo(response, adVideoPoster, adImagePoster))
    }

    /**
     * 组装广告请求 request
     * @return AdSearchPageFeedRequest
     */
    private fun createSearchRequest(): AdSearchPageFeedRequest {
        // A new UUID per request; the context map echoes whatever the last successful response
        // stored, or is empty.
        return AdSearchPageFeedRequest.Builder()
            .context_info(QAdRequestInfoHelper.createAdRequestContextInfo(AdCoreUtils.getUUID(), null, null))
            .search_request_context(getSearchRequestContext())
            .build()
    }

    /**
     * Rebuilds the saved JSON object as a flat string map, and optString turns non-string values
     * into their string form. For example, {"a":"1","b":2} gives {a=1, b=2}. A missing entry, an
     * empty string or a parse error yields an empty map.
     */
    private fun getSearchRequestContext(): Map<String, String> {
        var jsonString: String? = null
        try {
            val context = QADUtilsConfig.getServiceHandler()?.topActivity
            jsonString = SharedPreferencedUtil.getString(
                context,
                "cn.com.mma.mobile.tracking.sdkconfig",
                SP_SEARCH_REQUEST_CONTEXT
            )
            if (!jsonString.isNullOrEmpty()) {
                val jsonObject = JSONObject(jsonString)
                val map = HashMap<String, String>()
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    map[next] = jsonObject.optString(next)
                }
                return map
            }
        } catch (e: Exception) {
            QAdLog.e(TAG, e)
        }
        return HashMap()
    }

    /**
     * Parses first, so only valid JSON is written, and it is stored in org.json's normalized form.
     * A null context leaves the previous value in place. Invalid JSON throws, is logged, and also
     * keeps the old value.
     */
    private fun saveSearchRequestContext(response: AdSearchPageFeedResponse?) {
        val contextJson = response?.search_request_context
        if (contextJson != null) {
            try {
                val json = JSONObject(contextJson)
                val context = QADUtilsConfig.getServiceHandler()?.topActivity
                SharedPreferencedUtil.putString(
                    context,
                    "cn.com.mma.mobile.tracking.sdkconfig",
                    SP_SEARCH_REQUEST_CONTEXT,
                    json.toString()
                )
            } catch (e: Exception) {
                QAdLog.e(TAG, e)
            }
        }
    }

    /**
     * 广告加载成功
     * @param searchAdInfo searchAdInfo 广告数据
     */
    private fun notifyAdLoadSuccess(searchAdInfo: QAdSearchAdInfo) {
        // The listener is read when the block runs on the UI thread, not when it is posted, and is
        // cleared afterwards so it fires at most once.
        runOnUiThread {
            mLoadListener?.onAdLoadSuccess(searchAdInfo)
            mLoadListener = null
        }
    }

    /**
     * 加载广告失败
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    private fun notifyAdLoadFail(errorCode: Int = -1, errorMsg: String = "") {
        // Defaults to code -1 and an empty message; the empty-response path passes only a message.
        runOnUiThread {
            mLoadListener?.onAdLoadFail(errorCode, errorMsg)
            mLoadListener = null
        }
    }
}
