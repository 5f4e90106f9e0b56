/*
 * Reports each download stage of an ad's app twice: first through the superclass report, then as
 * an effect report built from the app's SpaAdParam. The single shared instance is created lazily,
 * and each stage call builds a fresh effect reporter. A null app sends nothing at all.
 */
package com.tencent.qqlive.qadreport.effectreport;

import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.apkeffect.ApkDownloadEffectReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The download reports of an ad's app: the user events of {@link ApkDownloadReporter}, and, when
 * the app carries the ad's {@link SpaAdParam}, the effect report of each stage (start, complete,
 * install).
 */
public class SpaAdApkDownloadReporter extends ApkDownloadReporter {
    /**
     * Volatile so that the double-checked lock below publishes a fully built instance to other
     * threads.
     */
    private static volatile SpaAdApkDownloadReporter sInstance;

    public static SpaAdApkDownloadReporter getInstance() {
        if (sInstance == null) {
            synchronized (SpaAdApkDownloadReporter.class) {
                if (sInstance == null) {
                    sInstance = new SpaAdApkDownloadReporter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void reportDownloadStart(QAdAppInfo appInfo, boolean isRedownload) {
        if (appInfo == null) {
            return;
        }
        // The superclass report runs even when the app has no ad parameters. The effect report
        // follows only when createEffectReporter returns a reporter.
        super.reportDownloadStart(appInfo, isRedownload);
        ApkDownloadEffectReporter reporter = createEffectReporter(appInfo);
        if (reporter != null) {
            reporter.reportStart();
        }
    }

    @Override
    public void reportDownloadComplete(QAdAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        super.reportDownloadComplete(appInfo);
        ApkDownloadEffectReporter reporter = createEffectReporter(appInfo);
        if (reporter != null) {
            reporter.reportFinish();
        }
    }

    @Override
    public void reportInstallComplete(QAdAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        super.reportInstallComplete(appInfo);
        ApkDownloadEffectReporter reporter = createEffectReporter(appInfo);
        if (reporter != null) {
            reporter.reportInstall();
        }
    }

    /**
     * Null when the app carries no ad parameters.
     */
    private static ApkDownloadEffectReporter createEffectReporter(QAdAppInfo appInfo) {
        // Apps downloaded outside an ad carry no SpaAdParam, so no effect report is sent for them.
        SpaAdParam param = appInfo.mSpaAdParam;
        if (param == null) {
            return null;
        }
        // Keys whose value is null are left out of the map rather than stored as null. "from" is
        // always present because it is an int; for example, from 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        putIfNotNull(params, "orderId", param.adId);
        putIfNotNull(params, "adPos", param.adPos);
        putIfNotNull(params, "clickId", param.clickId);
        putIfNotNull(params, "adReportKey", param.adReportKey);
        putIfNotNull(params, "adReportParams", param.adReportParam);
        // The effect url is added only when the ad report exists and its url is not null.
        if (param.adReport != null) {
            putIfNotNull(params, "effectReportUrl", param.adReport.url);
        }
        params.put("from", String.valueOf(param.from));
        return new ApkDownloadEffectReporter(params);
    }

    private static void putIfNotNull(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
