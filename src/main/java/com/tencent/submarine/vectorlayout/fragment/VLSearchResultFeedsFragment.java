package com.tencent.submarine.vectorlayout.fragment;

import java.util.HashMap;
import java.util.Map;

public class VLSearchResultFeedsFragment extends VLListViewFragment {

    public static final String PARAMS_PAGE_SEARCH_KEY_WORD = "search_key";

    @Override
    public Map getElementReportParams() {
        // Each call builds a new map. query_txt is null when the request params have no
        // search_key.
        return new HashMap<String, String>() {{
            String key = VLSearchResultFeedsFragment.this.pageRequestParam.params.get(PARAMS_PAGE_SEARCH_KEY_WORD);
            put("query_txt", key);
        }};
    }
}
