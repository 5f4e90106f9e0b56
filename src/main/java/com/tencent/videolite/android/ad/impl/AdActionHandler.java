/*
 * Turns ad download events into queued downloads and progress queries. onStart picks a path by the
 * event's type: a non-zero type builds ApkDownloadParams for the APK manager, keyed by an MD5 of
 * the package name plus version code, while type 0 builds an AdDownloadReportInfo and hands it to
 * AdDownloadManager. onFinish cancels by package name in the APK manager, and onReport registers a
 * progress listener with DownloadListenerMgr. onStartWithStats chains a state query and a progress
 * query before reporting both to a StatListener.
 */
package com.tencent.videolite.android.ad.impl;

import android.text.TextUtils;

import com.tencent.qqlive.apkdownload.listener.AdDownloadReportInfo;
import com.tencent.qqlive.apkdownload.listener.DownloadListenerMgr;
import com.tencent.qqlive.apkdownload.listener.ProgressCallback;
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
        // Any non-zero type goes through the APK manager; only type 0 takes the ad download
        // manager path in the else branch.
        if (downloadInfo.type != 0) {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("extraParam", downloadInfo.reportQuery);
            extraData.put("oid", downloadInfo.orderId);
            // The hash is taken of the concatenated string, e.g. package "com.x" with version 12
            // hashes "com.x12", so a new version of the same package gets a different file key; an
            // empty hash stops the download from being queued.
            String md5 = FileHasher.md5String(downloadInfo.packageName + downloadInfo.versionCode);
            if (TextUtils.isEmpty(md5)) {
                return;
            }
            // The network-state bypass follows AppConfig at the moment of the call, and every
            // download from this branch uses ApkInstallPolicy.ALL.
            ApkDownloadParams downloadParams =
                    ApkDownloadParams.newBuilder(downloadInfo.downloadUrl)
                            .setFileMD5(md5)
                            .setPackageName(downloadInfo.packageName)
                            .setIconUrl(downloadInfo.appIconUrl)
                            .setVersionCode(downloadInfo.versionCode)
                            .setApkName(downloadInfo.appName)
                            .putExtraMap(extraData)
                            .setNeedIgnoreNetState(AppConfig.isAllowDownloadIgnoreNet())
                            .setInstallPolicy(ApkInstallPolicy.ALL)
                            .build();
            ApkMgrRegistry.getApkMgrApi().addDownload(downloadParams);
        } else {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("extraParam", downloadInfo.reportQuery);
            extraData.put("channel", downloadInfo.channelId);
            // Extra data here carries the channel id where the other branch carries the order id;
            // the protobuf report is converted to its JCE form first, and the download is always
            // marked silent.
            AdDownloadReportInfo downloadReportInfo = new AdDownloadReportInfo.Builder()
                    .withAdId(downloadInfo.downloadUrl)
                    .withExtraParams(downloadInfo.appIconUrl)
                    .withDownloadState(downloadInfo.versionCode)
                    .withPkgName(downloadInfo.appName)
                    .withAppName(downloadInfo.packageName)
                    .withSilent(true)
                    .withReport(AdReportConverter.toJceAdReport(downloadInfo.report))
                    .withExtraData(extraData)
                    .withClickTrackUrl(String.valueOf(downloadInfo.sourceType))
                    .withReportUrl(downloadInfo.reportKey)
                    .build();
            AdDownloadManager.getInstance().startApkDownload(downloadReportInfo);
        }
    }

    @Override
    public void onFinish(DownloadEventListener downloadInfo) {
        // downloadInfo must be non-null here, as there is no guard like the one in onStart.
        ApkMgrRegistry.getApkMgrApi().cancelDownload(downloadInfo.packageName);
    }

    @Override
    public void onReport(final ProgressListener listener) {
        // Only registers the listener; progress updates reach it later through
        // DownloadListenerMgr.
        DownloadListenerMgr.getInstance().registerAdDownloadHandler(listener);
    }

    @Override
    public void onStartWithStats(DownloadEventListener downloadInfo, StatListener statListener) {
        if (downloadInfo == null) {
            return;
        }

        // The progress query starts only inside the state callback, so the StatListener gets a
        // state and progress pair for the same package; the explicit cast fixes the lambda's
        // target type, and with a null statListener both queries still run but nothing is
        // reported.
        AdDownloadManager.getInstance().queryDownloadState(downloadInfo.packageName,
                state -> AdDownloadManager.getInstance().queryDownloadProgress(downloadInfo.packageName, (ProgressCallback) progress -> {
                    if (statListener != null) {
                        statListener.onStat(null, downloadInfo.packageName, state, progress, null);
                    }
                }));
    }
}
