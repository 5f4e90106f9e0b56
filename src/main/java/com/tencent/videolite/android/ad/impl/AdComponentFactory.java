/*
 * Supplies each ad component by constructing a new implementation object on every call, so calling
 * a getter twice yields two separate instances. The factory holds no state and caches nothing.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.api.AdComponents;
import com.tencent.videolite.android.ad.api.AdDataCallback;
import com.tencent.videolite.android.ad.api.AdDeviceInfo;
import com.tencent.videolite.android.ad.api.AdEnvironment;
import com.tencent.videolite.android.ad.api.AdItem;
import com.tencent.videolite.android.ad.api.AdMarker;
import com.tencent.videolite.android.ad.api.AdReporter;
import com.tencent.videolite.android.ad.report.ReportCallback;

public class AdComponentFactory implements AdComponents {

    @Override
    public AdDeviceInfo getDeviceInfo() {
        return new AdSettingsProvider();
    }

    @Override
    public AdReporter getReporter() {
        return new AdLandingPageLauncher();
    }

    @Override
    public DownloadActionListener getActionHandler() {
        return new AdActionHandler();
    }

    @Override
    public AdDataCallback getAdSource() {
        return new AdWechatConfigProvider();
    }

    @Override
    public AdEnvironment getEnvironment() {
        return new AdReportUrlProvider();
    }

    @Override
    public AdItem getItem() {
        return new AdCommonInfoProvider();
    }

    @Override
    public AdMarker getMarker() {
        // The marker is AdEmptyConfigImpl, which adds no members beyond what AdMarker itself
        // declares.
        return new AdEmptyConfigImpl();
    }

    @Override
    public ReportCallback getReportInfo() {
        // Report events go to AdReportEventLogger, which logs them and forwards them to
        // StatReporter.
        return new AdReportEventLogger();
    }
}
