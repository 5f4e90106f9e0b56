/*
 * Holder for three parameter maps tied to one element: its own parameters, those of its page, and
 * dynamically computed ones, exposed through plain getters.
 */
package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * 元素动态参数配置类
 */

@SuppressWarnings("CanBeFinal")
public class ElementParams {
    // 元素本身的参数
    private Map<String, ?> params;
    // 此元素所在页面的参数
    private Map<String, ?> pageParams;
    // 动态计算的元素参数
    private Map<String, ?> elementParams;

    /**
     * Stores the caller's map reference, not a copy, so later changes the caller makes to that map
     * show through getParams.
     */
    public ElementParams(Map<String, ?> params) {
        this.params = params;
    }

    /**
     * 获取元素参数
     * @return 元素参数
     */
    public Map<String, ?> getParams() {
        return params;
    }

    /**
     * 获取页面参数
     * @return 页面参数
     */
    public Map<String, ?> getPageParams() {
        return pageParams;
    }

    /**
     * 获取动态计算的元素参数
     * @return 动态计算的元素参数
     */
    public Map<String, ?> getElementParams() {
        return elementParams;
    }
}
