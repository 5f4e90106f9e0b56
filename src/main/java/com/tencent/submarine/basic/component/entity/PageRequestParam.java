/*
 * Serializable wrapper for string request parameters, put in a Bundle under BUNDLE_KEY; the map is
 * kept as passed, not copied.
 */
package com.tencent.submarine.basic.component.entity;

import java.io.Serializable;
import java.util.Map;

public class PageRequestParam implements Serializable {
    public static final String BUNDLE_KEY = "feed_fragment_page_request_param";

    public final Map<String, String> params;

    public PageRequestParam(Map<String, String> params) {
        this.params = params;
    }
}
