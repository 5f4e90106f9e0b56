package com.tencent.qqlive.qadreport.util;

import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.Map;

/**
 * Ad side entry to the VR (video report) SDK.
 */
public class QAdVideoReportUtils {

    /**
     * Reports an event that belongs to no element.
     */
    public static void reportEvent(String eventKey, Map<String, ?> params) {
        VideoReport.reportEvent(eventKey, params);
    }
}
