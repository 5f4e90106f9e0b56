/*
 * Connects a SwipeToLoadLayout to pull-to-refresh and load-more through a RefreshLogic that is
 * built once in the constructor. The constructor flags decide whether a RefreshLinearHeader with
 * its refresh listener and a LoadMoreLinearFooter with its load-more listener are passed in at
 * all. A disabled feature gets null for both its view and its listener. On each user refresh or
 * load-more, the helper logs, schedules the matching stop call on RefreshLogic 30 ms later, and
 * forwards a type code to the OnRefreshLogicListener.
 */
package com.tencent.submarine.basic.refreshmanager

import android.content.Context
import android.view.View

import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer.LoadMoreLinearFooter
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.header.RefreshLinearHeader
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.swipetoloadlayout.SwipeToLoadLayout

open class CommonSwipeRefreshHelper(
    private val context: Context,
    swipeLayout: SwipeToLoadLayout,
    enableMore: Boolean,
    enableRefresh: Boolean,
    private val onRefreshLogicListener: OnRefreshLogicListener
) {

    /**
     * 是否支持加载更多
     */
    private var enableMore: Boolean

    /**
     * 是否支持下拉刷新
     */
    private var enableRefresh: Boolean

    /**
     * 刷新相关逻辑控制
     * - 设置刷新监听
     * - 设置刷新头
     * - 设置加载更多监听
     * - 加载更多底部
     */
    private val refreshLogic: RefreshLogic


    /**
     * The flags must be assigned before the builder runs, because each getter below reads them to
     * choose between a new view or listener and null.
     */
    init {
        this.enableMore = enableMore
        this.enableRefresh = enableRefresh
        this.refreshLogic = RefreshLogic.Builder(swipeLayout)
            .setHeaderView(getRefreshHeaderView())
            .setRefreshListener(getRefreshListener())
            .setFooterView(getLoadMoreFooterView())
            .setLoadMoreListener(getLoadMoreListener())
            .build()
    }

    /**
     * Stores the flag and switches load-more on or off in RefreshLogic. The footer and listener
     * chosen at construction are not created or removed here.
     */
    fun enableLoadMore(enable: Boolean) {
        this.enableMore = enable
        if (enable) {
            this.refreshLogic
                .enableLoadMore()
        } else {
            refreshLogic.disableLoadMore()
        }
    }

    private
    fun getLoadMoreFooterView(): View? {
        if (this.enableMore) {
            val linearFooter = LoadMoreLinearFooter(context)
            return linearFooter
        }
        return null
    }
    
    private
    fun getLoadMoreListener(): RefreshLogic.IOnLoadMoreListener? {
        if (this.enableMore) {
            val loadMoreListener = RefreshLogic.IOnLoadMoreListener { doneRun -> loadNextPageByUser(doneRun) }
            return loadMoreListener
        }
        return null
    }

    private
    fun getRefreshHeaderView(): View? {
        if (this.enableRefresh) {
            val linearHeader = RefreshLinearHeader(context)
            return linearHeader
        }
        return null
    }
    
    private
    fun getRefreshListener(): RefreshLogic.IOnRefreshListener? {
        if (this.enableRefresh) {
            // The type supplied by RefreshLogic is passed through unchanged to onLogic.
            val refreshListener = RefreshLogic.IOnRefreshListener { completion, extraParams, type -> loadFirstPageByUser(completion, extraParams, type) }
            return refreshListener
        }
        return null
    }

    private fun loadFirstPageByUser(
        completion: Runnable,
        extraParams: Map<String, String>?,
        type: Int
    ) {
        QQLiveLog.i(TAG, "load first page by user")
        if (extraParams != null){
            QQLiveLog.i(TAG,"extraParams is: $extraParams")
        }
        // The refreshing state ends 30 ms after the pull, whatever the listener's own loading
        // does.
        HandlerUtils.postDelayed({ refreshLogic.stopRefreshing() }, 30)
        this.onRefreshLogicListener.onLogic(type)
    }

    private fun loadNextPageByUser(completion: Runnable) {
        QQLiveLog.i(TAG, "load next page by user")
        HandlerUtils.postDelayed({ refreshLogic.stopLoadingMore() }, 30)
        // Load-more always reports type 4 to the listener instead of a value supplied by
        // RefreshLogic.
        this.onRefreshLogicListener.onLogic(4)
    }

    /**
     * Stores the flag and toggles the pre-page loading of RefreshLogic. The header view chosen at
     * construction is left as it is.
     */
    fun enableRefresh(enable: Boolean) {
        this.enableRefresh = enable
        if (enable) {
            refreshLogic.enableLoadPrePage()
        } else {
            this.refreshLogic.disableLoadPrePage()
        }
    }

    interface OnRefreshLogicListener {
        fun onLogic(type: Int)
    }

    companion object {
        private const val REFRESHING_ANIMATION_TIMEOUT_SECTIONS = 30L
        const val TAG = "CommonRefreshLogic"
    }
}
