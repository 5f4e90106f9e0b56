package com.tencent.qqlive.module.videoreport;

import java.util.Map;

/**
 * 数据上报监听器
 */

public interface ReportDataListener {

    /**
     * 事件XMap数据
     *
     * @param event   事件名称
     * @param xMapMap 事件数据
     */
    void reportEvent(String event, Map<String, Object> xMapMap);

    /**
     * 页面XMap数据
     *
     * @param pageInfoMap 页面Map数据
     */
    void reportPage(Map<String, Object> pageInfoMap);

    /**
     * 元素XMap数据
     *
     * @param elementInfoMap 元素Map数据
     */
    void reportElement(Map<String, Object> elementInfoMap);
}
