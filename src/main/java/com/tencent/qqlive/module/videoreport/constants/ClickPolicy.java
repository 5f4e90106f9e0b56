/*
 * REPORT_ALL lets ReportCore report clck for a clicked element; REPORT_NONE suppresses it.
 */
package com.tencent.qqlive.module.videoreport.constants;

/**
 * 元素点击上报策略.
 */
public enum ClickPolicy {
    REPORT_ALL,
    REPORT_NONE
}
