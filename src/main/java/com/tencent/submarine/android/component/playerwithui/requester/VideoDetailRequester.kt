/*
 * Fetches detail for one video over a protobuf RPC service and hands the reply to a
 * caller-supplied callback. Building an instance registers on the service which response adapter
 * pairs with the detail request class. sendRequest then builds the request from vid, cid,
 * collection id and extra map, and wraps the caller's PBListener in a service listener. It sends
 * both to the episode service's GetSubmarineVideoDetail function. Each result is forwarded without
 * the request id or the echoed request.
 */
package com.tencent.submarine.android.component.playerwithui.requester

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.ExtraData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineDetailVideoListResponse
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDetailRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDetailResponse
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper

class VideoDetailRequester {

    /**
     * Receives the outcome of one sendRequest; the response may be null in either callback, and a
     * failure also carries the service error code and cause.
     */
    interface PBListener {
        fun onSuccess(response: SubmarineVideoDetailResponse?)
        fun onFailure(
            errorCode: Int,
            response: SubmarineVideoDetailResponse?,
            exception: Throwable?
        )
    }

    /**
     * Resolved on first use, which is the init block below, so the service is obtained as soon as
     * an instance is built.
     */
    private val pbService: IVBPBService by lazy {
        VBPBServiceWrapper.getInstance()
    }

    /**
     * One default config object is reused for every request this instance sends.
     */
    private val pbConfig = VBPBRequestConfig()

    /**
     * Holds the wrapper from the latest sendRequest; each call replaces it, so only the newest
     * wrapper stays referenced here.
     */
    private var vbPbListener: IVBPBListener<SubmarineVideoDetailRequest, SubmarineVideoDetailResponse>? =
        null


    init {
        // Keyed by request class with the response adapter as value; the service is initialised
        // with this pairing before any send.
        val parseMap = HashMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>()
        parseMap[SubmarineVideoDetailRequest::class.java] =
            SubmarineVideoDetailResponse.ADAPTER
        pbService.init(parseMap)
    }


    fun sendRequest(
        vid: String,
        cid: String,
        collectionId: String,
        extraMap: Map<Int, Any>,
        listener: PBListener
    ): Int {
        // The extra map travels inside an ExtraData wrapper.
        val request = SubmarineVideoDetailRequest(vid, cid, collectionId, ExtraData(extraMap))
        vbPbListener = object :
            IVBPBListener<SubmarineVideoDetailRequest, SubmarineVideoDetailResponse> {
            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                message: SubmarineVideoDetailRequest,
                responseMessage: SubmarineVideoDetailResponse?,
                cause: Throwable?
            ) {
                listener.onFailure(errorCode, responseMessage, cause)
            }

            override fun onSuccess(
                requestId: Int,
                message: SubmarineVideoDetailRequest,
                responseMessage: SubmarineVideoDetailResponse?
            ) {
                listener.onSuccess(responseMessage)
            }
        }
        // Returns whatever value the service's send yields; the result itself arrives later
        // through the wrapper.
        return pbService.send(request, CALLEE, FUNC, pbConfig, vbPbListener as IVBPBListener<SubmarineVideoDetailRequest, SubmarineVideoDetailResponse>)
    }


    companion object {
        private const val TAG = "VideoDetailRequester"
        private const val CALLEE = "trpc.submarine.episode.Episode"

        /**
         * Expands to "/trpc.submarine.episode.Episode/GetSubmarineVideoDetail".
         */
        private const val FUNC = "/$CALLEE/GetSubmarineVideoDetail"

    }


}
