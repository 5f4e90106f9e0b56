/*
 * Bridges APK download operations between callers that use the
 * IApkDownloadListener/IQueryApkDownloadInfo callbacks and either a registered
 * QADDownloadServiceBase or, failing that, the QADUtilsConfig service handler. On the service path
 * the adapter converts data in both directions. It packs report arguments into a SpaAdParam on the
 * app info before starting a download, wraps package-name lists into QAdAppInfo objects, maps
 * task-state enums to integer codes for query callbacks, and flattens progress and state objects
 * into argument lists for listeners. Download listeners follow a bridge pattern: one listener is
 * installed in the base once and fans events out to the callers kept in sListenerMgr.
 */
package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadInfo;
import com.tencent.qqlive.bridge.info.download.QADApkDownloadTaskState;
import com.tencent.qqlive.bridge.info.download.QADApkQueryParams;
import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadInfoCallback;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadListener;
import com.tencent.qqlive.bridge.service.QADDownloadServiceBase;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.ArrayList;
import java.util.List;

public final class QADDownloadServiceAdapter {

    /**
     * Callers registered while a base service exists; they are notified only through sListener.
     */
    private static ListenerMgr<IApkDownloadListener> sListenerMgr = new ListenerMgr<>();
    /**
     * Single bridge registered with the base on the first registerApkDownloadListener call that
     * finds a base.
     */
    private static IQADApkDownloadListener sListener;

