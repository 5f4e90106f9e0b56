package com.tencent.videolite.android.ad.action.handler.download;

import com.tencent.qqlive.protocol.pb.AdReport;

/**
 * An ad's app download as the download handlers fill it in and hand it to AdSettings' action
 * handler (DownloadActionListener.onStart), which starts the download or queries its state.
 */
public class DownloadEventListener {
    public String orderId;
    public String packageName;
    public String downloadUrl;
    public String appName;
    public String appIconUrl;
    public Boolean autoInstall;
    public int versionCode;
    public String channelId;
    public String reportQuery;
    public String reportKey;
    public int sourceType;
    public AdReport report;
    /**
     * 0 downloads through the ad download manager; any other value through the app's APK manager.
     */
    public int type;
}
