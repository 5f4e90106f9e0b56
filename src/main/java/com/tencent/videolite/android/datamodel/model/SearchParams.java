/*
 * Serializable search request holding where the search started, the keyword, the scene and the
 * action.
 */
package com.tencent.videolite.android.datamodel.model;

import java.io.Serializable;

public class SearchParams implements Serializable {
    public enum SearchAction {
        Search, SmartBox, Voice, History, Rank;
    }

    public static final int SEARCH_SOURCE_SEARCH      = 0;
    public static final int SEARCH_SOURCE_SMARTBOX    = 2;
    public static final int SEARCH_SOURCE_SHOW_RANK   = 101;
    public static final int SEARCH_SOURCE_SHOW_CONTENT= 102;
    public static final int SEARCH_SOURCE_VOICE       = 103;


    public static final String KEY_SEARCH_RESULT_BUNDLE_BEAN = "key_search_result_bundle_bean";
    /**
     * Defaults to SEARCH_SOURCE_SEARCH (0); the other values are the constants above, which leave
     * out 1 and 3 to 100.
     */
    public int source = SEARCH_SOURCE_SEARCH;//0：搜索，2：搜索联想，101：榜单入口，102：内容入口, 103: 语音助手入口
    public String keyWord;//关键词
    public String scene;//场景
    public SearchAction action;
}
