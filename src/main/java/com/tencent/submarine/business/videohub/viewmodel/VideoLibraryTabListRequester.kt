/*
 * Requests the video hub category list from the navigation service and passes the decoded response
 * to an optional IResponseListener. Its BaseRequester overrides supply a request fixed to the
 * video hub category type, the reply adapter and a reply listener. That reply listener does no
 * checks or conversion. It only forwards failures and successes to listener.
 */
package com.tencent.submarine.business.videohub.viewmodel

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryListResponse
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoCategoryType
import com.tencent.submarine.basic.network.pb.BaseRequester

/**
 * Description: 视频库标签获取接口
 */
class VideoLibraryTabListRequester: BaseRequester<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse>() {
    /**
     * Read when a reply arrives, so a null value at that time means the reply is ignored.
     */
    var listener: IResponseListener? = null


    override fun getParseMap(): MutableMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> {
        val map =
            mutableMapOf<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>()
        // Replies to this request class are decoded with the category list response adapter.
        map[SubmarineVideoCategoryListRequest::class.java] = SubmarineVideoCategoryListResponse.ADAPTER
        return map
    }

    override fun makeListener(): IVBPBListener<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse> {
        // A new object is created on each call, but every one of them reads the same listener
        // field.
        return object : IVBPBListener<SubmarineVideoCategoryListRequest, SubmarineVideoCategoryListResponse> {
            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                request: SubmarineVideoCategoryListRequest?,
                response: SubmarineVideoCategoryListResponse?,
                exception: Throwable?,
            ) {
                listener?.run {
                    // The response is passed along with errorCode and exception, and it may be
                    // null.
                    onFailure(errorCode, response, exception)
                }
            }

            /**
             * Here the response is non-null, so onSuccess gets it with no null check, and an empty
             * category list is forwarded as is.
             */
            override fun onSuccess(
                requestId: Int,
                request: SubmarineVideoCategoryListRequest?,
                response: SubmarineVideoCategoryListResponse,
            ) {
                listener?.run {
                    onSuccess(response)
                }
            }

        }
    }

    override fun makeRequest(): SubmarineVideoCategoryListRequest {
        return SubmarineVideoCategoryListRequest.Builder()
            .type(SubmarineVideoCategoryType.SUBMARINE_VIDEO_CATEGORY_TYPE_VIDEO_HUB)
            .build()
    }

    override fun getCALLEE(): String {
        return PAGE_REQUEST_CALLEE
    }

    override fun getFUNC(): String {
        return PAGE_REQUEST_FUNC
    }

    companion object {
        private const val PAGE_REQUEST_CALLEE = "trpc.submarine.access.navigation"
        private const val PAGE_REQUEST_FUNC = "/trpc.submarine.access.navigation/GetNavigationChannelItems"
    }

    /**
     * Implementations receive the decoded response unchanged. Any filtering or conversion is up to
     * them.
     */
    interface IResponseListener {
        fun onFailure(
            errorCode: Int,
            response: SubmarineVideoCategoryListResponse?,
            exception: Throwable?,
        )

        fun onSuccess(response: SubmarineVideoCategoryListResponse)
    }
}
