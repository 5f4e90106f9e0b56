/*
 * Starts ad APK downloads and looks up their state and progress through a single shared instance.
 * startApkDownload first caches the report fields for the app in AdEffectReportCache. It then
 * copies the report info into ApkDownloadParams and hands them to the APK manager from
 * ApkMgrRegistry. The two query methods reject an empty package name and otherwise pass the
 * callback to the manager held by DownloadManagerHolder.
 */
package com.tencent.videolite.android.ad;

import android.text.TextUtils;

import com.tencent.qqlive.adcache.AdEffectReportCache;
import com.tencent.qqlive.apkdownload.listener.AdDownloadReportInfo;
import com.tencent.qqlive.apkdownload.listener.DownloadManagerHolder;
import com.tencent.qqlive.apkdownload.listener.ProgressCallback;
import com.tencent.qqlive.apkdownload.listener.StateCallback;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;

public class AdDownloadManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lazy
     * locking.
     */
    private volatile static AdDownloadManager instance = new AdDownloadManager();

    public static AdDownloadManager getInstance() {
        return instance;
    }
    //直接调用apk下载功能的
    public void startApkDownload(AdDownloadReportInfo downloadInfo) {
        // 缓存汇报信息
        AdEffectReportCache.getInstance().cacheParams(downloadInfo.appName, downloadInfo.reportUrl, downloadInfo.clickTrackUrl, downloadInfo.sourceId, downloadInfo.sourceTag, downloadInfo.report,downloadInfo.exposureUrl,downloadInfo.sign);

        // 开始下载
        ApkInstallPolicy installPolic = ApkInstallPolicy.NONE;
        // Silent downloads get install policy ALL; every non-silent download keeps NONE.
        if (downloadInfo.silent)
            installPolic = ApkInstallPolicy.ALL;


        // 对packageName和versionName的拼接文件路径做hash
        String targetPath = FileHasher.md5String(downloadInfo.appName + downloadInfo.downloadState);
        if (TextUtils.isEmpty(targetPath))
            return;

        // Report fields are reused as download fields: appName becomes the package name,
        // extraParams the icon URL, downloadState the version code and pkgName the APK name.
        final ApkDownloadParams params = ApkDownloadParams.newBuilder(downloadInfo.adId)
                .setFileName(targetPath)
                .setPackageName(downloadInfo.appName)
                .setIconUrl(downloadInfo.extraParams)
                .setVersionCode(downloadInfo.downloadState)
                .setApkName(downloadInfo.pkgName)
                .putExtraMap(downloadInfo.extraData)
                .setInstallPolicy(installPolic)
                .setNeedIgnoreNetState(AppConfig.isAllowDownloadIgnoreNet())// 是否强制下载
                .build();
        ApkMgrRegistry.getApkMgrApi().addDownload(params);
    }
    //查询下载状态
    public void queryDownloadState(String packageName, final StateCallback cb) {
        // A null or empty name only logs and returns, so the callback is never invoked in that
        // case; queryDownloadProgress behaves the same.
        if(TextUtils.isEmpty(packageName)) {
            QAdLog.i("QAdDownloadManager", "queryApkDownloadState , packageName is null");
            return;
        }
        DownloadManagerHolder.getManager().queryState(packageName,cb);
    }
    //查询下载进度
    public void queryDownloadProgress(String packageName, final ProgressCallback cb) {
        if(TextUtils.isEmpty(packageName)) {
            QAdLog.i("QAdDownloadManager", "queryApkDownloadProgress , packageName is null");
            return;
        }
       DownloadManagerHolder.getManager().queryProgress(packageName,cb);
    }
}
