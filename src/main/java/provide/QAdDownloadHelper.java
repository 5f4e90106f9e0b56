/*
 * Bridges ad download requests to the app's APK manager and relays the manager's download events
 * back to registered ad listeners. Start, pause and query calls strip query parameters from the
 * download URL so it matches the record key the manager stores. registerApkCallback installs one
 * shared ApkStateCallback that fans progress, state and removal events out to every listener in
 * downloadListeners. Report listeners also receive the QAdAppInfo that startDownload or
 * startOrPause cached by package name, so a download must be started through this class before its
 * report callbacks can fire.
 */
package provide;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdDownloadInfo;
import com.tencent.qqlive.qadreport.effectreport.IQAdApkReportListener;
import com.tencent.qqlive.qadreport.effectreport.SpaAdParam;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkInstallPolicy;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkSingleRecordCallback;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;
import com.tencent.submarine.business.webview.ad.H5JsApiDownloadUtil;

import java.util.HashMap;

// 下载监听管理器
public class QAdDownloadHelper {
    /**
     * Every registered listener receives each progress, state and removal event; addListener also
     * ensures the manager callback is registered.
     */
    public final ListenerMgr<IApkDownloadListener> downloadListeners = new ListenerMgr<>();
    /**
     * Stays null until the first registerApkCallback call; its non-null value is what keeps the
     * callback from being registered twice.
     */
    public ApkStateCallback stateCallback = null;

    /**
     * Created lazily by the cache accessors below, so it may be null until one of them runs.
     */
    public AppInfoStore appInfoCache = null;

    public QAdDownloadHelper(Application application) {
    }

    /**
     * Answers through the callback, not a return value; with a null callback nothing is done.
     */
    public void queryDownloadInfo(String url, String pkgName, int from, IQueryApkDownloadInfo callback) {
        String urlWithoutParams = H5JsApiDownloadUtil.getUrlWithoutParams(url);
        if (callback == null) {
            return;
        }
        // An installed package short-circuits the manager query and reports state 6 with progress
        // 0 and no file path.
        if (ApkMgrServer.get().isInstalled(pkgName)) {
            callback.onGetApkDownloadInfo(url, pkgName, 6, 0, null);
            return;
        }
        // The record is looked up by the stripped URL; if no record or no download params come
        // back, the callback is never invoked.
        ApkMgrServer.get().query(urlWithoutParams, new ApkSingleRecordCallback() {
            @Override
            public void onResult(ApkRecord apkRecord) {
                if (apkRecord == null) {
                    return;
                }

                ApkDownloadParams params = apkRecord.downloadParams;
                if (params == null) {
                    return;
                }

                DownloadStateV2 state = apkRecord.downloadState;
                // Percentage from bytes, e.g. 30 of 120 bytes gives 25.0.
                float progress = params.getDownloadedFileSize() * 100.0f / params.totalFileSize();
                int uiState = getUiState(state, pkgName, apkRecord);
                callback.onGetApkDownloadInfo(params.downloadUrl(), params.pkgName(), uiState, progress, params.filePath());
            }
        });
    }

