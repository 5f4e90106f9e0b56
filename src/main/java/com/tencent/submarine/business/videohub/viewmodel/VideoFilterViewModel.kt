/*
 * Drives the filter screen by loading the tab tree and pages of filter results, and forwards each
 * outcome to the listeners given at construction. One VLCommonRequester serves both first-page and
 * next-page loads. Each load sets the channel params, then resets or updates the page context,
 * then installs the callback that tags the reply as first page or not, and only then sends. The
 * tab requester's listener is bound in init, so loadTabs works at any time after construction.
 */
package com.tencent.submarine.business.videohub.viewmodel

import androidx.lifecycle.ViewModel
import com.tencent.qqlive.protocol.pb.VLPageRequest
import com.tencent.qqlive.protocol.pb.VLPageResponse
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.vectorlayout.viewmodel.VLCommonRequester

class VideoFilterViewModel(
    private val filterResultListener: OnFilterRequestListener,
    private val filterTabsListener: OnTabsRequestListener,
) : ViewModel() {

    interface OnFilterRequestListener{
        fun onFilterResultResponse(vlPageResponse: VLPageResponse, isFirstPage: Boolean)
        fun onFilterResultError(errorCode: Int, errorMsg: String?, isFirstPage: Boolean)
    }

    interface OnTabsRequestListener {
        fun onTabsResponse(maxTabDepth: Int, tabs: List<VideoFilterTabItem>)
        fun onTabError(errorCode: Int, errorMsg: String?)
    }

    /**
     * Shared by loadSelectPage and loadNextPage, and both set its channel params again before each
     * send.
     */
    private val filterResultRequester: VLCommonRequester = VLCommonRequester()
    private val filterTabListRequester: VideoFilterTabListRequester = VideoFilterTabListRequester()

    /**
     * Used for a new selection, so replies are reported with isFirstPage true. A null response is
     * dropped with no call at all.
     */
    private val currentRequestListener: VLCommonRequester.OnVLRequestCallback = object : VLCommonRequester.OnVLRequestCallback {
        override fun onVLRequestSuccess(vlPageRequest: VLPageRequest?, vlPageResponse: VLPageResponse?) {
            QQLiveLog.i(TAG, "onTabSelectSuccess:$vlPageResponse")
            if (vlPageResponse != null) {
                filterResultListener.onFilterResultResponse(vlPageResponse, true)
            }
        }

        override fun onVLRequestFailure(vlPageRequest: VLPageRequest?, errorCode: Int, errMsg: String?) {
            filterResultListener.onFilterResultError(errorCode, errMsg, true)
        }
    }

    /**
     * Used for paging, so replies and errors carry isFirstPage false. A null response is likewise
     * dropped.
     */
    private val nextRequestListener: VLCommonRequester.OnVLRequestCallback =
        object : VLCommonRequester.OnVLRequestCallback {

            override fun onVLRequestFailure(vlPageRequest: VLPageRequest?, errorCode: Int, errMsg: String?) {
                filterResultListener.onFilterResultError(errorCode, errMsg, false)
            }

            override fun onVLRequestSuccess(vlPageRequest: VLPageRequest?, vlPageResponse: VLPageResponse?) {
                QQLiveLog.i(TAG, "onResultSuccess:$vlPageResponse")
                if (vlPageResponse != null) {
                    filterResultListener.onFilterResultResponse(vlPageResponse, false)
                }
            }
        }

    init {
        // Page type and id are set only here, while later loads change only the channel params and
        // the page context.
        filterResultRequester.initPageParams(mapOf("page_type" to PAGE_TYPE, "page_id" to PAGE_ID))
        filterTabListRequester.setOnFilterTabListListener(object :VideoFilterTabListRequester.OnFilterTabListListener{
            override fun onSuccess(maxTabDepth: Int, tabs: List<VideoFilterTabItem>) {
                filterTabsListener.onTabsResponse(maxTabDepth, tabs)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                filterTabsListener.onTabError(errorCode, errorMsg)
            }
        })
    }

    /**
     * Unlike loadSelectPage, this passes the caller's page context in instead of resetting it, and
     * routes the reply to nextRequestListener.
     */
    fun loadNextPage(channelId: String, channelText: String, pageContext: Map<String, String>) {
        filterResultRequester.setPageParam(K_CHANNEL_ID, channelId)
        filterResultRequester.setPageParam(K_CHANNEL_TEXT, channelText)
        filterResultRequester.updatePageContext(pageContext)
        // The callback is set before sendRequest so that this reply is tagged as a following page.
        filterResultRequester.setOnVLRequestCallback(nextRequestListener)
        filterResultRequester.sendRequest()
    }

    @Synchronized
    fun loadSelectPage(channelId: String, channelText: String) {
        filterResultRequester.setPageParam(K_CHANNEL_ID, channelId)
        filterResultRequester.setPageParam(K_CHANNEL_TEXT, channelText)
        // Paging state is dropped so the request is for the first page of the new selection.
        filterResultRequester.resetPageContext()
        filterResultRequester.setOnVLRequestCallback(currentRequestListener)
        filterResultRequester.sendRequest()
    }

    @Synchronized
    fun loadTabs(){
        // The result comes back through the listener bound in init and is passed on to
        // filterTabsListener.
        filterTabListRequester.sendRequest()
    }

    companion object {
        const val TAG = "VideoFilterResultViewModel"

        const val K_CHANNEL_ID = "channel_id"
        const val K_CHANNEL_TEXT = "channel_text"
        const val PAGE_TYPE = "pdd_film_library"
        const val PAGE_ID = "10001"
    }
    
}