    /**
     * Only the base service can answer; there is no handler fallback, so null is returned without
     * one.
     */
    public static QAdAppInfo getDownloadAppInfo(String packageName) {
        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            return base.getDownloadAppInfo(packageName);
        }
        return null;
    }

    public static ArrayList<QAdAppInfo> getInstalledApkList() {
        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // The base yields bare package names, which are wrapped here; the handler path already
            // returns QAdAppInfo objects.
            return transferApkPackageList(base.getInstalledApkList());
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getInstalledApkList();
        }
        // With no source an empty list is returned, never null.
        return new ArrayList<>(0);
    }

    /**
     * Translates a task state into the integer code passed to IQueryApkDownloadInfo, and any state
     * not listed yields 0. The state must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    private static int getQueryTaskState(QADApkDownloadTaskState state) {
        switch (state) {
            case TASK_DOWNLOADING:
                return 2;
            case TASK_PAUSED:
                return 5;
            case TASK_SUCCEED:
                return 4;
            case TASK_FAILED:
                return 3;
            case TASK_APK_INSTALLED:
                return 6;
            case TASK_WAITING:
                return 1;
            case TASK_WAITING_WIFI:
                return 11;
            case TASK_DELETE:
                return 7;
            case TASK_NO_NETWORK:
                return 10;
            default:
                return 0;
        }
    }

    public static void pauseDownloadApk(QAdAppInfo adAppInfo, String qadReportKey, int qadRptExtraString, AdReport qadReportInfo) {
        if (adAppInfo == null) {
            return;
        }
        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // On the service path only adAppInfo is forwarded; the report key, extra value and
            // report are used only by the handler's pauseAd.
            base.pauseDownloadApk(adAppInfo);
            return;
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().pauseAd(adAppInfo, qadReportKey, qadRptExtraString, qadReportInfo);
        }
    }

    public static void queryApkDownload(String url, String pkgName, int actionLevel, IQueryApkDownloadInfo queryApkDownloadInfo) {
        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // The query arguments are wrapped into a QADApkQueryParams, and the structured answer
            // is unpacked into the five-argument callback.
            base.queryApkDownloadInfo(new QADApkQueryParams(url, pkgName, actionLevel), new IQADApkDownloadInfoCallback() {
                @Override
                public void onGetApkDownloadInfo(QADApkDownloadInfo info) {
                    // A null answer is dropped, so queryApkDownloadInfo is not called at all in
                    // that case.
                    if (info == null) {
                        return;
                    }
                    queryApkDownloadInfo.onGetApkDownloadInfo(
                            info.getDownloadUrl(),
                            info.getPackageName(),
                            getQueryTaskState(info.getDownloadTaskState()),
                            info.getProgress(),
                            info.getSavePath());
                }
            });
            return;
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().queryApkDownload(url, pkgName, actionLevel, queryApkDownloadInfo);
        }
    }

    public static void registerApkDownloadListener(IApkDownloadListener apkDownloadListener) {
        if (apkDownloadListener == null) {
            return;
        }

        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // The bridge is installed before the caller is added, so its events are relayed from
            // the first registration.
            registerSListener(base);
            sListenerMgr.register(apkDownloadListener);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().registerApkDownloadListener(apkDownloadListener);
        }
    }

    /**
     * Synchronized together with the null check so concurrent first registrations create one
     * bridge; only the first base passed here receives it.
     */
    private synchronized static void registerSListener(QADDownloadServiceBase base) {
        if (sListener != null) {
            return;
        }
        sListener = new IQADApkDownloadListener() {
            @Override
            public void onDownloadTaskProgressChanged(QADProgressInfo downloadTaskProgressInfo) {
                // Null progress or state objects are dropped before any listener is notified.
                if (downloadTaskProgressInfo == null) {
                    return;
                }
                sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IApkDownloadListener>() {
                    @Override
                    public void onNotify(IApkDownloadListener listener) {
                        listener.onDownloadTaskProgressChanged(downloadTaskProgressInfo.getDownloadUrl(), downloadTaskProgressInfo.getPackageName(),
                                downloadTaskProgressInfo.getProgress());
                    }
                });
            }

            @Override
            public void onDownloadTaskStateChanged(QADStateInfo downloadTaskStateInfo) {
                if (downloadTaskStateInfo == null) {
                    return;
                }
                sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IApkDownloadListener>() {
                    @Override
                    public void onNotify(IApkDownloadListener listener) {
                        // Listeners receive the UI state from getUiState(), not the task-state
                        // code that queries use.
                        listener.onDownloadTaskStateChanged(downloadTaskStateInfo.getDownloadUrl(), downloadTaskStateInfo.getPackageName(),
                                downloadTaskStateInfo.getUiState(), downloadTaskStateInfo.getErrCode(),
                                downloadTaskStateInfo.getErrMsg(), downloadTaskStateInfo.getSavePath());
                    }
                });
            }
        };
        base.registerApkDownloadListener(sListener);
    }

    public static void startDownloadApk(QAdAppInfo adAppInfo, String qadReportKey, int qadRptExtraString, AdReport qadReportInfo) {
        if (adAppInfo == null) {
            return;
        }
        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // The caller's adAppInfo is modified: any existing mSpaAdParam is replaced by one
            // holding qadReportKey as clickId, qadRptExtraString as from, and the report.
            adAppInfo.mSpaAdParam = new SpaAdParam();
            adAppInfo.mSpaAdParam.clickId = qadReportKey;
            adAppInfo.mSpaAdParam.from = qadRptExtraString;
            adAppInfo.mSpaAdParam.adReport = qadReportInfo;
            base.startDownloadApk(adAppInfo);
            return;
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().downloadSpaAd(adAppInfo, qadReportKey, qadRptExtraString, qadReportInfo);
        }
    }

    /**
     * packageNames must be non-null because the for-each loop dereferences it; an empty list
     * yields an empty result.
     */
    private static ArrayList<QAdAppInfo> transferApkPackageList(List<String> packageNames) {
        ArrayList<QAdAppInfo> results = new ArrayList<>();
        for (String packageName : packageNames) {
            QAdAppInfo appInfo = new QAdAppInfo();
            appInfo.packageName = packageName;
            results.add(appInfo);
        }
        return results;
    }

    public static void unregisterApkDownloadListener(IApkDownloadListener apkDownloadListener) {
        if (apkDownloadListener == null) {
            return;
        }

        QADDownloadServiceBase base = QADServiceManager.shareInstance().getService(QADDownloadServiceBase.class);
        if (base != null) {
            // Only the local list changes; the bridge stays registered with the base.
            sListenerMgr.unregister(apkDownloadListener);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().unregisterApkDownloadListener(apkDownloadListener);
        }
    }
}
