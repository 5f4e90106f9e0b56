/*
 * Default IFormatter, which builds its results only by merging maps. Element params are folded
 * from the last list entry to the first, then eid is added. The event result is the event map
 * overlaid by override.
 */
package com.tencent.qqlive.module.videoreport.dtreport.formatter;

import com.tencent.qqlive.module.videoreport.data.ReportData;
import com.tencent.qqlive.module.videoreport.utils.IFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把元素链的参数拍平到一级(内层元素覆盖外层)，eid 取事件元素的 id；事件参数 = 公共参数 + override.
 */
public class DTParamsFlattenFormatter implements IFormatter {
    @Override
    public Map<String, Object> formatElementParams(List<ReportData> elements, ReportData reportElementData) {
        Map<String, Object> result = new HashMap<>();
        // Walking from the end down to index 0 lets earlier entries win on duplicate keys. For
        // example, [{a:1},{a:2}] gives a=1.
        for (int i = elements.size() - 1; i >= 0; i--) {
            result.putAll(elements.get(i).getParams());
        }
        // eid is written last, so it replaces any eid key from the element params. It is left out
        // when there is no report element or its eventId is null.
        if (reportElementData != null && reportElementData.eventId != null) {
            result.put("eid", reportElementData.eventId);
        }
        return result;
    }

    @Override
    public Map<String, Object> formatEvent(String eventId, Map<String, Object> event, Map<String, Object> override) {
        Map<String, Object> result = new HashMap<>();
        if (event != null) {
            result.putAll(event);
        }
        // Override is applied after the event map, so it wins on shared keys. Two null maps give
        // an empty result.
        if (override != null) {
            result.putAll(override);
        }
        return result;
    }
}
