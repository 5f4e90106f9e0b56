package com.tencent.videolite.android.ad.impl;

import android.text.TextUtils;

import com.tencent.qqlive.apkdownload.listener.AdDownloadReportInfo;
import com.tencent.qqlive.apkdownload.listener.DownloadListenerMgr;
import com.tencent.qqlive.apkdownload.listener.StateCallback;
import com.tencent.videolite.android.ad.AdDownloadManager;
import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.action.handler.download.DownloadEventListener;
import com.tencent.videolite.android.ad.action.handler.download.ProgressListener;
import com.tencent.videolite.android.ad.action.handler.download.StatListener;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class AdActionHandler implements DownloadActionListener {

    @Override
    public void onStart(DownloadEventListener downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (downloadInfo.downloadType != 0) {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("extraParam", downloadInfo.extraParam);
            extraData.put("oid", downloadInfo.oid);
            String md5 = FileHasher.md5(downloadInfo.appName + downloadInfo.downloadState);
            if (TextUtils.isEmpty(md5)) {
                return;
            }
            ApkDownloadParams downloadParams =
                    ApkDownloadParams.newBuilder(downloadInfo.adId)
                            .setMd5(md5)
                            .setPackageName(downloadInfo.appName)
                            .setIconUrl(downloadInfo.extraParams)
                            .setVersionCode(downloadInfo.downloadState)
                            .setApkName(downloadInfo.pkgName)
                            .setExtraData(extraData)
                            .setAllowIgnoreNet(AppConfig.isAllowDownloadIgnoreNet())
                            .setInstallPolicy(ApkInstallPolicy.ALL)
                            .build();
            ApkMgrRegistry.getApkMgrApi().download(downloadParams);
        } else {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("extraParam", downloadInfo.extraParam);
            extraData.put("channel", downloadInfo.channel);
            AdDownloadReportInfo downloadReportInfo = new AdDownloadReportInfo.Builder()
                    .withAdId(downloadInfo.adId)
                    .withExtraParams(downloadInfo.extraParams)
                    .withDownloadState(downloadInfo.downloadState)
                    .withPkgName(downloadInfo.pkgName)
                    .withAppName(downloadInfo.appName)
                    .withSilent(true)
                    .withReport(AdReportConverter.toJceAdReport(downloadInfo.report))
                    .withExtraData(extraData)
                    .withClickTrackUrl(String.valueOf(downloadInfo.clickTrackId))
                    .withReportUrl(downloadInfo.reportUrl)
                    .build();
            AdDownloadManager.getInstance().startApkDownload(downloadReportInfo);
        }
    }

    @Override
    public void onFinish(DownloadEventListener downloadInfo) {
        ApkMgrRegistry.getApkMgrApi().cancel(downloadInfo.appName);
    }

    @Override
    public void onReport(final ProgressListener listener) {
        DownloadListenerMgr.getInstance().registerAdDownloadHandler(listener);
    }

    @Override
    public void onStartWithStats(DownloadEventListener downloadInfo, StatListener statListener) {
        if (downloadInfo == null) {
            return;
        }

        AdDownloadManager.getInstance().queryDownloadState(downloadInfo.appName,
                state -> AdDownloadManager.getInstance().queryDownloadProgress(downloadInfo.appName, (StateCallback) progress -> {
                    if (statListener != null) {
                        statListener.onStat(null, downloadInfo.appName, state, progress, null);
                    }
                }));
    }
}
