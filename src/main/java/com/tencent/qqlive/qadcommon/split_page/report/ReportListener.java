/*
 * Callback that ReportDispatcher invokes with each dispatched event.
 */
package com.tencent.qqlive.qadcommon.split_page.report;

public interface ReportListener {
    public void onReport(ReportEvent event);
}
