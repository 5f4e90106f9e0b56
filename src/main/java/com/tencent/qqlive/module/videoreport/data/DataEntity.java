/*
 * Keeps an id and its own shallow copy of the params, so later changes to the caller's map don't
 * reach it. A null map becomes an empty one, so params is never null.
 */
package com.tencent.qqlive.module.videoreport.data;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个页面或元素的上报数据：id 与参数.
 */
public class DataEntity {

    private final String id;

    private final Map<String, Object> params;

    public DataEntity(String id, Map<String, Object> params) {
        this.id = id;
        this.params = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
    }
}
