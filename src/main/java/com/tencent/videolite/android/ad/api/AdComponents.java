/*
 * Gives other modules one entry point to the ad component's collaborators: device info, reporter,
 * download action listener, data source, environment, current item, marker and report callback.
 */
package com.tencent.videolite.android.ad.api;

import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.report.ReportCallback;

/**
 * 广告组件可被外部组件/模块交互的API
 * 主要包含汇报、角标等
 */
public interface AdComponents {

    AdDeviceInfo getDeviceInfo();

    AdReporter getReporter();

    DownloadActionListener getActionHandler();

    AdDataCallback getAdSource();

    AdEnvironment getEnvironment();

    AdItem getItem();

    AdMarker getMarker();

    ReportCallback getReportInfo();

}
