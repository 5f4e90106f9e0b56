/*
 * Requests download choices for a video from the episode service and passes the response to
 * OnVideoDownloadListener. Callers fill vid, cid, page context and extra data on the instance
 * before the base requester calls makeRequest. The base class also takes the callee, function path
 * and parse map from the overrides here. The one shared listener logs failures and forwards the
 * service error code, and it reports a missing response as a failure with code -1.
 */
package com.tencent.submarine.android.component.playerwithui.requester

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.protocol.pb.ExtraData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.BaseRequester

class VideoDownloadChoiceRequester :
    BaseRequester<SubmarineVideoDownloadRequest, SubmarineVideoDownloadResponse>() {
    /**
     * Sent as-is; empty unless the caller sets it, and cid below behaves the same.
     */
    var vid = ""
    var cid = ""
    /**
     * A null value is sent as an empty map.
     */
    var pageContext: Map<String, String>? = null
    var extraData: ExtraData? = null
    /**
     * Never put in the request; the listener reads its current value when the reply arrives and
     * passes it to onSuccess with the response.
     */
    var feedsRequestType: Int = 1

    /**
     * Read at callback time; while null, results are dropped.
     */
    var onVideoDownloadListener: OnVideoDownloadListener? = null
    private val listener =
        object : IVBPBListener<SubmarineVideoDownloadRequest, SubmarineVideoDownloadResponse> {
            override fun onSuccess(
                requestId: Int,
                message: SubmarineVideoDownloadRequest,
                responseMessage: SubmarineVideoDownloadResponse?
            ) {
                // A success callback without a body is reported through the failure path with -1
                // as its code.
                if (responseMessage == null) {
                    onVideoDownloadListener?.onFailure(-1)
                    return
                }
                onVideoDownloadListener?.onSuccess(responseMessage, feedsRequestType)
            }

            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                message: SubmarineVideoDownloadRequest,
                responseMessage: SubmarineVideoDownloadResponse?,
                cause: Throwable?
            ) {
                // Logs the code and the cause message, then forwards only the code.
                QQLiveLog.e(TAG, "onFailure:${errorCode} ${cause?.message}")
                onVideoDownloadListener?.onFailure(errorCode)
            }
        }

    override fun getCALLEE(): String = "trpc.submarine.episode.Episode"

    override fun getFUNC(): String = "/trpc.submarine.episode.Episode/GetSubmarineVideoDownload"

    override fun getParseMap(): MutableMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> {
        val parseMap =
            mutableMapOf<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>().apply {
                // Pairs the request class with the response adapter for the base requester.
                this[SubmarineVideoDownloadRequest::class.java] =
                    SubmarineVideoDownloadResponse.ADAPTER
            }
        return parseMap
    }

    override fun makeListener(): IVBPBListener<SubmarineVideoDownloadRequest, SubmarineVideoDownloadResponse> {
        return listener
    }

    /**
     * Built from the fields' values at call time, so they must be set before the base requester
     * sends.
     */
    override fun makeRequest(): SubmarineVideoDownloadRequest {
        return SubmarineVideoDownloadRequest
            .Builder()
            .vid(vid)
            .cid(cid)
            .page_context(pageContext ?: emptyMap())
            .extra_data(extraData)
            .build()
    }

    interface OnVideoDownloadListener {
        fun onSuccess(response: SubmarineVideoDownloadResponse, feedsRequestType: Int)
        fun onFailure(errorCode: Int)
    }

    companion object {
        private const val TAG = "DownloadChoiceRequester"
    }
}
