/*
 * Handles a tap on one tab. It uses the item and layout position that FilterTabAdapter stored at
 * bind time and, unless the item is already selected, runs the adapter's selection steps.
 */
package com.tencent.submarine.business.videohub.ui

import android.view.View
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterTabItem

/**
 * View的点击监听，用于点击后的回调处理
 */
class FilterTabClickListener(
    private val currentRecyclerAdapter: FilterTabAdapter
) : View.OnClickListener {
    /**
     * 当前的item的对象
     */
    var tabItem: VideoFilterTabItem? = null

    /**
     * 当前点击的布局对应的layoutPosition
     */
    var layoutPosition: Int = -1

    override fun onClick(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        val item = tabItem
        // The order matters: updateSubList may mark a sub item as the default selection.
        // onItemClick then relies on that mark when the clicked item has no channel_id. A tap on
        // an already selected or unbound item only fires the collector hooks.
        if (item != null && item.select_status != 1) {
            currentRecyclerAdapter.doSelectAnim(layoutPosition)

            // 更新当前列表
            currentRecyclerAdapter.updateCurrentList(item)
            // 更新子列表
            currentRecyclerAdapter.updateSubList(item)
            // 更新对应的文案
            currentRecyclerAdapter.updateStickerText(item)
            // 回调处理
            currentRecyclerAdapter.onItemClick(item)
        }
        EventCollector.getInstance().onViewClicked(v)
    }
}
