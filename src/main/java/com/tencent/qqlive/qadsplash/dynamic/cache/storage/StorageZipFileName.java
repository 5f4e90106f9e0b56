package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

/**
 * Entry names looked up inside downloaded archives. Feed uses the JS bundle, splash the two JSON
 * files.
 */
public class StorageZipFileName {
    /**
     * JS bundle 名称
     */
    public static final String INDEX_JS_BUNDLE = "index.android.js";
    /**
     * template 的文件名 （json）
     */
    public static final String TEMPLATE_JSON_NAME = "template.json";

    /**
     * data bind 的文件名 (json)
     */
    public static final String DATA_BIND_JSON_NAME = "databind.json";
}
