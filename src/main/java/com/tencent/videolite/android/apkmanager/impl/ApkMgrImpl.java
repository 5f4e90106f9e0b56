/*
 * Default ApkMgrApi. It forwards task calls to the download handler registered for
 * ApkDownloadParams and links download events to installation. A DownloadListener2 observes that
 * handler, passes each event on to ApkEventDispatcher and, on FINISH with policy ALL, calls
 * installApk. A dynamically registered BroadcastReceiver turns system package added, replaced and
 * removed broadcasts into dispatcher calls. An internal ApkPackageListener on the same dispatcher
 * then clears the installing mark and calls cancelDownload through the registry. The synchronized
 * installingPackages set is the only state this class changes, written by installApk and by
 * package events.
 */
package com.tencent.videolite.android.apkmanager.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkEventDispatcher;
import com.tencent.videolite.android.apkmanager.api.ApkInstallPolicy;
import com.tencent.videolite.android.apkmanager.api.ApkMgrApi;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.apkmanager.api.ApkPackageListener;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.apkmanager.api.ApkTaskCallback;
import com.tencent.videolite.android.apkmanager.api.ApkTaskListener;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.download.v2.DownloadRegistry;
import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApkMgrImpl implements ApkMgrApi {

    /**
     * Holds package names whose installer was launched on installApk's foreground path. A name
     * leaves the set only on a package added or replaced event, so a name whose install never
     * completes stays here.
     */
    private final Set<String> installingPackages = Collections.synchronizedSet(new HashSet<String>());

    /**
     * matchAll is true, so it receives events for every task of the handler, not for one tag.
     */
    private DownloadListener2<ApkRecord> taskListener = new DownloadListener2<ApkRecord>(true) {

        @Override
        public void onStateChanged(DownloadStateV2 state, DownloadErrorCode errorCode, ApkRecord apkRecord) {
            ApkEventDispatcher.getInstance().dispatchStateChanged(state, errorCode, apkRecord);
            // The event is dispatched before the install starts, so listeners see FINISH first.
            // The record key is used as the package name, so isInstalling and package-event
            // matching line up only when task keys are package names; installSuccess is false on
            // this path.
            if (state == DownloadStateV2.FINISH) {
                ApkInstallPolicy policy = apkRecord.downloadParams.installPolicy();
                if (policy == ApkInstallPolicy.ALL) {
                    installApk(apkRecord.downloadParams.filePath(), apkRecord.key, false);
                }
            }
        }

        @Override
        public void onProgress(String key, long offset, long total, long speed) {
            ApkEventDispatcher.getInstance().dispatchProgress(key, offset, total, speed);
        }

        @Override
        public void onAction(DownloadV2Action action, DownloadV2ActionResult result, ApkRecord apkRecord) {
            ApkEventDispatcher.getInstance().dispatchAction(action, result, apkRecord);
        }

        @Override
        public void onBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult result, List<ApkRecord> records) {
            ApkEventDispatcher.getInstance().dispatchBatchAction(action, result, records);
        }
    };

    /**
     * Added to the dispatcher in the constructor with matchAll true, so it sees every package.
     */
    private ApkPackageListener packageListener = new ApkPackageListener(true) {
        @Override
        public void onPackageAdded(String packageName) {
            super.onPackageAdded(packageName);
            // Removing the name ends isInstalling for it; getApkMgrApi runs DownloadHelper.init
            // first if no API has been set yet.
            installingPackages.remove(packageName);
            ApkMgrApi apkMgrApi = ApkMgrRegistry.getApkMgrApi();
            apkMgrApi.cancelDownload(packageName);
        }

        @Override
        public void onPackageReplaced(String packageName) {
            super.onPackageReplaced(packageName);
            installingPackages.remove(packageName);
            ApkMgrApi apkMgrApi = ApkMgrRegistry.getApkMgrApi();
            apkMgrApi.cancelDownload(packageName);
        }
    };

    /**
     * Each instance registers its own receiver, observer and package listener, and this class
     * never unregisters them, so a second instance would dispatch each event a second time.
     */
    public ApkMgrImpl() {
        registerPackageReceiver();
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).addObserver(taskListener);
        ApkEventDispatcher.getInstance().addListener(packageListener);
    }

    @Override
    public void addDownload(ApkDownloadParams params) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).addTask(params);
    }

    @Override
    public void pauseDownload(String packageName) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).onCancel(packageName);
    }

    @Override
    public void resumeDownload(String packageName) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).onRemove(packageName);
    }

    @Override
    public void cancelDownload(String packageName) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).onError(packageName);
    }

    @Override
    public void loadRecords(List<ApkRecord> downloadRecords) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).addTasks(downloadRecords);
    }

    @Override
    public void observeRecord(String packageName, ApkTaskCallback callback) {
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).queryRecord(packageName, callback);
    }

    @Override
    public void addTaskListener(ApkTaskListener listener) {
        // The listener becomes the callback of a records query; it is not added to
        // ApkEventDispatcher.
        DownloadRegistry.<ApkRecord, ApkDownloadParams>getHandler(ApkDownloadParams.class).queryRecords(listener);
    }

    @Override
    public void addPackageListener(ApkPackageListener listener) {
        ApkEventDispatcher.getInstance().addListener(listener);
    }

    @Override
    public void removePackageListener(ApkPackageListener listener) {
        ApkEventDispatcher.getInstance().removeListener(listener);
    }

    @Override
    public boolean isInstalled(String packageName) {
        // Any exception is logged and gives false, including the not-found error that
        // getPackageInfo throws for an absent package and a failure from a null context.
        try {
            PackageManager packageManager = AppGlobals.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null;
        } catch (Exception e) {
            TraceLog.trace("ApkMgrImpl", "isInstalled", Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public boolean isInstalling(String packageName) {
        // A null name returns false without querying the set.
        return packageName != null && installingPackages.contains(packageName);
    }

    @Override
    public void installApk(String filePath, String packageName, boolean installSuccess) {
        // An empty or null path returns before dispatch, so no install result is sent.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // In the background the install goes through AppUtils.installApk and the name is not added
        // to installingPackages, so isInstalling stays false on this path.
        if (!ContextUtils.isRunningInForeground()) {
            AppUtils.installApk(filePath);
        } else {
            File apkFile = new File(filePath);
            // A missing file or a null context skips the launch, but the install result below is
            // still dispatched.
            if (apkFile.exists() && AppGlobals.getAppContext() != null) {
                try {
                    AppUtils.makeFileAccessible(apkFile);
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than an Activity; the read grant lets the installer open the
                    // URI from getFileUri.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileUtil.getFileUri(AppGlobals.getAppContext(), apkFile), "application/vnd.android.package-archive");
                    // The name is marked before the post, so isInstalling is already true while
                    // the installer screen is still pending.
                    if (packageName != null) {
                        installingPackages.add(packageName);
                    }
                    // 在主线程启动安装界面
                    MainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the main thread, so an exception thrown here is not
                            // caught by the surrounding try.
                            AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Sent on every non-empty path, whether or not an installer was launched, carrying the
        // caller's installSuccess value to listeners that pass matchesPackage.
        ApkEventDispatcher.getInstance().dispatchInstallResult(packageName, installSuccess);
    }

    /* ============================================== private ============================================== */
    private void registerPackageReceiver() {
        // The receiver is not kept in a field, so nothing can unregister it.
        ApkPackageReceiver apkPackageReceiver = new ApkPackageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and a filter without this data scheme does not
        // match them.
        intentFilter.addDataScheme("package");
        try {
            // A failure is only logged, and the dispatcher then receives no system package events.
            AppGlobals.getAppContext().registerReceiver(apkPackageReceiver, intentFilter);
        } catch (Exception e) {
            TraceLog.trace("ApkMgrImpl", "registerApkReceiver", Log.getStackTraceString(e));
        }
    }

    /* ============================================== Inner class(包广播接收器) ============================================== */
    static class ApkPackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri uri;
            String packageName;
            // Returns early on a null action, so the equals calls below never run on null.
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                uri = intent.getData();
                if (uri != null) {
                    // For a URI such as package:com.example.app, the scheme-specific part is
                    // com.example.app.
                    packageName = uri.getSchemeSpecificPart();
                    ApkEventDispatcher.getInstance().dispatchPackageAdded(packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                uri = intent.getData();
                if (uri != null) {
                    packageName = uri.getSchemeSpecificPart();
                    ApkEventDispatcher.getInstance().dispatchPackageReplaced(packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                uri = intent.getData();
                if (uri != null) {
                    packageName = uri.getSchemeSpecificPart();
                    ApkEventDispatcher.getInstance().dispatchPackageRemoved(packageName);
                }
            }
        }
    }
}
