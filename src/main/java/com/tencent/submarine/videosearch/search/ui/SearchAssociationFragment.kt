/*
 * Shows live search suggestions for the typed text: updateKeyWord sends the keyword through
 * SmartSearchRequester and, on success, replaces the list contents on the main thread with the
 * HTML strings from the response. A keyword that arrives before the view and adapter exist is held
 * in tempKeyWord and sent once initView builds the adapter. Tapping a row reuses that path,
 * refreshing suggestions for the chosen text, telling the shared VideoSearchViewModel to fill the
 * input and show results with source "sug", and reporting the search through the hosting
 * SearchActivity. Each row is also tagged for reporting with its position and displayed text.
 */
package com.tencent.submarine.videosearch.search.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.qqlive.protocol.pb.submarine.SubmarineSmartSearchResponse
import com.tencent.submarine.basic.basicapi.helper.TextViewUtils
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.component.fragment.CommonFragment
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.viewmodel.SmartSearchRequester
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel

private const val PAGE_PARAM_SEARCH_FROM_VAL_SUG: String = "sug"
private const val TAG: String = "SearchAssociationFragment"

/**
 * 搜索联动栏组件
 *
 */
/**
 * 搜索关联栏
 *
 */
class SearchAssociationFragment : CommonFragment() {
    /**
     * One requester per fragment; each updateKeyWord call sends a new request through it with its
     * own response listener.
     */
    private val requester = SmartSearchRequester()
    private var viewModel: VideoSearchViewModel? = null
    private var adapter: ListViewAdapter? = null
    /**
     * Holds only the latest keyword received before the adapter exists; a later early call
     * overwrites it, and initView clears it after sending.
     */
    private var tempKeyWord: String = ""

    private fun initView() {
        // If the list view or the context is missing, no adapter is created, so updateKeyWord
        // keeps buffering keywords.
        val listView = requireView().findViewById<ListView?>(R.id.smart_search_list) ?: return
        adapter = ListViewAdapter(
            context ?: return, R.layout.search_association_item,
            ArrayList<String?>()
        )
        listView.adapter = adapter
        // Replays a keyword buffered before the view existed; clearing it afterwards keeps it from
        // being sent twice.
        if (tempKeyWord.isNotEmpty()) {
            updateKeyWord(tempKeyWord)
            tempKeyWord = ""
        }
    }

    private fun initViewModel() {
        // Scoped to the activity rather than the fragment, so this is the same
        // VideoSearchViewModel instance the activity and the history fragment use.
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
            R.layout.fragment_search_association, container, false
        )
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
        VideoReportUtils.setPageId(requireView(), "page_search_sug")
    }

    fun updateKeyWord(key: String) {
        // The adapter is set only in initView, so a null adapter means the view is not ready and
        // the key is parked instead of requested.
        if (adapter == null) {
            tempKeyWord = key
            return
        }
        requester.sendRequest(key, object : SmartSearchRequester.IResponseListener {
            override fun onSuccess(response: SubmarineSmartSearchResponse) {
                // The adapter is read when the response arrives, not when the request was sent;
                // without one the result is dropped.
                val listAdapter = adapter ?: return
                // Adapter changes are posted to the main thread, where list adapters must be
                // updated. Each response fully replaces the previous suggestions rather than
                // appending to them.
                SubmarineThreadManager.getInstance().runOnMainThread(Runnable {
                    listAdapter.clear()
                    listAdapter.addAll(response.smart_result_html_string)
                })
            }

            // Failures are ignored, leaving the last shown suggestions in place.
            override fun onFailure(
                errorCode: Int, response: SubmarineSmartSearchResponse?,
                exception: Throwable?
            ) {
            }
        })
    }

    /**
     * Rows are recycled through the ViewHolder kept in each row view's tag; resourceId is the row
     * layout inflated for new rows.
     */
    inner class ListViewAdapter(
        context: Context,
        private val resourceId: Int,
        list: MutableList<String?>
    ) :
        ArrayAdapter<String?>(context, resourceId, list) {
        /**
         * Marks the row's text view as a search_bar element with query_txt set to the key, and
         * uses the position as the reuse identifier so recycled views report as distinct rows per
         * position.
         */
        private fun initReport(view: View, key: String, position: Int) {
            val identifier = position
            QQLiveLog.i(
                TAG,
                ("setElementId: " + view + " id=search_bar"
                        + ", query_txt=" + key + ", identifier=" + position)
            )
            VideoReportUtils.setElementId(view, "search_bar")
            VideoReport.setElementReuseIdentifier(view, identifier.toString())
            VideoReportUtils.setElementParam(
                view,
                "query_txt", key
            )
        }

        public override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val keyWord: String? = getItem(position)
            val holder: ViewHolder
            val view: View
            if (convertView != null) {
                // 复用老view
                view = convertView
                holder = convertView.tag as ViewHolder
            } else {
                // 没有可用老view，需要新生成一个
                view = LayoutInflater.from(getContext())
                    .inflate(resourceId, parent, false)
                // The row layout must contain R.id.text_view, or the non-null assertion throws
                // when the first row is created.
                holder = ViewHolder(view.findViewById<TextView>(R.id.text_view)!!)
                // 把新生成的holder放进Tag
                view.tag = holder
            }
            // The item is set as HTML, and the report key is read back from the TextView, so it is
            // the displayed text rather than the raw response string.
            TextViewUtils.setHTMLText(holder.textView, keyWord)
            initReport(holder.textView, holder.textView.getText().toString(), position)
            EventCollector.getInstance()
                .onListGetView(position, view, parent, getItemId(position))
            return view
        }

        /**
         * The click listener is attached once per created row and reads the TextView's text at
         * click time, so it stays correct after the row is rebound to another item.
         */
        inner class ViewHolder(val textView: TextView) {
            init {
                textView.setOnClickListener(object : View.OnClickListener {
                    public override fun onClick(v: View?) {
                        EventCollector.getInstance().onViewClickedBefore(v)
                        val tempViewModel = viewModel
                        // Without a view model the click is still reported to the collector but
                        // starts no search.
                        if (tempViewModel != null) {
                            val keyWord: CharSequence = textView.getText()
                            // Refreshes suggestions for the picked text, then fills the input,
                            // shows results with source "sug" and reports the search; the cast
                            // below requires the fragment to be hosted by SearchActivity.
                            updateKeyWord(keyWord.toString())
                            tempViewModel.showInput(
                                true,
                                keyWord.toString()
                            )
                            tempViewModel.showResult(
                                keyWord.toString(),
                                PAGE_PARAM_SEARCH_FROM_VAL_SUG
                            )
                            // 手动上报搜索事件
                            (activity as SearchActivity).manualReportSearchEvent(keyWord.toString())
                        }
                        EventCollector.getInstance().onViewClicked(v)
                    }
                })
            }
        }
    }
}
