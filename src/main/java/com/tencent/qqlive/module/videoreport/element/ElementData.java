/*
 * A mutable holder with plain getter and setter pairs. Nothing is copied or defaulted, so
 * getParams returns null until setParams is called, and afterwards returns the same map that was
 * passed in.
 */
package com.tencent.qqlive.module.videoreport.element;

import java.util.Map;

/**
 * 元素数据：元素(或页面)的 id 和参数，交给 DataProcessor 构建上报参数.
 */
public class ElementData {
    private String id;
    private Map<String, Object> params;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
