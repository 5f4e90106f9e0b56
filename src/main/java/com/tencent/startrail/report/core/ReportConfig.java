package com.tencent.startrail.report.core;

/**
 * Settings of the risk SDK's report core.
 */
public class ReportConfig {

    /**
     * The file the device-status collector reads; empty until the SDK is given one, and then
     * nothing is collected.
     */
    public static String devStatPath = "";

    /** Where the reports go. */
    public static String reportUrl = "https://trace.example/startrail/report";
}
