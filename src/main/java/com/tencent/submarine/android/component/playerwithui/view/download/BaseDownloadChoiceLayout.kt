/*
 * Shows a paged list of download choices for one video and cover, inside a swipe layout that loads
 * further pages in both directions. A subclass supplies the layout, the error view and the page
 * handlers. loadFirstPage sends request type 1 through a single shared
 * VideoDownloadChoiceRequester. Swipe callbacks send type 4 for the next page or type 2 for the
 * previous page, using the page context saved from the last matching response. Every result comes
 * back through onPageRequestListener, is posted to the view's thread, updates the saved responses
 * and swipe flags, and is then passed to the matching abstract handler.
 */
package com.tencent.submarine.android.component.playerwithui.view.download

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoDownloadResponse
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.android.component.playerwithui.R
import com.tencent.submarine.android.component.playerwithui.requester.VideoDownloadChoiceRequester
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout
import com.tencent.submarine.basic.component.ui.ErrorView
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.refreshmanager.CommonSwipeRefreshHelper
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout

abstract class BaseDownloadChoiceLayout : DisallowInterceptFrameLayout {

    companion object {
        private const val TAG = "BaseDownloadChoiceLayout"
    }

    /**
     * Looked up by R.id.swipe_layout in the subclass layout; the !! throws during construction if
     * that layout lacks the id.
     */
    private val swipeLayout: SwipeToLoadLayout

    private val downloadRequester: VideoDownloadChoiceRequester = VideoDownloadChoiceRequester()

    /**
     * Last response that set the next-page state; the load-more flag and the next page context are
     * both read from it.
     */
    private var nextResponse: SubmarineVideoDownloadResponse? = null

    /**
     * Last response that set the previous-page state; the pull-refresh flag and the previous page
     * context are both read from it.
     */
    private var preResponse: SubmarineVideoDownloadResponse? = null

    /**
     * Set only by a type 1 success and cleared by any failure; while true, loadFirstPage does
     * nothing.
     */
    private var requestSucceeded = false

    private var commonSwipeRefreshHelper: CommonSwipeRefreshHelper

    var cid: String = ""

    var coverInfo: Map<String, String>? = null

    abstract val layoutResId: Int

    abstract val errorLayout: ErrorView

    constructor(context: Context?) : super(context) {
        // Inflation must come before findViewById, and the helper needs swipeLayout, so the order
        // of these three steps is fixed.
        BasicInflater(getContext()).inflate(layoutResId, this)
        swipeLayout = findViewById(R.id.swipe_layout)!!
        // Both saved responses are still null here, so both enable flags evaluate to true.
        commonSwipeRefreshHelper = CommonSwipeRefreshHelper(getContext(), swipeLayout, isLoadMoreEnabled, isPullRefreshEnabled, onRefreshLogicListener)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        BasicInflater(getContext()).inflate(layoutResId, this)
        swipeLayout = findViewById(R.id.swipe_layout)!!
        commonSwipeRefreshHelper = CommonSwipeRefreshHelper(getContext(), swipeLayout, isLoadMoreEnabled, isPullRefreshEnabled, onRefreshLogicListener)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        BasicInflater(getContext()).inflate(layoutResId, this)
        swipeLayout = findViewById(R.id.swipe_layout)!!
        commonSwipeRefreshHelper = CommonSwipeRefreshHelper(getContext(), swipeLayout, isLoadMoreEnabled, isPullRefreshEnabled, onRefreshLogicListener)
    }

    /**
     * 处理封面信息
     */
    abstract fun handleCoverInfo(coverInfo: Map<String, String>?)

    /**
     * 第一页初始化
     */
    abstract fun handleFirstPage(videoDownloadResponse: SubmarineVideoDownloadResponse)

    /**
     * 下一页初始化
     */
    abstract fun handleNextPage(videoDownloadResponse: SubmarineVideoDownloadResponse)

    /**
     * 上一页初始化
     */
    abstract fun handlePrePage(videoDownloadResponse: SubmarineVideoDownloadResponse)

    /**
     * 判断是否还有下一页
     */
    private fun handleEnableNextPage(videoDownloadResponse: SubmarineVideoDownloadResponse) {
        // The response is stored before the flag is read, because isLoadMoreEnabled computes its
        // value from nextResponse.
        nextResponse = videoDownloadResponse
        commonSwipeRefreshHelper.enableLoadMore(isLoadMoreEnabled)
    }

    /**
     * 判断是否还有上一页
     */
    private fun handleEnablePrePage(videoDownloadResponse: SubmarineVideoDownloadResponse) {
        preResponse = videoDownloadResponse
        commonSwipeRefreshHelper.enableRefresh(isPullRefreshEnabled)
    }

    /**
     * 下一页可用
     */
    private val isLoadMoreEnabled: Boolean
        get() {
            // Stays true until a response exists; for example, a response with has_next_page true
            // but an empty video_info list gives false.
            var enableLoadMore = true
            nextResponse?.let { response ->
                enableLoadMore = PBParseUtils.read(response.next_page_info?.has_next_page) && !response.video_info.isEmpty()
                QQLiveLog.d("DownloadChoiceLayout", "enableLoadMore:" + enableLoadMore + " " + response.next_page_info?.next_page_context)
            }
            return enableLoadMore
        }

