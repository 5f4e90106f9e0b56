package com.tencent.qqlive.module.videoreport.util;

import com.tencent.qqlive.module.videoreport.element.ElementData;

import java.util.List;
import java.util.Map;

/**
 * 目的：提供给外部的接口，用于处理上报数据
 */
public interface DataProcessor {

    /**
     * 构建上报参数<br/>
     * 具体的处理规则由使用者决定
     * @param ancestorElements element列表
     * @param pageElement 页面元素
     * @return
     */
    Map<String, Object> buildReportParams(List<ElementData> ancestorElements, ElementData pageElement);

    /**
     * 构建自定义事件参数
     * @return
     */
    Map<String, Object> buildCustomParams(String eid, Map<String, Object> elementParams, Map<String, Object> eventParams);
}
