/*
 * With REPORT_FIRST, ReportCore skips imp when the manager already has the node's unique exposure
 * id.
 */
package com.tencent.qqlive.module.videoreport.constants;

/**
 * 元素曝光上报策略：每次曝光都上报、只上报首次曝光、不上报.
 */
public enum ExposurePolicy {
    REPORT_ALL,
    REPORT_FIRST,
    REPORT_NONE
}
