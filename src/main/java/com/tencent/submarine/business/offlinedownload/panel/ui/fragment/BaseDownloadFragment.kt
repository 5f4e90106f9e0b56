/*
 * Base offline-download screen that builds its views in code and switches between loading, empty
 * and list states from view-model LiveData. The lazy views nest as a root frame holding a content
 * region and a loading view. The content region holds the empty view and the grid list. Subclasses
 * supply the adapter, the view model and the valid-item count. onViewCreated wires the back button
 * and both observers, and attaches the adapter.
 */
package com.tencent.submarine.business.offlinedownload.panel.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.submarine.basic.component.ui.EmptyViewV2
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView
import com.tencent.submarine.business.offlinedownload.R
import com.tencent.submarine.business.offlinedownload.panel.ui.adapter.BaseEditableAdapter
import com.tencent.submarine.business.offlinedownload.panel.ui.control.GridSpacingItemDecoration
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.BaseDownloadViewModel
import com.tencent.submarine.business.offlinedownload.panel.viewmodel.BaseEditableViewModel
import com.tencent.submarine.business.offlinedownload.utils.dp

abstract class BaseDownloadFragment : BaseEditableFragment() {
    companion object {
        /**
         * Used as the GridLayoutManager span count, so items sit two per row in the default
         * vertical orientation.
         */
        const val ITEM_NUM_ROW = 2
        const val ITEM_HORIZONTAL_PADDING = 16
        const val ITEM_VERTICAL_PADDING = 15
        const val HEADER_PADDING = 12
        const val FOOTER_PADDING = 42
    }

    /* ui part */
    abstract fun getAdapter(): BaseEditableAdapter

    override fun getContentView(): View = contentView0

    val recyclerView: RecyclerView by lazy {
        RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), ITEM_NUM_ROW)
            // Side padding is (12 + 32) = 44 dp on both left and right, with no top or bottom
            // padding; the decoration adds the header and footer spacing.
            setPadding((HEADER_PADDING + 32).dp, 0, (HEADER_PADDING + 32).dp, 0)
            addItemDecoration(
                GridSpacingItemDecoration(
                    ITEM_NUM_ROW,
                    ITEM_HORIZONTAL_PADDING,
                    ITEM_VERTICAL_PADDING,
                    HEADER_PADDING,
                    FOOTER_PADDING
                )
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Detaching and then reattaching the adapter drops the current item views, so every item
        // is laid out again under the new configuration.
        recyclerView.adapter = null
        recyclerView.adapter = getAdapter()
    }

    private val emptyView: EmptyViewV2 by lazy { // 整体空page状态
        EmptyViewV2(requireContext()).apply {
            setText(getEmptyTipsText())
            isVisible = false
        }
    }

    /**
     * The empty view is added before the list, so the list draws above it; only one is visible at
     * a time.
     */
    private val contentRegion by lazy {
        FrameLayout(requireContext()).apply {
            addView(emptyView, FrameLayout.LayoutParams(-1, -1).apply {
                bottomMargin = 64.dp
            })
            addView(recyclerView)
        }
    }

    private val loadingView by lazy {
        ArrowLoadingView(requireContext()).apply {
            setBottomTips(resources.getString(R.string.loading))
        }
    }

    /**
     * The loading view is added last, so it sits above the content region. Like the empty view, it
     * leaves a 64 dp bottom margin.
     */
    private val contentView0 by lazy {
        FrameLayout(requireContext()).apply {
            addView(contentRegion)
            addView(loadingView, FrameLayout.LayoutParams(-1, -1).apply {
                bottomMargin = 64.dp
            })
        }
    }

    /* data part */
    abstract fun getViewModel(): BaseDownloadViewModel

    abstract fun getValidItemCount(): LiveData<Int>

    /**
     * Read only once, when emptyView is first created, so an override must return its final text
     * by then.
     */
    open fun getEmptyTipsText(): String {
        return "你还没有下载的视频"
    }

    override fun getEditableVm(): BaseEditableViewModel = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The EventCollector calls before and after bracket the click. Back pops this fragment's
        // back stack if it has entries, and otherwise finishes the activity.
        backIcon.setOnClickListener { clicked ->
            EventCollector.getInstance().onViewClickedBefore(clicked)
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
            EventCollector.getInstance().onViewClicked(clicked)
        }
        // A count above zero shows the list. Zero or a negative count shows the empty view
        // instead.
        getValidItemCount().observe(viewLifecycleOwner) {
            if (it > 0) {
                recyclerView.isVisible = true
                emptyView.isVisible = false
            } else {
                recyclerView.isVisible = false
                emptyView.isVisible = true
            }
        }
        // While loading, the whole content region is hidden, whatever state the valid-item
        // observer last set inside it.
        getViewModel().isLoading.observe(viewLifecycleOwner) {
            if (it) {
                loadingView.isVisible = true
                contentRegion.isVisible = false
            } else {
                loadingView.isVisible = false
                contentRegion.isVisible = true
            }
        }
        // The adapter is also handed to the view model, which can then drive it with data.
        recyclerView.adapter = getAdapter()
        getViewModel().setAdapter(getAdapter())
    }
}
