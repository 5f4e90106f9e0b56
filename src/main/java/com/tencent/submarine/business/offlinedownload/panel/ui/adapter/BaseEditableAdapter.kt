/*
 * Base RecyclerView adapter for lists with an edit mode. Subclasses bind content and handle
 * clicks, and onBindViewHolder adds edit-state binding and click routing on top. Holders that keep
 * observers have them released on rebind and on recycle, so a reused row never keeps following a
 * previous item's edit state.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IBindEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.data.IEditableUiState
import com.tencent.submarine.business.offlinedownload.panel.ui.impl.ObserverContainer
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.BaseEditableViewModel

abstract class BaseEditableAdapter(
    private val editableViewModel: BaseEditableViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    abstract fun bindVH(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * 编辑模式下，是否需要拦截点击。
     * 默认编辑模式下，点击被拦截，子类可重写以取消拦截点击
     */
    open val isNeedInterceptClickWhenEdit = true

    /**
     * Indexes the view model's editable list by adapter position, so that list must line up with
     * the adapter's items.
     */
    open fun getEditableItem(position: Int): IEditableUiState? {
        return editableViewModel.getEditableStateItems()[position]
    }

    abstract fun onItemClick(holder: RecyclerView.ViewHolder, position: Int)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ObserverContainer)?.releaseObservers()
        bindVH(holder, position)

        val editableItem = getEditableItem(position)
        // Edit-mode routing applies only when there is an editable item and the holder can show
        // its status. Otherwise the click goes straight to onItemClick.
        if (editableItem != null && holder is IBindEditableUiState) {
            holder.bindEditableUiState(editableItem.mutableEditStatus)
            holder.itemView.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                // In edit mode a tap toggles the item's selection, and onItemClick also runs only
                // when a subclass turns off interception. The position used is the one captured at
                // bind time.
                if (editableViewModel.isEditMode()) {
                    editableViewModel.toggleItem(editableItem)
                    if (!isNeedInterceptClickWhenEdit) {
                        //不拦截时，编辑模式下也执行点击
                        onItemClick(holder, position)
                    }
                } else {
                    onItemClick(holder, position)
                }
                EventCollector.getInstance().onViewClicked(view)
            }
        } else {
            holder.itemView.setOnClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                //不支持编辑模式下的拦截，直接执行回调
                onItemClick(holder, position)
                EventCollector.getInstance().onViewClicked(view)
            }
        }

        // getItemId returns NO_ID unless a subclass overrides it.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        //回收时，取消Editable的监听
        (holder as? ObserverContainer)?.releaseObservers()
    }
}
