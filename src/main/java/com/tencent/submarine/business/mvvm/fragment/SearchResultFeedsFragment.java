/*
 * Tags the empty and error views of a search result feed with report element ids and the search
 * keyword, and names the scroll-monitoring scene for search.
 */
package com.tencent.submarine.business.mvvm.fragment;

import com.tencent.submarine.basic.component.ui.EmptyView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchResultFeedsFragment extends  UniversalFeedsFragment{
    public static final String PARAMS_PAGE_SEARCH_KEY_WORD = "search_key_word";

    private Map getElementReportParams() {
        // Builds a fresh map on each call, with query_txt taken from the page request's
        // search_key_word param; a missing key puts a null value.
        return new HashMap<String, String>() {
            {
                // 上报页面键值指
                put("query_txt", mPageRequestParam.params.get(PARAMS_PAGE_SEARCH_KEY_WORD));
            }
        };
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();

        // Tagging happens after the base class has shown the view; when mEmptyView is null nothing
        // is tagged.
        if (mEmptyView != null) {
            VideoReportUtils.setElementId(mEmptyView, "empty_image");
            VideoReportUtils.setElementParams(mEmptyView, getElementReportParams());
        }
    }

    @Override
    public void showErrorView(int errType, int errCode) {
        super.showErrorView(errType, errCode);

        // Same tagging as the empty view, with its own element id, and skipped when mErrorView is
        // null.
        if (mErrorView != null) {
            VideoReportUtils.setElementId(mErrorView, "error_image");
            VideoReportUtils.setElementParams(mErrorView, getElementReportParams());
        }
    }

    @Override
    public String getRMonitorScene() {
        return "搜索滑动";
    }
}