    /**
     * Idempotent: addListener calls this for every new listener, but only the first call creates
     * and registers the callback.
     */
    public final void registerApkCallback() {
        if (stateCallback != null) {
            return;
        }

        stateCallback = new ApkStateCallback(true) {
            @Override
            public void onApkRemoved(String pkgName) {
                super.onApkRemoved(pkgName);
                QAdLog.i("QAdDownloadHelper", "onApkRemoved pkgName=" + pkgName);
                // Removal is relayed to every listener through notifyRemoved, which carries only
                // the package name.
                downloadListeners.startNotify(listener -> {
                    notifyRemoved(pkgName, listener);
                });
            }

            @Override
            public void onProgress(String pkgName, long downloaded, long currFileSize, long totalFileSize) {
                super.onProgress(pkgName, downloaded, currFileSize, totalFileSize);
                // The manager reports progress by package name, so the full record is fetched
                // synchronously to obtain the download URL that listeners expect.
                DownloadV2Record record = DownloadMgrServer.get(ApkDownloadParams.class).syncQuery(pkgName);
                if (record == null || !(record.downloadParams instanceof ApkDownloadParams)) {
                    return;
                }
                ApkDownloadParams apkParams = (ApkDownloadParams)record.downloadParams;
                // Computed once and shared by all listeners; e.g. 512 of 2048 bytes gives 25.0.
                float progress = downloaded*100.0f / totalFileSize;
                downloadListeners.startNotify(new ListenerMgr.INotifyCallback<IApkDownloadListener>() {
                    @Override
                    public void onNotify(IApkDownloadListener listener) {
                        // 将进度传给广告方
                        listener.onDownloadTaskProgressChanged(apkParams.downloadUrl(), apkParams.pkgName(), progress);
                    }
                });
            }

            @Override
            public void onUpdateState(DownloadStateV2 state, DownloadErrorCode errorCode, @NonNull ApkRecord record) {
                super.onUpdateState(state, errorCode, record);
                // A task that failed with an execution exception has its manager record deleted
                // before listeners are told.
                if(errorCode == DownloadErrorCode.EXECUTE_TASK_EXCEPTION) {
                    ApkMgrServer.get().delete(record.key);
                }
                // A null error code is reported as SUCCESS so that its value and message can be
                // read inside the notify loop.
                final DownloadErrorCode finalErrorCode = errorCode == null?DownloadErrorCode.SUCCESS:errorCode;
                QAdLog.d( "QAdDownloadHelper", "ApkStateCallback onUpdateState " + state.toString());
                downloadListeners.startNotify(new ListenerMgr.INotifyCallback<IApkDownloadListener>() {
                    @Override
                    public void onNotify(IApkDownloadListener listener) {
                        QAdLog.d( "QAdDownloadHelper", "ApkStateCallback onNotify onUpdateState");
                        ApkDownloadParams params = record.downloadParams;
                        if (params == null) {
                            return;
                        }

                        // Listeners get the state from H5JsApiDownloadUtil, not from getUiState in
                        // this class.
                        int uiState = H5JsApiDownloadUtil.transferDownloadUIState(state, params.pkgName(), record);
                        listener.onDownloadTaskStateChanged(params.downloadUrl(), params.pkgName(),
                                uiState, finalErrorCode.value, finalErrorCode.msg, params.filePath());

                        // Runs once per listener after the state change, and only does work for
                        // report listeners.
                        notifyReportListener(record, state, listener);
                    }
                });

            }
        };
        // Set before registration so the manager sees it from the first event.
        stateCallback.isListenBatch = true;
        ApkMgrServer.get().registerCallback(stateCallback);
    }

    /**
     * Fills the cached app info's download details from the record and fires the report event that
     * matches the state; it returns early for non-report listeners, missing params, no cached app
     * info, or app info without download info.
     */
    public final void notifyReportListener(ApkRecord record, DownloadStateV2 state, IApkDownloadListener listener) {
        if (!(listener instanceof IQAdApkReportListener)) {
            return;
        }

        IQAdApkReportListener reportListener = (IQAdApkReportListener) listener;
        ApkDownloadParams params = record.downloadParams;
        if (params == null) {
            return;
        }
        // Found only if startDownload or startOrPause saved it for this package.
        QAdAppInfo appInfo = getAppInfo(params.pkgName());
        if (appInfo == null) {
            QAdLog.e("QAdDownloadHelper", params.pkgName() + " QAdAppInfo == null");
            return ;
        }
        QAdDownloadInfo downloadInfo = appInfo.mDownloadInfo;
        if (downloadInfo == null) {
            return;
        }
        downloadInfo.mDownloadPath = params.filePath();
        // 首次添加下载任务：首次添加则需要上报开始下载
        downloadInfo.mFirstAddTask = (state == DownloadStateV2.FIRST_DOWNLOADING);
        // 是否预下载安装包
        downloadInfo.mPreDownload = record.preDownload;
        // 是否首次下载安装
        downloadInfo.mFirstInstall = record.firstInstall;
        reportListener.setAppInfo(appInfo);

        // DELETE drops the cached app info, so later events for this package stop at the null
        // check above until it is saved again; install completion is reported only when the record
        // was deleted after installing.
        if (state == DownloadStateV2.DELETE) {
            removeAppInfo(appInfo.packageName);
            if (record.deleteAfterInstalled) { //安装后删除才上报
                reportListener.onInstallComplete();
            }
        } else if (state == DownloadStateV2.FIRST_DOWNLOADING) {
            // FIRST_DOWNLOADING reports a start with true and DOWNLOADING with false; other
            // states, such as pause or error, fire no report event.
            reportListener.onDownloadStart(true);
        } else if (state == DownloadStateV2.DOWNLOADING) {
            reportListener.onDownloadStart(false);
        } else if (DownloadStateV2.FINISH == state) {
            reportListener.onDownloadComplete();
        }

    }

