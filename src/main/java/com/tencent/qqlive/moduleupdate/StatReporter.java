package com.tencent.qqlive.moduleupdate;

import android.content.Context;

/**
 * The update flow's reporter: each event is written to UpdateLogger, at the report level set from
 * the server config.
 */
public class StatReporter implements UpdateReporter {
    private Context context;
    private int reportLevel;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReportLevel(int reportLevel) {
        this.reportLevel = reportLevel;
    }

    @Override
    public void report(int errorCode, int errorType, int step, int subStep, String localVersion, String remoteVersion,
                       String moduleName, int speed) {
        UpdateLogger.log("StatReporter.java", 0, reportLevel, "ModuleUpdate",
                "report: code=" + errorCode + ", type=" + errorType + ", step=" + step + ", subStep=" + subStep
                        + ", localVersion=" + localVersion + ", remoteVersion=" + remoteVersion
                        + ", module=" + moduleName + ", speed=" + speed);
    }
}
