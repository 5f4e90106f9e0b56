package com.tencent.qqlive.qadsplash.report.common;

import java.util.HashMap;

/**
 * Parameters shared by every splash report. Readers copy the map while holding its monitor.
 */
public class SplashCommonReportParams {

    private static final HashMap<String, String> sParams = new HashMap<>();

    public static HashMap<String, String> getParams() {
        return sParams;
    }
}