    private static void notifyRemoved(String pkgName, IApkDownloadListener listener) {
        // Only the package name is known here, so URL, message and path are empty and the error
        // code is 0.
        listener.onDownloadTaskStateChanged("", pkgName, 12, 0, "", "");
    }

    public void addListener(IApkDownloadListener listener) {
        if (listener == null) {
            return;
        }
        downloadListeners.register(listener);
        registerApkCallback();
    }

    public void removeListener(IApkDownloadListener listener) {
        downloadListeners.unregister(listener);
    }

    /**
     * Binds report parameters first so the cached app info carries them when state callbacks
     * arrive.
     */
    public void startDownload(QAdAppInfo appInfo, String reportParams, int reportScene, AdReport adReport) {
        if (appInfo == null) {
            return;
        }
        bindSpaAdParam(appInfo, reportParams, reportScene, adReport);
        HashMap<String, Object> extraMap = new HashMap<>();
        // The H5 JSON data travels with the task under this key in the extra map.
        extraMap.put("download_info_extra_map", appInfo.mH5JsonData);

        ApkDownloadParams.Builder builder = new ApkDownloadParams.Builder()
                .apkName(appInfo.name)
                .pkgName(appInfo.packageName)
                .versionCode(appInfo.versionCode)
                .icon(appInfo.iconUrl)
                .fileName(appInfo.packageName)
                .extraMap(extraMap)
                // 下完成即开始安装
                .installPolicy(ApkInstallPolicy.ALL)
                // 移动网络下可以直接下载
                .ignoreNetState(true);
        // Set directly on the builder after the chain; the stripped URL is the key that
        // pauseDownload and startOrPause use to pause.
        builder.mUrl = H5JsApiDownloadUtil.getUrlWithoutParams(appInfo.downloadUrl);
        ApkDownloadParams params = builder.build();

        // The app info is cached only after start is called; a state event that arrives before
        // saveAppInfo finds nothing in the cache.
        ApkMgrServer.get().start(params);
        // 保存一份AppInfo，用于下载状态监听回调时使用
        saveAppInfo(appInfo);
    }

    /**
     * Unlike startDownload, this does not bind report parameters; it only resets the download info
     * before starting or pausing.
     */
    public void startOrPause(QAdAppInfo appInfo, boolean autoInstall, boolean pause) {
        if (appInfo == null) {
            return;
        }
        // Replaces any earlier download info, so report flags set by previous events are lost.
        initDownloadInfo(appInfo);
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("download_info_extra_map", appInfo.mH5JsonData);

        // e.g. autoInstall false gives NONE, so the finished APK is not installed automatically.
        ApkInstallPolicy installPolicy = autoInstall?ApkInstallPolicy.ALL:ApkInstallPolicy.NONE;
        ApkDownloadParams.Builder builder = new ApkDownloadParams.Builder()
                .apkName(appInfo.name)
                .pkgName(appInfo.packageName)
                .versionCode(appInfo.versionCode)
                .icon(appInfo.iconUrl)
                .fileName(appInfo.packageName)
                .extraMap(extraMap)
                // 下完成安装策略
                .installPolicy(installPolicy)
                // 移动网络下可以直接下载
                .ignoreNetState(true);
        builder.mUrl = H5JsApiDownloadUtil.getUrlWithoutParams(appInfo.downloadUrl);
        ApkDownloadParams params = builder.build();
        // Params are built in both cases, but a pause needs only the stripped URL.
        if (pause) {
            ApkMgrServer.get().pause(builder.mUrl);
        } else {
            ApkMgrServer.get().start(params);
        }
        // 保存一份AppInfo，用于下载状态监听回调时使用
        saveAppInfo(appInfo);
    }

