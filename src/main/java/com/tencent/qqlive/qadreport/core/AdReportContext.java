/*
 * Holds what one report request needs: its key, the action configuration and the report info
 * object, each fixed at construction and read back through getters.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;

/**
 * 上报sdk中一次上报请求的上下文
 */

public class AdReportContext {

    private String reportKey;
    private ActionConfig action;
    private AdReportBase reportInfo;

    private String reportUrl;

    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Arguments are stored as given, with no null checks.
     */
    public AdReportContext(String reportKey, ActionConfig action, AdReportBase reportInfo) {
        this.reportKey = reportKey;
        this.action = action;
        this.reportInfo = reportInfo;
    }

    public ActionConfig getAction() {
        return action;
    }

    public AdReportBase getReportInfo() {
        return reportInfo;
    }
}
