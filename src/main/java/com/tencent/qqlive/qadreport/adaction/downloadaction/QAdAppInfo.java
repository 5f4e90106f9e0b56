package com.tencent.qqlive.qadreport.adaction.downloadaction;

import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;

import java.io.Serializable;

/**
 * The app that an ad downloads: what the download service needs (package, url, name, icon, version)
 * and what its reports carry. It is stored as JSON, so it keeps plain fields.
 */
public class QAdAppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String packageName;
    public String downloadUrl;
    public String name;
    public String iconUrl;
    public int versionCode;
    public String channel;
    public String md5;
    public String via;
    /** Size in bytes, as text. */
    public String apkSize;
    public boolean saveToDB = true;
    public boolean downloadOnlyWifi;
    public boolean autoInstall = true;
    @QAdDownloadInfo.SceneType
    public int sceneType = QAdDownloadInfo.SceneType.UNKNOWN;
    @QAdDownloadInfo.ApkSource
    public int apkSource = QAdDownloadInfo.ApkSource.APP;
    public String reportKey;
    public String reportParams;
    public String extraParams;
    public String clickId;
    /** The VR report info of the click that started the download, as JSON. */
    public String vrReportInfo;
    /** The H5 page's download request, as JSON. */
    public String mH5JsonData;
    public SpaAdParam mSpaAdParam;
    public QAdDownloadInfo mDownloadInfo;

    @Override
    public String toString() {
        return "QAdAppInfo{packageName=" + packageName + ", downloadUrl=" + downloadUrl + ", name=" + name
                + ", versionCode=" + versionCode + "}";
    }
}
