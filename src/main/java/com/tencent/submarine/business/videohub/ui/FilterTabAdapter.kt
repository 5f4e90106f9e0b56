/*
 * Binds one row of filter tabs to a RecyclerView and runs the selection steps that
 * FilterTabClickListener triggers. Each item's select_status (1 selected, 0 not) decides how its
 * FilterTabView is drawn. A selection updates this list and pushes the clicked item's sub_items
 * into subRecyclerAdapter, so rows can cascade. It also records the chosen name in the shared
 * stickerTextMap, keyed by adapter, and reports the channel through the listener.
 */
package com.tencent.submarine.business.videohub.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.business.videohub.viewmodel.VideoFilterTabItem

class FilterTabAdapter(
    private var items: List<VideoFilterTabItem>?,
    private var videoFilterLayoutListener: OnVideoFilterLayoutListener?,
    private var stickerTextMap: MutableMap<FilterTabAdapter, String?>,
    private var layoutManager: LinearLayoutManager
) :
    RecyclerView.Adapter<FilterTabViewHolder>() {

    companion object {
        const val TAG = "VideoFilterTabAdapter"
    }

    /**
     * This is the adapter of the next row down. updateSubList replaces its items; null means this
     * row has no child row.
     */
    public var subRecyclerAdapter: FilterTabAdapter? = null

    /**
     * Returns the first item whose select_status is 1, or null if there is none. Any later
     * selected items are ignored.
     */
    private fun findSelectItem(subItems: List<VideoFilterTabItem>): VideoFilterTabItem? {
        var select: VideoFilterTabItem? = null
        for (item in subItems) {
            if (item.select_status == 1) {
                select = item
                break
            }
        }
        return select
    }

    /**
     * 滚动到对应的位置，位置小于0时不处理
     */
    public fun doSelectAnim(layoutPosition: Int) {
        if (layoutPosition < 0) {
            return
        }
        layoutManager.scrollToPosition(layoutPosition)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * 点击item后的回调，没有channel_id时改用子列表中选中的item
     */
    public fun onItemClick(clickItem: VideoFilterTabItem) {
        // An item without a channel_id acts as a group. The click recurses into its selected sub
        // item, level by level, until one with a channel_id is found. If no sub item is selected,
        // nothing is reported.
        val tabId = clickItem.channel_id
        if (tabId.isNullOrBlank()) {
            val subItems = clickItem.sub_items
            if (subItems != null) {
                val find = findSelectItem(subItems)
                if (find != null) {
                    onItemClick(find)
                }
            }
            return
        }
        videoFilterLayoutListener?.onTabSelect(tabId, clickItem.item_name)
    }

    /**
     * 更新数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public fun updateCurrentList(clickItem: VideoFilterTabItem) {
        // Clears only the first selected item found, then marks the clicked one. A single
        // selection is therefore kept as long as the list held at most one before.
        items?.let {
            val find = findSelectItem(it)
            find?.select_status = 0
        }
        clickItem.select_status = 1
        notifyDataSetChanged()
    }

    /**
     * 更新当前adapter对应的文案
     */
    public fun updateStickerText(clickItem: VideoFilterTabItem) {
        // The map is keyed by adapter instance, so each row keeps one text and a later call for
        // the same row overwrites it.
        stickerTextMap[this] = clickItem.item_name
    }

    @SuppressLint("NotifyDataSetChanged")
    public fun updateSubList(clickItem: VideoFilterTabItem) {
        // The child row gets the clicked item's own sub_items list. If none of them is selected,
        // the first is marked selected so the row shows a default. Null sub_items leaves the child
        // row showing its previous items.
        subRecyclerAdapter?.let {
            val subItems = clickItem.sub_items
            if (subItems != null) {
                val find = findSelectItem(subItems)

                // 如果找不到说明需要默认为第0个
                if (find == null && subItems.isNotEmpty()) {
                    val defaultTabFirstItem = subItems[0]
                    defaultTabFirstItem.select_status = 1
                }

                it.items = subItems
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: FilterTabViewHolder, position: Int) {
        items?.let { itemList ->
            if (itemList.isNotEmpty()) {
                val item = itemList[position]
                val textView = holder.itemView as FilterTabView
                textView.text = item.item_name
                // A select_status other than 0 or 1 leaves the view with whatever look it had from
                // its last bind.
                when (item.select_status) {
                    0 -> {
                        textView.doSelect(false)
                    }
                    1 -> {
                        textView.doSelect(true)
                        // Binding a selected item also records its name, so the row's text is
                        // refreshed every time the list is redrawn.
                        updateStickerText(item)
                    }
                }
                // Each view keeps one listener for its whole life, so the item and position are
                // written on every bind to match the row now shown.
                textView.filterTabClickListener.apply {
                    tabItem = item
                    layoutPosition = holder.layoutPosition
                }

                val reportParams = mapOf(
                    "channel_id" to item.channel_id,
                    "channel_text" to item.item_name,
                    "item_id" to item.item_id
                )
                // 设置tab的元素上报
                VideoReportUtils.setElementId(textView, "tab")
                VideoReportUtils.setElementParams(textView, reportParams)
            }
        }
        // The collector hook runs for every bound position, even when items is null or empty.
        EventCollector.getInstance().onRecyclerBindViewHolder(
            holder,
            position,
            getItemId(position)
        )
    }

    /**
     * Each new view gets its own click listener, tied to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterTabViewHolder {
        val filterTabView =
            FilterTabView(
                parent.context,
                FilterTabClickListener(this)
            )
        return FilterTabViewHolder(filterTabView)
    }
}
