/*
 * Base RecyclerView adapter that calls onPreload once per page when a bound position reaches a
 * threshold near either end of the list during a scroll. A scroll listener records the scroll
 * state and, from the sign of dy, whether the next page (4) or the previous page (2) is wanted.
 * Each bind then checks the threshold before reporting to EventCollector, so subclasses that
 * override onBindViewHolder must call super.
 */
package com.tencent.submarine.android.component.playerwithui.view.common

import androidx.recyclerview.widget.RecyclerView

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.log.QQLiveLog

abstract class PreLoadRecyclerAdapter<T : RecyclerView.ViewHolder>(
    private var preloadItemCount: Int = 0,
    private var onPreload: ((Int) -> Unit)? = null,
) : RecyclerView.Adapter<T>() {

    companion object {
        const val TAG = "PreLoadRecyclerAdapter"
    }

    private var scrollState: Int = 0
    // 4: load next page, 2: load previous page
    private var feedsRequestType = 4
    /**
     * These hold the threshold at which the last preload fired; -1 means none has fired yet, and a
     * match skips repeat requests.
     */
    private var loadNextOffset = -1
    private var loadPreOffset = -1

    private fun checkPreload(position: Int) {
        when (feedsRequestType) {
            4 -> {
                // Example: with 20 items and preloadItemCount 3 the threshold is 16, and it stays
                // blocked until itemCount changes.
                val nextPreOffset = itemCount - 1 - preloadItemCount
                if (loadNextOffset == nextPreOffset) {
                    QQLiveLog.i(TAG, "this page has performed preload next already")
                    return
                }
                QQLiveLog.i(TAG, "preload next: $position $nextPreOffset")
                // max keeps the threshold at 0 for short lists; binds while idle, such as the
                // first layout, never trigger a load.
                if (position == kotlin.math.max(nextPreOffset, 0) && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    loadNextOffset = nextPreOffset
                    onPreload?.invoke(4)
                }
            }
            2 -> {
                // The previous-page threshold is preloadItemCount itself and does not depend on
                // itemCount.
                if (loadPreOffset == preloadItemCount) {
                    QQLiveLog.i(TAG, "this page has performed preload pre already")
                    return
                }
                QQLiveLog.i(TAG, "preload pre: $position $preloadItemCount")
                if (position == preloadItemCount && scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    loadPreOffset = preloadItemCount
                    onPreload?.invoke(2)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dy of zero counts as scrolling back and selects previous-page mode.
                if (dy > 0) {
                    feedsRequestType = 4
                } else if (dy <= 0) {
                    feedsRequestType = 2
                }
            }
        })
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        checkPreload(position)
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

}
