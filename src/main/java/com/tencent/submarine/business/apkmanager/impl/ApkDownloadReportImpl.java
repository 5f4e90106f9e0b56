/*
 * Forwards APK download report events to VideoReportUtils unchanged, with or without a parameter
 * map. This sends the apk manager's event reports through the app's shared user-event reporter.
 */
package com.tencent.submarine.business.apkmanager.impl;

import com.tencent.submarine.business.apkmanager.api.ApkDownloadReportApi;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;

public class ApkDownloadReportImpl implements ApkDownloadReportApi {

    @Override
    public void reportUserEvent(String eventName, HashMap<String, String> params) {
        VideoReportUtils.reportUserEvent(eventName, params);
    }


    @Override
    public void reportUserEvent(String eventName) {
        VideoReportUtils.reportUserEvent(eventName);
    }
}