    public void pauseDownload(QAdAppInfo appInfo, String reportParams, int reportScene, AdReport adReport) {
        if (appInfo == null) {
            return;
        }
        // Uses the same stripped URL as start, so it addresses the same record.
        ApkMgrServer.get().pause(H5JsApiDownloadUtil.getUrlWithoutParams(appInfo.downloadUrl));
    }

    /**
     * Report parameters are attached only once: an existing SpaAdParam is kept, and a scene of
     * zero or less attaches none.
     */
    public final void bindSpaAdParam(QAdAppInfo appInfo, String reportParams, int reportScene, AdReport adReport) {
        if (appInfo == null) {
            return;
        }
        // 绑定上报参数
        if (appInfo.mSpaAdParam == null && reportScene > 0) {
            SpaAdParam spaAdParam = new SpaAdParam();
            spaAdParam.clickId = reportParams;
            spaAdParam.from = reportScene;
            spaAdParam.adReport = adReport;
            appInfo.mSpaAdParam = spaAdParam;
        }
        // Runs whether or not parameters were bound, so download info is always fresh after this
        // call.
        initDownloadInfo(appInfo);
    }

    public final void initDownloadInfo(QAdAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        // A new object each time, with the download route set to 0.
        QAdDownloadInfo downloadInfo = new QAdDownloadInfo();
        downloadInfo.mDownloadRoute = 0;
        appInfo.mDownloadInfo = downloadInfo;
    }

    // 将下载状态转换为UI状态，已安装时优先返回已安装状态
    public static int getUiState(DownloadStateV2 state, String pkgName, ApkRecord record) {
        // A DELETE after install returns 6 immediately, before the switch and the install check.
        if (state == DownloadStateV2.DELETE) {
            if (record != null && record.deleteAfterInstalled) {
                return 6;
            }
        }

        int uiState;
        switch (state) {
            case QUEUE_WAITING:
            case PREPARE:
                uiState = 1;
                break;

            case FIRST_DOWNLOADING:
            case DOWNLOADING:
                uiState = 2;
                break;

            case ERROR:
                uiState = 3;
                break;

            case PAUSE_WAIT_FOR_WIFI:
                uiState = 11;
                break;

            case PAUSE_BY_USER:
                uiState = 5;
                break;

            case FINISH:
                uiState = 4;
                break;

            case DELETE:
                uiState = 7;
                break;

            default:
                uiState = 0;
                break;
        }

        // The install check overrides the switch: a DOWNLOADING record (2) for an installed
        // package returns 6.
        if (ApkMgrServer.get().isInstalled(pkgName)) {
            return 6;
        }
        return uiState;
    }

    /**
     * Entries are keyed by package name, the same key getAppInfo and removeAppInfo use.
     */
    public final void saveAppInfo(QAdAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        if (appInfoCache == null) {
            appInfoCache = new AppInfoStore();
        }
        appInfoCache.putAppInfo(appInfo.packageName, appInfo);
    }

    public final QAdAppInfo getAppInfo(String packageName) {
        if (appInfoCache == null) {
            appInfoCache = new AppInfoStore();
        }
        return appInfoCache.getAppInfo(packageName);
    }

    public final void removeAppInfo(String packageName) {
        if (appInfoCache == null) {
            appInfoCache = new AppInfoStore();
        }
        appInfoCache.removeAppInfo(packageName);
    }

}
