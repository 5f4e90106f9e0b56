package com.tencent.qqlive.module.videoreport.utils;

import com.tencent.qqlive.module.videoreport.data.ReportData;

import java.util.List;
import java.util.Map;

/**
 * 把元素链与事件参数格式化为最终上报参数.
 */
public interface IFormatter {
    /**
     * @param elements 元素链，自身在前；ReportData.eventId 为元素 id
     * @param reportElementData 事件所在的元素
     */
    Map<String, Object> formatElementParams(List<ReportData> elements, ReportData reportElementData);

    /**
     * @param eventId 事件 id
     * @param event 公共参数
     * @param override 元素参数、事件参数与 cur_pg
     */
    Map<String, Object> formatEvent(String eventId, Map<String, Object> event, Map<String, Object> override);
}
