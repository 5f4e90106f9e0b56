/*
 * Holds the page param key names and values shared by page requests, with one check for whether
 * params mark a first request.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;

import java.util.Map;

public class PageModelUtils {
    /**
     * 首次请求
     */
    public static final String FIRST_REQUEST_KEY = "is_first_request";
    /**
     * 首次请求标识
     */
    public static final String FIRST_REQUEST_VALUE = "1";
    /**
     * 页面id
     */
    public static final String PAGE_ID_KEY = "page_id";
    /**
     * 上一个视频ID
     */
    public static final String LAST_VID = "last_vid";

    public static final String REQUEST_PARAM_PAGE_REQUEST_TIME = "page_request_time";
    public static final String REQUEST_PARAM_IS_FIRST_REQUEST = "is_first_request";
    public static final String REQUEST_PARAM_APP_START_TIMES = "app_start_times";

    public static boolean isFirstRequest(@NonNull Map<String, String> pageParams) {
        // True only when the value is exactly "1"; a missing key or any other value gives false.
        return FIRST_REQUEST_VALUE.equals(pageParams.get(FIRST_REQUEST_KEY));
    }
}
