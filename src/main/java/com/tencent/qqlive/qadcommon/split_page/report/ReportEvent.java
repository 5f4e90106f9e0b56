/*
 * Carries a type code, play offset, fail reason and type-specific payload.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

public class ReportEvent {
    public int eventType;
    public int timeOffset;
    public int failReason;
    public Object payload;
}
