/*
 * Builds the exposure report parameters for the search result page by copying the search_key value
 * from the page request into query_txt.
 */
package com.tencent.submarine.business.mvvm.fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于承载搜索结果二级页，提供曝光上报的参数。
 */
public class VLSearchResultFeedsFragment extends VLFeedsFragment {
    @Override
    public Map getPageReportParams() {
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("query_txt", pageRequestParam.params.get("search_key"));
            }
        };

        return params;
    }
}