    /**
     * 上一页可用
     */
    private val isPullRefreshEnabled: Boolean
        get() {
            // Same rule as isLoadMoreEnabled, but applied to pre_page_info and has_pre_page.
            var enablePullRefresh = true
            preResponse?.let { response ->
                enablePullRefresh = PBParseUtils.read(response.pre_page_info?.has_pre_page) && !response.video_info.isEmpty()
                QQLiveLog.d("DownloadChoiceLayout", "enablePullRefresh:" + enablePullRefresh + " " + response.pre_page_info?.pre_page_context)
            }
            return enablePullRefresh
        }

    /**
     * 第一页的拉去
     */
    fun loadFirstPage(vid: String, cid: String) {
        // Once a first page has loaded, later calls are ignored, even when they pass a different
        // vid or cid.
        if (requestSucceeded) {
            // 请求已成功, 不在重试
            return
        }

        this.cid = cid

        downloadRequester.vid = vid
        downloadRequester.cid = cid
        // Type 1 is the value onSuccess routes to handleFirstPage.
        downloadRequester.feedsRequestType = 1
        downloadRequester.onVideoDownloadListener = onPageRequestListener
        downloadRequester.sendRequest()
    }

    /**
     * 失败后
     */
    private fun retryLoadFirstPage() {
        // Sends again with whatever vid, type and page context the requester still holds from its
        // last send; nothing is reset here.
        if (downloadRequester.cid.isNullOrBlank()) {
            QQLiveLog.w(TAG, "cid is empty when retryLoadFirstPage")
            return
        }

        downloadRequester.sendRequest()
    }

    /**
     * 其他页面的拉取
     */
    private fun loadMorePage(requestType: Int, pageContext: Map<String, String>) {
        if (downloadRequester.cid.isBlank()) {
            QQLiveLog.w("DownloadChoiceLayout", "lack of cid")
            return
        }

        // The vid is cleared, so only cid, the page context and the type identify the page that is
        // asked for.
        downloadRequester.vid = ""
        downloadRequester.pageContext = pageContext
        downloadRequester.feedsRequestType = requestType
        downloadRequester.onVideoDownloadListener = onPageRequestListener
        downloadRequester.sendRequest()
    }

    private val onPageRequestListener = object : VideoDownloadChoiceRequester.OnVideoDownloadListener {

        override fun onSuccess(videoDownloadResponse: SubmarineVideoDownloadResponse, requestType: Int) {
            // The callback is posted so that view state and the subclass handlers run on the
            // view's message queue.
            post {
                when (requestType) {
                    1 -> {
                        // Both swipe flags and the cover info are set before handleFirstPage, so
                        // the subclass sees up-to-date state when it builds the list.
                        requestSucceeded = true
                        handleEnableNextPage(videoDownloadResponse)
                        handleEnablePrePage(videoDownloadResponse)
                        coverInfo = videoDownloadResponse.cover_info
                        handleCoverInfo(coverInfo)
                        handleFirstPage(videoDownloadResponse)
                    }
                    4 -> {
                        handleEnableNextPage(videoDownloadResponse)
                        handleNextPage(videoDownloadResponse)
                    }
                    2 -> {
                        handleEnablePrePage(videoDownloadResponse)
                        handlePrePage(videoDownloadResponse)
                    }
                }
                // The error view is hidden after any success, including request types that match
                // no branch.
                errorLayout.visibility = View.GONE
            }
        }

        override fun onFailure(errorCode: Int) {
            post {
                // A failure of any request type, including page loads, allows loadFirstPage to
                // send again.
                requestSucceeded = false
                errorLayout.apply {
                    visibility = View.VISIBLE

                    setErrorInfo(errorCode, "")
                    // Each failure sets a fresh retry handler that calls retryLoadFirstPage
                    // between the click-reporting calls.
                    setOnRetryClick { view ->
                        EventCollector.getInstance().onViewClickedBefore(view)
                        retryLoadFirstPage()
                        EventCollector.getInstance().onViewClicked(view)
                    }
                }
            }
        }
    }

    val onRefreshLogicListener: CommonSwipeRefreshHelper.OnRefreshLogicListener =
        object : CommonSwipeRefreshHelper.OnRefreshLogicListener {
            override fun onLogic(type: Int) {
                QQLiveLog.i("DownloadChoiceLayout", "onRefreshLogicListener:$type")
                // The helper's type 4 asks for the next page and type 2 for the previous one;
                // nothing is sent unless the saved response reports that such a page exists.
                if (4 == type) {
                    val pageInfo = nextResponse?.next_page_info
                    if (pageInfo != null && PBParseUtils.read(pageInfo.has_next_page)) {
                        QQLiveLog.i("DownloadChoiceLayout", "on load next logic:$pageInfo")
                        loadMorePage(4, pageInfo.next_page_context)
                    }
                } else if (2 == type) {
                    val pageInfo = preResponse?.pre_page_info
                    if (pageInfo != null && PBParseUtils.read(pageInfo.has_pre_page)) {
                        QQLiveLog.i("DownloadChoiceLayout", "on load pre logic:$pageInfo")
                        loadMorePage(2, pageInfo.pre_page_context)
                    }
                }
            }
        }
}
