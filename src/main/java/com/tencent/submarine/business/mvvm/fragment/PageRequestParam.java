/*
 * Holds a string map of feed page request parameters, serializable so a fragment can receive it in
 * a Bundle under BUNDLE_KEY.
 */
package com.tencent.submarine.business.mvvm.fragment;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于包装参数发给公共feed页。
 */
public class PageRequestParam implements Serializable {
    /** fragment传参时用的key */
    public static final String BUNDLE_KEY = "feed_fragment_page_request_param";

    public final Map<String, String> params;

    public PageRequestParam(Map<String, String> params) {
        this.params = params;
    }
}
