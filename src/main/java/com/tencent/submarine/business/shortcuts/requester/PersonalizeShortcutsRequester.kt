/*
 * Fetches personalized shortcut data over the protobuf service and hands the decoded response to a
 * listener that the caller supplies. Creating an instance registers the request-to-response
 * adapter mapping on the service, so an instance can send as soon as it exists. Each sendRequest
 * call builds an empty request and sends it to the fixed callee and function. It also wraps the
 * caller's listener so that failures and successful replies with no body both arrive through
 * onFailure.
 */
package com.tencent.submarine.business.shortcuts.requester

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.submarine.SubmarineShortcutRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineShortcutResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper
import java.util.HashMap

private const val SMART_SEARCH_REQUEST_CALLEE = "trpc.submarine.cms_data.CMSDataRick"
private const val SMART_SEARCH_REQUEST_FUNC = "/trpc.submarine.cms_data.CmsData/GetShortCut"

private const val TAG = "PersonalizeShortcutsRequester"

/**
 * 获取个性化热点请求
 */
class PersonalizeShortcutsRequester {

    /**
     * Taken from VBPBServiceWrapper.getInstance(), and init registers the adapter mapping on it
     * each time an instance is created.
     */
    private val pbService: IVBPBService
    /**
     * This one default config object is reused for every request the instance sends.
     */
    private val pbConfig: VBPBRequestConfig

    init {
        pbService = VBPBServiceWrapper.getInstance()
        pbConfig = VBPBRequestConfig()

        // 初始化PBService
        val cmdToRespMap: MutableMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> = HashMap()
        // The map pairs the request class with the response adapter, so a reply to
        // SubmarineShortcutRequest is matched with SubmarineShortcutResponse.ADAPTER.
        cmdToRespMap[SubmarineShortcutRequest::class.java] = SubmarineShortcutResponse.ADAPTER
        pbService.init(cmdToRespMap)
    }

    /**
     * 发送请求
     */
    fun sendRequest(listener: IResponseListener): Int {
        // The request is built with no fields set.
        val shortcutRequest = SubmarineShortcutRequest.Builder().build()

        // Returns the value from pbService.send directly, while the result arrives later through
        // the listener built by makeListener.
        return pbService.send(
            shortcutRequest,
            SMART_SEARCH_REQUEST_CALLEE,
            SMART_SEARCH_REQUEST_FUNC,
            pbConfig,
            makeListener(listener)
        )
    }

    /**
     * The listener parameter is nullable and every callback uses a safe call, so with a null
     * listener only the failure log remains.
     */
    private fun makeListener(listener: IResponseListener?):
        IVBPBListener<SubmarineShortcutRequest, SubmarineShortcutResponse> {
        return object : IVBPBListener<SubmarineShortcutRequest, SubmarineShortcutResponse> {
            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                request: SubmarineShortcutRequest?,
                response: SubmarineShortcutResponse?,
                exception: Throwable?
            ) {
                // requestId and request are dropped; only the error code, any partial response and
                // the exception reach the caller.
                QQLiveLog.e(TAG, "Failed to request info,, errorCode=$errorCode")
                listener?.onFailure(errorCode, response, exception)
            }

            override fun onSuccess(
                requestId: Int,
                request: SubmarineShortcutRequest?,
                response: SubmarineShortcutResponse?
            ) {
                // A null response is logged and reported to the listener through onFailure,
                // so callers always receive a callback.
                if (response == null) {
                    QQLiveLog.d(TAG, "Succeed to request info, but response is null.")
                    listener?.onFailure(-1, null, IllegalStateException("response is null"))
                    return
                }

                listener?.onSuccess(response)
            }
        }
    }

    /**
     * 响应结果回调
     */
    interface IResponseListener {
        /**
         * 成功响应
         */
        fun onSuccess(response: SubmarineShortcutResponse)

        /**
         * 错误响应
         */
        fun onFailure(errorCode: Int, response: SubmarineShortcutResponse?, exception: Throwable?)
    }
}
