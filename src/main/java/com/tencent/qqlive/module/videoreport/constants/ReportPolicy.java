/*
 * All-or-none choice, stored per target through ReportCore.setReportPolicy.
 */
package com.tencent.qqlive.module.videoreport.constants;

/**
 * 元素上报策略.
 */
public enum ReportPolicy {
    REPORT_POLICY_ALL,
    REPORT_POLICY_NONE
}
