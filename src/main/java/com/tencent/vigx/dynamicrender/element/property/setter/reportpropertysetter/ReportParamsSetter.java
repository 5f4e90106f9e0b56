/*
 * Copies a map value entry by entry into the element through addReportKeyValue. Any non-map value,
 * null included, returns false, while an empty map returns true having added nothing.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.reportpropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;

import java.util.Map;

/**
 * Adds every key of a map value to the element's report parameters.
 */
public class ReportParamsSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        if (!(v instanceof Map)) {
            return false;
        }
        for (Object entryObj : ((Map) v).entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            if (entry.getKey() != null) {
                // Keys and non-null values become text with String.valueOf, so {"pos": 3} adds
                // "pos" with "3". Null values are passed on as null, and null keys are skipped.
                element.addReportKeyValue(String.valueOf(entry.getKey()),
                        entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        return true;
    }
}
