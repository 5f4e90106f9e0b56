/*
 * Wrappers around the VideoReport SDK for tagging Activities, Fragments, Views or other objects
 * with element ids, parameters and report policies. They also include helpers that build or read
 * parameter maps. Most setters return silently on a null target, while setElementIdUnchecked
 * passes it straight through.
 */
package com.tencent.videolite.android.videoreport;

import android.view.View;

import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.ElementParams;
import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.HashMap;
import java.util.Map;

public class VideoReportUtils {

    /**
     * add to report in one call
     */
    public static void report(Object param, String eleID, Map<String, ?> params) {
        // The id is set before the params. Each call checks for null itself, so a null param skips
        // both.
        setElementId(param, eleID);
        setElementParams(param, params);
    }

    /**
     * 设置元素 ID，对象为空时不处理
     *
     * @param data 当前Activity、Fragment、View，或者其他对应的对象。
     * @param eleID ID的字符串值。
     */
    public static void setElementId(Object data, String eleID) {
        if (data == null) {
            return;
        }
        VideoReport.setElementId(data, eleID);
    }

    /**
     * 设置元素参数，对象为空时不处理
     *
     * @param data 当前Activity、Fragment、View，或者其他对应的对象。
     * @param params 上报参数。
     */
    public static void setElementParams(Object data, Map<String, ?> params) {
        if (data == null) {
            return;
        }
        VideoReport.setElementParams(data, params);
    }

    /**
     * 设置元素 ID，不检查对象是否为空
     *
     * @param data 当前Activity、Fragment、View，或者其他对应的对象。
     * @param eleID ID的字符串值。
     */
    public static void setElementIdUnchecked(Object data, String eleID) {
        // There is no null check here, unlike setElementId().
        VideoReport.setElementId(data, eleID);
    }

    /**
     * 设置包装后的上报参数，对象为空时不处理
     *
     * @param data 当前Activity、Fragment、View，或者其他对应的对象。
     * @param params 上报参数。
     */
    public static void setElementParamsWrapped(Object data, Map<String, ?> params) {
        if (data == null) {
            return;
        }
        // Unlike setElementParams, the map is wrapped in ElementParams and passed to
        // VideoReport.setParams.
        VideoReport.setParams(data, new ElementParams(params));
    }

    private static void applyReportPolicy(Object data, ReportPolicy reportPolicy) {
        // A null target or a null policy is ignored, and VideoReport is not called.
        if (data == null || reportPolicy == null) {
            return;
        }
        VideoReport.setReportPolicy(data, reportPolicy);
    }

    /**
     * 设置上报策略为 REPORT_POLICY_NONE
     *
     * @param data 当前Activity、Fragment、View，或者其他对应的对象。
     */
    public static void setReportPolicyNone(Object data) {
        applyReportPolicy(data, ReportPolicy.REPORT_POLICY_NONE);
    }

    /**
     * Reads the varargs as key, value pairs and drops a trailing unpaired key: ("a","1","b") gives
     * {a=1}. A null array or fewer than two strings returns null, not an empty map. A repeated key
     * keeps its last value.
     */
    public static Map<String, Object> buildParamMap(String... vars) {
        if (vars == null || vars.length < 2) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // For 5 strings, pairCount is 2 and pairItemCount is 4, so the loop runs with i = 0 and 2.
        int pairCount = vars.length / 2;
        int pairItemCount = pairCount * 2;
        for (int i = 0; i < pairItemCount; i += 2) {
            map.put(vars[i], vars[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> getElementParams(View view) {
        if (view == null) {
            return null;
        }
        // Returns whatever VideoReport.getElementInfo gives for this view; a null view returns
        // null.
        return VideoReport.getElementInfo(view);
    }

    public static Map<String, Object> getElementParamsDetailed(View view) {
        if (view == null) {
            return null;
        }
        // Same null rule as getElementParams, but the data comes from
        // VideoReport.viewTreeParamsForView.
        return VideoReport.viewTreeParamsForView(view);
    }

}
