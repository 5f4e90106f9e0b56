/*
 * Shows search results by placing a child feeds fragment into result_layout, built from the
 * keyword in the shared VideoSearchViewModel. The layout is also tagged for reporting with a page
 * id and the view model's searchFrom as query_from. searchResultVLEnable chooses both the request
 * map and the fragment class, the VL or the regular feeds fragment. The keyword is read once, in
 * onViewCreated, so later keyword changes need a new instance of this fragment.
 */
package com.tencent.submarine.videosearch.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.common.internal.ImmutableMap
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector
import com.tencent.submarine.basic.component.entity.PageRequestParam
import com.tencent.submarine.basic.component.fragment.CommonFragment
import com.tencent.submarine.business.mvvm.fragment.SearchResultFeedsFragment
import com.tencent.submarine.business.report.VideoReportUtils
import com.tencent.submarine.vectorlayout.fragment.VLSearchResultFeedsFragment
import com.tencent.submarine.videosearch.R
import com.tencent.submarine.videosearch.search.viewmodel.VideoSearchViewModel

private const val TAG = "SearchResultFragment"

private const val PARAMS_PAGE_TYPE_KEY = "page_type"

private const val PARAMS_PAGE_TYPE_VAL = "search_result"

/**
 * Page type used only on the VL branch, in place of PARAMS_PAGE_TYPE_VAL.
 */
private const val PARAMS_VL_PAGE_TYPE_VAL = "search"

private const val PARAMS_PAGE_SEARCH_KEY_WORD = "search_key_word"

private const val PARAMS_PAGE_PARAM_KEY_QUERY_FROM = "query_from"

class SearchResultFragment : CommonFragment() {

    /**
     * Shared with the activity, so it holds the keyword and searchFrom set by SearchInputFragment.
     */
    private var viewModel: VideoSearchViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search_result, container, false)
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(VideoSearchViewModel::class.java)
    }

    private fun initView() {
        // With no keyword in the view model the child fragment still gets created, with an empty
        // search key.
        replaceFragment(viewModel?.searchKeyWords ?: "")
        initReport(view?.findViewById(R.id.result_layout))
    }

    private fun initReport(view: View?) {
        // Skips reporting when result_layout is not found.
        view ?: return
        VideoReportUtils.setPageId(view, "page_search_result")
        // The query_from value may be null when the view model has no searchFrom.
        VideoReportUtils.setPageParams(
            view, mapOf(
                PARAMS_PAGE_PARAM_KEY_QUERY_FROM to viewModel?.searchFrom
            )
        )
    }

    private fun replaceFragment(keywords: String) {
        val searchResultFragment = createFragment(keywords)
        val childFragmentManager = childFragmentManager
        // Replace drops any child already in result_layout; commit is scheduled rather than run
        // immediately.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.result_layout, searchResultFragment)
            .commit()
    }

    private fun createFragment(keywords: String): Fragment {
        // With VL on and keyword "cat": page_type=search, page_id=100001, search_key=cat.
        // Otherwise: page_type=search_result, search_key_word=cat.
        val params =
            if (viewModel?.searchResultVLEnable == true) {
                ImmutableMap.of(
                    PARAMS_PAGE_TYPE_KEY,
                    PARAMS_VL_PAGE_TYPE_VAL,
                    "page_id",
                    "100001",
                    "search_key",
                    keywords
                )
            } else {
                ImmutableMap.of(
                    PARAMS_PAGE_TYPE_KEY,
                    PARAMS_PAGE_TYPE_VAL,
                    PARAMS_PAGE_SEARCH_KEY_WORD,
                    keywords
                )
            }
        val param = PageRequestParam(params)
        val args = Bundle()
        args.run {
            // Both fragment classes get the same argument keys; only the map inside the
            // PageRequestParam differs.
            putSerializable("feed_fragment_page_request_param", param)
            putBoolean("disable_pull_refresh", true)
        }

        val fragment =
            if (viewModel?.searchResultVLEnable == true) {
                VLSearchResultFeedsFragment()
            } else {
                SearchResultFeedsFragment()
            }

        fragment.arguments = args
        return fragment
    }
}
