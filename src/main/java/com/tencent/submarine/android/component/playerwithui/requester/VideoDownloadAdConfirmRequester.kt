/*
 * Asks the pay-auth service for ad progress in one batch and reports the returned items through
 * OnAdConfirmListener. Callers set items before sending. The base requester's hooks supply the
 * callee, function path, parse map, request and listener, and makeRequest reads items at the
 * moment it is called. The single listener treats a missing response or an empty progress list as
 * failure, so a success callback always carries at least one item.
 */
package com.tencent.submarine.android.component.playerwithui.requester

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressItem
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAdProgressResponse
import com.tencent.submarine.basic.network.pb.BaseRequester

class VideoDownloadAdConfirmRequester :
    BaseRequester<SubmarineAdProgressRequest, SubmarineAdProgressResponse>() {

    /**
     * Read when a reply arrives, not when the request is sent, so replacing it in between
     * redirects the result; while null, results are dropped.
     */
    var onAdConfirmListener: OnAdConfirmListener? = null
    /**
     * Copied into the request each time makeRequest runs, so later changes affect only later
     * requests.
     */
    var items: List<SubmarineAdProgressItem>? = null

    private val listener =
        object : IVBPBListener<SubmarineAdProgressRequest, SubmarineAdProgressResponse> {
            override fun onSuccess(
                requestId: Int,
                message: SubmarineAdProgressRequest,
                responseMessage: SubmarineAdProgressResponse?
            ) {
                if (responseMessage == null) {
                    onAdConfirmListener?.onAdConfirmFailure()
                    return
                }
                // Shadows the items field; this is the response's list, not the one that was sent.
                val items = responseMessage.ad_response_progresses
                if (items.isNullOrEmpty()) {
                    onAdConfirmListener?.onAdConfirmFailure()
                    return
                }
                onAdConfirmListener?.onAdConfirmSuccess(items)
            }

            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                message: SubmarineAdProgressRequest,
                responseMessage: SubmarineAdProgressResponse?,
                cause: Throwable?
            ) {
                // Error code and cause are discarded; callers only learn that confirmation failed.
                onAdConfirmListener?.onAdConfirmFailure()
            }
        }

    override fun getCALLEE(): String = "trpc.submarine.auth.PayAuth"

    override fun getFUNC(): String = "/trpc.submarine.auth.PayAuth/BatchGetAdProgress"

    override fun getParseMap(): MutableMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> {
        return mutableMapOf<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>().apply {
            // Pairs the request class with the response adapter for the base requester.
            this[SubmarineAdProgressRequest::class.java] = SubmarineAdProgressResponse.ADAPTER
        }
    }

    /**
     * The same listener instance serves every request from this requester.
     */
    override fun makeListener()
            : IVBPBListener<SubmarineAdProgressRequest, SubmarineAdProgressResponse> = listener

    override fun makeRequest(): SubmarineAdProgressRequest = SubmarineAdProgressRequest
        .Builder()
        .ad_request_progresses(items)
        .build()

    interface OnAdConfirmListener {
        fun onAdConfirmSuccess(adProgressItems: List<SubmarineAdProgressItem>)
        fun onAdConfirmFailure()
    }
}
