/*
 * Reports whether a local template module was found, adding nothing to the base parameters beyond
 * its own report key.
 */
package com.tencent.qqlive.qadfeed.dynamic.report;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdDRInitFileCheckReport extends QAdDRInitBasicReport<QAdDRInitFileCheckReport> {
    private static final String REPORT_KEY = "adfunnel_dyn_local_module_check";


    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        return super.getReportParams();
    }

    @NonNull
    @Override
    public String getReportKey() {
        return REPORT_KEY;
    }
}
