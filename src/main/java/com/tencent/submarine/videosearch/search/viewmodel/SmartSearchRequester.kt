/*
 * Builds and sends the smart search request for a keyword through the shared protobuf network
 * service, and passes the outcome to a caller-supplied IResponseListener. Construction registers
 * how replies to this request type are decoded, so an instance can send as soon as it exists. Each
 * sendRequest wraps the caller's listener in a fresh IVBPBListener that logs failures and forwards
 * results, and returns the request id given by the service.
 */
package com.tencent.submarine.videosearch.search.viewmodel

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.submarine.SubmarineSmartSearchRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineSmartSearchResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper

/**
 * SmartSearch 请求辅助类
 * @property pbService 网络发送服务
 * @property pbConfig 网络发送的请求config
 * @property pbListener 网络请求的回调
 */
internal class SmartSearchRequester {
    private val pbService: IVBPBService
    private val pbConfig: VBPBRequestConfig
    /**
     * Holds the wrapper built by the most recent sendRequest and is replaced on each call; the
     * service receives the new object, so earlier requests still report to the listener they were
     * sent with.
     */
    private var pbListener: IVBPBListener<SubmarineSmartSearchRequest, SubmarineSmartSearchResponse>? = null

    init {
        pbService = VBPBServiceWrapper.getInstance()
        pbConfig = VBPBRequestConfig()
        // The map pairs the request class with the response adapter, which tells the service to
        // parse replies to SubmarineSmartSearchRequest as SubmarineSmartSearchResponse.
        pbService.init(HashMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>().apply {
            this[SubmarineSmartSearchRequest::class.java] = SubmarineSmartSearchResponse.ADAPTER
        })
    }

    /**
     * 发送请求
     * @param keyWord 搜索关键字
     * @param listener 请求结果回调
     * @return 请求的request id
     */
    fun sendRequest(keyWord: String, listener: IResponseListener): Int {
        val request: SubmarineSmartSearchRequest =
            SubmarineSmartSearchRequest.Builder().key_word(keyWord).build()
        pbListener = makeListener(listener)
        return pbService.send(
            request,
            SMART_SEARCH_REQUEST_CALLEE,
            SMART_SEARCH_REQUEST_FUNC,
            pbConfig,
            pbListener
        )
    }

    /**
     * The returned object captures the caller's listener, so results are routed per request rather
     * than through shared state.
     */
    private fun makeListener(listener: IResponseListener) = object :
        IVBPBListener<SubmarineSmartSearchRequest, SubmarineSmartSearchResponse> {
        override fun onFailure(
            reqId: Int,
            errCode: Int,
            req: SubmarineSmartSearchRequest?,
            rsp: SubmarineSmartSearchResponse?,
            throwable: Throwable?
        ) {
            QQLiveLog.e(TAG, "PlayStatusRequest failed, errorCode=${errCode}")
            listener?.onFailure(errCode, rsp, throwable)
        }

        override fun onSuccess(
            reqId: Int,
            req: SubmarineSmartSearchRequest?,
            rsp: SubmarineSmartSearchResponse?
        ) {
            // A successful call with no response body is only logged at debug level, and the
            // caller gets neither onSuccess nor onFailure in that case.
            if (rsp != null) {
                listener?.onSuccess(rsp)
            } else {
                QQLiveLog.d(TAG, "PlayStatusRequest success, but response is null.")
            }
        }
    }

    /**
     * 回调接口
     */
    interface IResponseListener {

        /**
         * 请求失败的回调
         * @param errorCode 错误码
         *
         * @param response 请求返回
         *
         * @param exception 异常
         */
        fun onFailure(
            errorCode: Int, response: SubmarineSmartSearchResponse?, exception: Throwable?
        )

        /**
         * 请求成功的回调
         *
         * @param response 请求返回
         */
        fun onSuccess(response: SubmarineSmartSearchResponse)
    }
}

/**
 * 搜索联想接口名
 */
private const val SMART_SEARCH_REQUEST_CALLEE = "trpc.submarine.access.smart_search"

/**
 * 搜索联想接口方法
 */
private const val SMART_SEARCH_REQUEST_FUNC = "/trpc.submarine.access.smart_search/SubmarineSmartSearch"

private const val TAG = "SmartSearchRequester"
