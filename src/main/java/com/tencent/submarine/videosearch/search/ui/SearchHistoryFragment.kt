/*
 * Shows saved search keywords as tags in a TagFlowLayout, with a title and a clear button that are
 * hidden when the list is empty. On view creation it gets the activity-scoped
 * VideoSearchViewModel, wires the clear button to clear the history and then call showHistory, and
 * builds the tag list from a copy of the view model's history. Tapping a tag fills the input and
 * shows results with source "history", then reports the search through SearchActivity. Each tag's
 * parent receives its reporting element data after the tag has been added to the layout.
 */
package com.tencent.submarine.videosearch.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.common.internal.ImmutableList
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.submarine.basic.component.fragment.CommonFragment
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.font.core.FontTextView
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

private const val ELEMENT_PARAM_KEY_MODE_ID: String = "mod_id"
private const val ELEMENT_PARAM_VAL_MODE_ID: String = "search_history"
private const val PAGE_PARAM_SEARCH_FROM_VAL_HISTORY: String = "history"
private const val TAG: String = "SearchHistoryFragment"

/**
 * 搜索历史栏组件
 *
 */
/**
 * 历史搜索栏
 *
 */
class SearchHistoryFragment : CommonFragment() {
    private var viewModel: VideoSearchViewModel? = null

    private fun initClearButton() {
        val clearView = requireView().findViewById<ImageView?>(R.id.search_history_clear)
        clearView?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                EventCollector.getInstance().onViewClickedBefore(view)
                // Clears the stored history first so that showHistory runs against the emptied
                // state.
                viewModel?.clearHistory()
                viewModel?.showHistory()
                EventCollector.getInstance().onViewClicked(view)
            }
        })
    }

    private fun initHistoryList() {
        // A copy taken now; the adapter and the tag click handler both index into this same
        // snapshot, so positions match the tags shown. With no view model or history it falls back
        // to an empty list.
        val history: MutableList<String?> = viewModel?.getHistory()?.toMutableList<String?>() ?: ImmutableList.of()
        val historyView = requireView().findViewById<TagFlowLayout?>(R.id.search_history_grid)
        if (historyView != null) {
            historyView.setAdapter(HistoryAdapter(history))
            historyView.setOnTagClickListener { _, position, _ ->
                val keyWord: String = history.get(position) ?: ""
                viewModel?.showInput(true, keyWord)
                viewModel?.showResult(
                    keyWord,
                    PAGE_PARAM_SEARCH_FROM_VAL_HISTORY
                )
                // 手动上报搜索事件
                (activity as SearchActivity).manualReportSearchEvent(keyWord)
                true
            }
        }
        // Title and clear button share one visibility: hidden when there is no history, shown
        // otherwise.
        val visibility = if ((history.isEmpty())) View.GONE else View.VISIBLE
        val titleView: TextView? = requireView().findViewById<FontTextView?>(R.id.search_history_title)
        titleView?.visibility = visibility
        val clearView = requireView().findViewById<ImageView?>(R.id.search_history_clear)
        clearView?.visibility = visibility
    }

    /**
     * Element id and params go on the tag's parent rather than the tag view, with mod_id set to
     * search_history and query_txt to the keyword.
     */
    private fun initReport(view: View, key: String) {
        val parent = view.getParent()
        VideoReportUtils.setElementId(parent, "search_bar")
        VideoReportUtils.setElementParams(
            parent,
            mapOf(
                ELEMENT_PARAM_KEY_MODE_ID to ELEMENT_PARAM_VAL_MODE_ID,
                "query_txt" to key
            )
        )
    }

    private fun initView() {
        initClearButton()
        initHistoryList()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(
            VideoSearchViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_search_history, container, false
        )
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    inner class HistoryAdapter(list: MutableList<String?>) :
        TagAdapter<String?>(list) {
        public override fun getView(parent: FlowLayout?, position: Int, keyWord: String?): View {
            // A fresh tag view is inflated on every call, and the layout root must be a TextView
            // because it is cast directly.
            val view: View =
                LayoutInflater.from(context).inflate(
                    R.layout.search_history_tag,
                    parent, false
                )
            val textView = view as TextView
            textView.setText(keyWord)
            // Posted because the view was inflated without attaching, so getParent is still null
            // here; a post on an unattached view runs only after it is attached to the layout.
            view.post(object : Runnable {
                public override fun run() {
                    initReport(view, keyWord.toString())
                }
            })
            return view
        }
    }
}
