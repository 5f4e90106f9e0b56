/*
 * Gets each event that dispatch in ReportCore has fully formatted.
 */
package com.tencent.qqlive.module.videoreport.common;

/**
 * 额外的事件接收者，每个上报的事件都交给它.
 */
public interface IReporter {
    void report(ReportEvent event);
}
