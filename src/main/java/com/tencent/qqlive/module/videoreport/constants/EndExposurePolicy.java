/*
 * Decides whether an element's imp_end is reported. ReportCore's default for new nodes is
 * REPORT_NONE.
 */
package com.tencent.qqlive.module.videoreport.constants;

/**
 * 元素曝光结束(imp_end)上报策略.
 */
public enum EndExposurePolicy {
    REPORT_ALL,
    REPORT_NONE
}
