/*
 * Constants for pendant reporting: an element field key, and ids that select per-element report
 * parameters.
 */
package com.tencent.qqlive.qadpendant;

/**
 * tag悬浮标的汇报常量类
 **/

public class PendantReportConstant {
    public static final String ELEMENT_LVTM = "element_lvtm";

    // 悬浮标元素定义
    public @interface ReportElementID{
        int PENDANT_TAG = 0;
        int PENDANT_CLOSE_ICON = 1;
    }
}
