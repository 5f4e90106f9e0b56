/*
 * Splits a query-style string on '&' into fields and each field on '=' into a key and a value. It
 * then runs the conversion that a subclass registered for that key through createParserMap and
 * collects the non-null results. The map is built once in the constructor, so extraVRReportParams
 * can be called again on the same string without rebuilding it.
 */
package com.tencent.qqlive.qadreport.advrreport.common.strparser;

import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * vr上报url的参数解析器
 */
abstract class BaseVrParamsStrParser implements IVRParamsStrParser<String, Object> {
    private static final String METHOD_SPLIT = "&";
    private static final String KEY_VALUE_SPLIT = "=";
    private HashMap<String, StrParserMethod> mParserMap;
    private String mVrReportStr;

    /**
     * @param vrStr vr string
     */
    public BaseVrParamsStrParser(String vrStr) {
        this.mVrReportStr = vrStr;
        // This calls the subclass override while the subclass is still being constructed, so
        // overrides must not depend on subclass instance fields.
        mParserMap = createParserMap();
    }

    @Override
    public Map<String, Object> extraVRReportParams() {
        Map<String, Object> result = new HashMap<>();
        // Empty input or a null map gives an empty map, never null.
        if (Utils.isEmpty(mVrReportStr) || mParserMap == null) {
            return result;
        }
        String[] fieldStrings = mVrReportStr.split(METHOD_SPLIT);
        String[] keyAndValues;
        //遍历每一个字段
        for (String fieldString : fieldStrings) {
            // Java's split drops trailing empty strings, so "ad_idx=" gives one element and is
            // skipped below. "a=b=c" gives three elements, and only "b" is used as the value.
            keyAndValues = fieldString.split(KEY_VALUE_SPLIT);
            if (keyAndValues.length < 2) {
                continue;
            }
            String key = keyAndValues[0];
            StrParserMethod method = mParserMap.get(key);
            if (method == null) {
                continue;
            }
            Object value = method.doParse(keyAndValues[1]);
            // A converter that returns null drops the field instead of storing a null.
            if (value == null) {
                continue;
            }
            // If a key repeats, the value from its last occurrence wins.
            result.put(key, value);
        }
        return result;
    }

    /**
     * 字符串解析方法
     */
    public interface StrParserMethod {
        /**
         * 执行解析
         * @param value 解析字符串value
         * @return 解析结果
         */
        Object doParse(String value);
    }

    /**
     * 创建解析map
     * @return 解析map
     */
    public abstract HashMap<String, StrParserMethod> createParserMap();
}
