package com.tencent.qqlive.qadreport.universal.report.vr;

import java.util.Map;

/**
 * One video report of an ad's play: its event key and parameters.
 */
public interface IVRPlayReport {
    String getReportKey();

    Map<String, Object> getReportParams();
}
