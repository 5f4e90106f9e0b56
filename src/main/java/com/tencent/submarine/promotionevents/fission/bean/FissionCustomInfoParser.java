package com.tencent.submarine.promotionevents.fission.bean;

import androidx.annotation.Nullable;

import com.tencent.submariene.data.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the optional next-action button settings from the custom info map of a bind result.
 */
public class FissionCustomInfoParser {
    public static final String CUSTOM_NEXT_ACTION_BUTTON_TITLE = "custom_next_action_button_title";
    public static final String CUSTOM_NEXT_ACTION_BUTTON_ACTION = "custom_next_action_button_action";
    public static final String CUSTOM_NEXT_ACTION_BUTTON_PARAM = "custom_next_action_button_param";
    public static final String CUSTOM_NEXT_ACTION_BUTTON_PARAM_VALUE = "custom_next_action_button_param_value";
    public static final String CUSTOM_NEXT_ACTION_BUTTON_EID = "custom_next_action_button_eid";

    /**
     * 从自定义信息 map 表中，解析出当前按钮要跳转的地址
     *
     * @param customInfo 自定义信息 map 表
     * @return 要跳转到的地址的 Action 实例
     */
    public Action parseButtonActionFromCustomInfo(@Nullable Map<String, String> customInfo) {
        // A null map gives null. A map without the action key still gives an Action, but its url
        // is null.
        if (customInfo != null) {
            String url = customInfo.get(CUSTOM_NEXT_ACTION_BUTTON_ACTION);
            Action action = new Action();
            action.url = url;
            return action;
        }
        return null;
    }

    /**
     * 从自定义信息 map 表中，解析出当前按钮的 eid 上报信息
     *
     * @param customInfo 自定义信息 map 表
     * @return 当前按钮的 eid 上报信息
     */
    public String parseButtonReportId(@Nullable Map<String, String> customInfo) {
        // Returns "" only for a null map. A map that lacks the key gives null, and the same holds
        // for the other single-value parsers here.
        return customInfo != null ? customInfo.get(CUSTOM_NEXT_ACTION_BUTTON_EID) : "";
    }

    /**
     * 从自定义信息 map 表中，解析出当前按钮的埋点上报参数值（参数的 key 在 {@link #parseButtonReportParams(Map)} 函数中解析）。
     *
     * @param customInfo 自定义信息 map 表
     * @return 当前按钮的埋点上报参数值
     */
    public String parseButtonReportParamValue(@Nullable Map<String, String> customInfo) {
        return customInfo != null ? customInfo.get(CUSTOM_NEXT_ACTION_BUTTON_PARAM_VALUE) : "";
    }

    /**
     * 从自定义信息 map 表中，解析出当前按钮的埋点上报参数表。
     * 返回的 map 表中最多只有一项。
     *
     * @param customInfo 自定义信息 map 表
     * @return 当前按钮埋点上报参数表
     */
    public Map<String, String> parseButtonReportParams(@Nullable Map<String, String> customInfo) {
        // Holds at most one entry: the configured parameter key mapped to its value.
        Map<String, String> map = new HashMap<>(1);
        if (customInfo != null) {
            String customInfoParamKey = customInfo.get(CUSTOM_NEXT_ACTION_BUTTON_PARAM);
            // Without a parameter key there is nothing to report, so the map stays empty.
            if (customInfoParamKey == null) {
                return map;
            }
            String customInfoParamValue = parseButtonReportParamValue(customInfo);
            // A missing value is stored as "". For example, key "type" with no value gives
            // {type=""}.
            map.put(customInfoParamKey, customInfoParamValue != null ? customInfoParamValue : "");
        }
        return map;
    }

    /**
     * 从自定义信息 map 表中，解析出当前按钮的提示文本
     *
     * @param customInfo 自定义信息 map 表
     * @return 提示文本
     */
    public String parseButtonTextFromCustomInfo(@Nullable Map<String, String> customInfo) {
        return customInfo != null ? customInfo.get(CUSTOM_NEXT_ACTION_BUTTON_TITLE) : "";
    }
}
