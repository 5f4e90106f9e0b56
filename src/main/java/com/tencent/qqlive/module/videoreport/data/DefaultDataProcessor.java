/*
 * Default DataProcessor: flattens the element chain's ids and params into one map and nests the
 * page's id and params under "cur_pg". For custom events it flattens the element params beside a
 * "udf_kv" entry.
 */
package com.tencent.qqlive.module.videoreport.data;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tencent.qqlive.module.videoreport.element.ElementData;
import com.tencent.qqlive.module.videoreport.util.CollectionUtils;
import com.tencent.qqlive.module.videoreport.util.DataProcessor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的数据处理器
 */
public class DefaultDataProcessor implements DataProcessor {

    @Override
    public Map<String, Object> buildReportParams(List<ElementData> ancestorElements, ElementData pageElement) {
        // 核心代码 START
        Map<String, Object> params = new HashMap<>();

        // 处理自身节点
        for (int i = ancestorElements.size() - 1; i >= 0; i--) {
            // ancestorElements must be non-null. The walk runs from the last index to 0, so index
            // 0 is written last: its non-empty eid and any duplicate param keys override those of
            // later elements. For example, [A with eid a, B with eid b] ends with eid = a.
            ElementData elementData = ancestorElements.get(i);
            if (null != elementData) {
                String eid = elementData.getId();
                if (!TextUtils.isEmpty(eid)) {
                    params.put("eid", eid);
                }
                Map<String, Object> elementParams = elementData.getParams();
                if (!CollectionUtils.isEmptyMap(elementParams)) {
                    params.putAll(elementParams);
                }
            }
        }

        // 当前页面信息
        Map<String, Object> pageParams = new ArrayMap<>();
        if (null != pageElement) {
            // pgid is stored even when null, and a "pgid" key inside the page params replaces it
            // because putAll runs after; with no page element cur_pg is an empty map.
            pageParams.put("pgid", pageElement.getId());
            if (!CollectionUtils.isEmptyMap(pageElement.getParams())) {
                pageParams.putAll(pageElement.getParams());
            }
        }
        params.put("cur_pg", pageParams);
        // 核心代码 END

        return params;
    }

    @Override
    public Map<String, Object> buildCustomParams(String eid, Map<String, Object> elementParams,
                                                 Map<String, Object> eventParams) {
        // 核心代码 START
        Map<String, Object> params = new HashMap<>();
        // udf_kv和元素的参数拍平在一级，不添加"pgid"和"eid"
        if (elementParams != null) {
            params.putAll(elementParams);
        }
        // eventParams is stored as-is, even when null, and replaces any udf_kv key copied from
        // elementParams.
        params.put("udf_kv", eventParams);
        // 核心代码 END
        return params;
    }
}
