/*
 * Fetches the filter tab tree from a remote service and passes it to one optional
 * OnFilterTabListListener. Its BaseRequester overrides supply an empty request, the adapter that
 * decodes the reply, and one shared inner listener. The inner listener logs each reply. It turns
 * empty tabs into a failure with code 1, and otherwise converts the tabs with VideoFilterUtils
 * before forwarding them. The outer listener is read only when a reply arrives, so if it is null
 * at that moment the result is dropped.
 */
package com.tencent.submarine.business.videohub.viewmodel

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoFilterTabListRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoFilterTabListResponse
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.BaseRequester

class VideoFilterTabListRequester : BaseRequester<SubmarineVideoFilterTabListRequest, SubmarineVideoFilterTabListResponse>() {
    /**
     * Null is allowed, and replies are then only logged.
     */
    private var onFilterTabListListener: OnFilterTabListListener? = null

    interface OnFilterTabListListener {
        fun onFailure(errorCode: Int, errorMsg: String?)
        fun onSuccess(maxTabDepth: Int, tabs: List<VideoFilterTabItem>)
    }

    /**
     * Created once and returned by every makeListener call, so all requests from this instance
     * report through the same object.
     */
    private val iVbPbListener: IVBPBListener<SubmarineVideoFilterTabListRequest, SubmarineVideoFilterTabListResponse> =
        object : IVBPBListener<SubmarineVideoFilterTabListRequest, SubmarineVideoFilterTabListResponse> {
            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                request: SubmarineVideoFilterTabListRequest?,
                response: SubmarineVideoFilterTabListResponse?,
                throwable: Throwable?,
            ) {
                // The throwable may be null, so both the log and the forwarded message can be
                // null.
                QQLiveLog.e(TAG, throwable?.message)
                onFilterTabListListener?.onFailure(errorCode, throwable?.message)
            }

            override fun onSuccess(
                requestId: Int,
                request: SubmarineVideoFilterTabListRequest?,
                response: SubmarineVideoFilterTabListResponse?,
            ) {
                QQLiveLog.i(TAG, "onSuccess:$response")
                // A null response calls neither onSuccess nor onFailure, so the caller hears
                // nothing.
                response?.let {
                    // Null or empty tabs become failure code 1, so onSuccess never receives an
                    // empty tree.
                    if (it.tabs.isNullOrEmpty()) {
                        onFilterTabListListener?.onFailure(1, "tabs is empty in response")
                        return
                    }
                    // The tab tree is converted recursively and keeps the server's order.
                    onFilterTabListListener?.onSuccess(
                        PBParseUtils.read(it.max_tab_depth),
                        VideoFilterUtils.convertFilterResponseDataToTabItemList(it.tabs)
                    )
                }
            }
        }

    override fun getParseMap(): Map<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> {
        val map: MutableMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>> = HashMap()
        // The key is the request class and the value is the response adapter, so the reply to this
        // request is decoded with it.
        map[SubmarineVideoFilterTabListRequest::class.java] = SubmarineVideoFilterTabListResponse.ADAPTER
        return map
    }

    override fun makeListener(): IVBPBListener<SubmarineVideoFilterTabListRequest, SubmarineVideoFilterTabListResponse> {
        return iVbPbListener
    }

    override fun makeRequest(): SubmarineVideoFilterTabListRequest {
        // No fields are set, so every call sends the same parameterless request.
        return SubmarineVideoFilterTabListRequest.Builder().build()
    }

    override fun getCALLEE(): String {
        return "trpc.submarine.film_library.film_library"
    }

    override fun getFUNC(): String {
        return "/trpc.submarine.film_library.FilmLibrary/GetTabList"
    }

    fun setOnFilterTabListListener(onFilterTabListListener: OnFilterTabListListener?) {
        this.onFilterTabListListener = onFilterTabListListener
    }

    fun getOnFilterTabListListener(): OnFilterTabListListener? {
        return onFilterTabListListener
    }

    companion object {
        const val TAG = "VideoFilterRequester"
    }
}
