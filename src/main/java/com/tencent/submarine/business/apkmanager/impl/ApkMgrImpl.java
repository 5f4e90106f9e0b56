/*
 * Implements ApkMgrApi by forwarding download work to the download manager for ApkDownloadParams
 * and by passing its callbacks and the system's package broadcasts on to ApkObserver. The
 * constructor wires up three things: a package broadcast receiver, mCallback on the download
 * manager, and mApkStateCallback on ApkObserver. Download events flow from mCallback into
 * ApkObserver. On FINISH the record is reported, and install is launched when its install policy
 * is ALL. Install and package broadcasts then come back through ApkObserver, where
 * mApkStateCallback asks the download manager to delete the download for the installed package.
 * Callers add their own ApkStateCallback to ApkObserver through registerCallback.
 */
package com.tencent.submarine.business.apkmanager.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.download.v2.DownloadMgrServer;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2Callback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadParams;
import com.tencent.submarine.business.apkmanager.api.ApkInstallPolicy;
import com.tencent.submarine.business.apkmanager.api.ApkMgrApi;
import com.tencent.submarine.business.apkmanager.api.ApkMgrServer;
import com.tencent.submarine.business.apkmanager.api.ApkObserver;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;
import com.tencent.submarine.business.apkmanager.api.ApkRecordQueryCallback;
import com.tencent.submarine.business.apkmanager.api.ApkSingleRecordCallback;
import com.tencent.submarine.business.apkmanager.api.ApkStateCallback;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ApkMgrImpl implements ApkMgrApi {

    private static final String TAG = "ApkMgrImpl";

    /**
     * Bridges the download manager to ApkObserver; each event is forwarded first, so observers see
     * a FINISH or ERROR before this class installs or shows a toast.
     */
    private DownloadV2Callback mCallback = new DownloadV2Callback(true) {

        @Override
        public void onActionResult(DownloadV2Action action, DownloadV2ActionResult result, @NonNull DownloadV2Record downloadV2Record) {
            ApkObserver.getInstance().onActionResult(action, result, downloadV2Record);
        }

        @Override
        public void onBatchActionResult(DownloadV2BatchAction action, DownloadV2ActionResult result, @Nullable List list) {
            ApkObserver.getInstance().onBatchActionResult(action, result, list);
        }

        @Override
        public void onProgress(String id, long currentBytePos, long downloadSpeed, long totalBytesExpected) {
            ApkObserver.getInstance().onProgress(id, currentBytePos, downloadSpeed, totalBytesExpected);
        }

        @Override
        public void onUpdateState(DownloadStateV2 downloadStateV2, DownloadErrorCode errorCode, @NonNull DownloadV2Record downloadV2Record) {
            QQLiveLog.i(TAG, "onUpdateState:" + (downloadStateV2 != null ? downloadStateV2.name() : ""));
            ApkObserver.getInstance().onUpdateState(downloadStateV2, errorCode, downloadV2Record);
            // The cast requires records delivered here to be ApkRecord instances; any other type
            // throws ClassCastException.
            if (downloadStateV2 == DownloadStateV2.FINISH) {
                ApkRecord record = (ApkRecord) downloadV2Record;
                ApkDownloadParams apkDownloadParams = record.downloadParams;
                if (apkDownloadParams != null) {
                    // The success event is sent for every finished download that has params.
                    // pull_apk_install follows only when the policy is ALL, after install is
                    // called with constantInstall false and the record key passed as the package
                    // name.
                    reportDownloadEvent("apk_download_suc", record.downloadParams);
                    if (apkDownloadParams.installPolicy() == ApkInstallPolicy.ALL) {
                        install(apkDownloadParams.filePath(), record.key, false);
                        reportDownloadEvent("pull_apk_install", record.downloadParams);
                    }
                }
            } else if (downloadStateV2 == DownloadStateV2.ERROR) {
                // An error with a null or empty message shows no toast.
                if (errorCode != null && !StringUtils.isEmpty(errorCode.msg)) {
                    ToastHelper.showShortToast(BasicConfig.getContext(), errorCode.msg);
                    return;
                }
            }

        }

    };

    /**
     * Sends versionCode as new_version and maps isForceUpdate to force or prompt under
     * update_type; params must be non-null, which the FINISH branch checks before calling.
     */
    private void reportDownloadEvent(String eventName, ApkDownloadParams apkDownloadParams) {
        Map props = new ArrayMap<>();
        props.put("new_version", apkDownloadParams.versionCode());
        props.put("update_type", apkDownloadParams.isForceUpdate() ? "force" : "prompt");
        VideoReportUtils.reportEvent(eventName, null, props);
    }

    /**
     * Clears the stored download once its package is reported as installed or as replaced.
     */
    private ApkStateCallback mApkStateCallback = new ApkStateCallback(true) {

        @Override
        public void onApkInstalled(String pkgName) {
            super.onApkInstalled(pkgName);
            ApkMgrServer.get().deleteAfterInstalled(pkgName);
        }

        @Override
        public void onApkReplaced(String pkgName) {
            super.onApkReplaced(pkgName);
            ApkMgrServer.get().deleteAfterInstalled(pkgName);
        }
    };

    /**
     * Registration happens in the constructor, so each new ApkMgrImpl adds another receiver and
     * another pair of callbacks.
     */
    public ApkMgrImpl() {
        registerApkReceiver();
        DownloadMgrServer.get(ApkDownloadParams.class).registerCallback(mCallback);
        ApkObserver.getInstance().registerObserver(this.mApkStateCallback);
    }

    private void registerApkReceiver() {
        // The receiver is registered on the context from Config; if registration throws, the error
        // is traced, and the class then gets no package events but keeps working.
        ApkReceiver apkReceiver = new ApkReceiver();

        // Create an intent filter to listen to the broadcast
        IntentFilter filterIntent = new IntentFilter();
        // 监听安装完成广播
        filterIntent.addAction(Intent.ACTION_PACKAGE_ADDED);
        filterIntent.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filterIntent.addAction(Intent.ACTION_PACKAGE_REMOVED);

        // Package broadcasts carry a package: data URI, and a filter with actions but no scheme
        // would not match them, so the scheme is required.
        filterIntent.addDataScheme("package");
        try {
            Config.getContext().registerReceiver(apkReceiver, filterIntent);
        } catch (Exception e) {
            SimpleTracer.trace(ApkMgrImpl.TAG, "registerApkReceiver", Log.getStackTraceString(e));
        }
    }

    /**
     * Each download operation from here to deleteAfterInstalled goes straight to the download
     * manager for ApkDownloadParams; results come back through mCallback, not as return values.
     */
    @Override
    public void batchStart(List<ApkRecord> apkRecordsToStart) {
        DownloadMgrServer.get(ApkDownloadParams.class).batchStart(apkRecordsToStart);
    }

    @Override
    public void batchPause(List<ApkRecord> apkRecordsToStop) {
        DownloadMgrServer.get(ApkDownloadParams.class).batchPause(apkRecordsToStop);
    }

    @Override
    public void batchDelete(List<ApkRecord> apkRecordsToDelete) {
        DownloadMgrServer.get(ApkDownloadParams.class).batchDelete(apkRecordsToDelete);
    }

    @Override
    public void start(ApkDownloadParams downloadParams) {
        DownloadMgrServer.get(ApkDownloadParams.class).start(downloadParams);
    }

    @Override
    public void resume(String downloadKey) {
        DownloadMgrServer.get(ApkDownloadParams.class).resume(downloadKey);
    }

    @Override
    public void pause(String downloadKey) {
        DownloadMgrServer.get(ApkDownloadParams.class).pause(downloadKey);
    }

    @Override
    public void delete(String downloadKey) {
        DownloadMgrServer.get(ApkDownloadParams.class).delete(downloadKey);
    }

    @Override
    public void deleteAfterInstalled(String pkgName) {
        DownloadMgrServer.get(ApkDownloadParams.class).deleteAfterInstalled(pkgName);
    }

    @Override
    public void query(String downloadKey, ApkSingleRecordCallback callback) {
        DownloadMgrServer.get(ApkDownloadParams.class).query(downloadKey, callback);
    }

    @Override
    public void queryAll(ApkRecordQueryCallback callback) {
        DownloadMgrServer.get(ApkDownloadParams.class).queryAll(callback);
    }

    @Override
    public void query(DownloadStateV2 apkState, boolean sameWithState, ApkRecordQueryCallback callback) {
        DownloadMgrServer.get(ApkDownloadParams.class).query(apkState, sameWithState, callback);
    }

    /**
     * Callers' callbacks go to the same ApkObserver that mCallback and the receiver feed, so they
     * see both download and package events.
     */
    @Override
    public void registerCallback(ApkStateCallback callback) {
        ApkObserver.getInstance().registerObserver(callback);
    }

    @Override
    public void unregisterCallback(ApkStateCallback callback) {
        ApkObserver.getInstance().unregisterObserver(callback);
    }

    @Override
    public void install(String filePath, String pkgName, boolean constantInstall) {
        // An empty path returns without any observer event, unlike the failure cases below, which
        // report onApkInstallFailed.
        if (TextUtils.isEmpty(filePath)) {
            QQLiveLog.i(TAG, "install apkFilePath is null");
            return;
        }

        // On Android N and later the APK is opened by an ACTION_VIEW intent started from the top
        // activity; older versions hand the path to AppUtils.installApk.
        if (AndroidUtils.hasNougat()) {
            File file = new File(filePath);
            Activity activity = LifeCycleModule.getTopStackActivity();
            // If the file is missing or there is no top activity, nothing is launched and
            // onApkInstallFailed is sent instead.
            if (file.exists() && activity != null) {
                try {
                    // Runs before the intent is built, and any exception from here down to the
                    // start call reaches the catch, which reports onApkInstallFailed.
                    AppUtils.makeFileAccessible(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the installer start in a task of its own, and
                    // READ_URI_PERMISSION lets it open the URI passed in the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri uri = FileUtil.file2Uri(Config.getContext(), file);
                    // The APK MIME type makes the package installer the handler for this intent.
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");

                    hookContext_startActivity(activity, intent);
                    QQLiveLog.i(TAG, "install intent activity");
                } catch (Exception e) {
                    QQLiveLog.e(TAG, "install error:" + e.getMessage());
                    ApkObserver.getInstance().onApkInstallFailed(pkgName, constantInstall);
                    return;
                }
            } else {
                ApkObserver.getInstance().onApkInstallFailed(pkgName, constantInstall);
                return;
            }
        } else {
            // This branch has no file or activity check and no catch, so it always goes on to
            // report onApkStartInstalled.
            AppUtils.installApk(filePath);
            QQLiveLog.i(TAG, "install by AppUtils");
        }

        // Every path reaches this call except an empty path, a missing file or top activity, and
        // a caught exception.
        ApkObserver.getInstance().onApkStartInstalled(pkgName, constantInstall);
    }

    @Override
    public boolean isInstalled(String pkgName) {
        try {
            // Returns true only when package info is found; any exception from the lookup is
            // traced and yields false.
            PackageManager packageManager = Config.getContext().getPackageManager();
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(packageManager, pkgName, 0);
            return info != null;
        } catch (Exception e) {
            SimpleTracer.trace(ApkMgrImpl.TAG, "isInstalled", Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Turns package broadcasts into ApkObserver calls; the package name is the scheme-specific
     * part of the data URI, e.g. package:com.example.app gives com.example.app.
     */
    public static class ApkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Retrieve the action of the intent
            if (intent.getAction() == null) {
                QQLiveLog.i(TAG, "onReceive intent action is null");
                return;
            }
            QQLiveLog.i(TAG, "onReceive intent action:" + intent.getAction());
            // Each action is matched on its own, and an intent with no data URI is dropped without
            // any observer call.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                Uri intentUri = intent.getData();
                if (intentUri != null) {
                    String packageName = intentUri.getSchemeSpecificPart();
                    ApkObserver.getInstance().onApkInstalled(packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                Uri intentUri = intent.getData();
                if (intentUri != null) {
                    String packageName = intentUri.getSchemeSpecificPart();
                    ApkObserver.getInstance().onApkReplaced(packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Uri intentUri = intent.getData();
                if (intentUri != null) {
                    String packageName = intentUri.getSchemeSpecificPart();
                    // mApkStateCallback does not override onApkRemoved, so a removal deletes no
                    // download here.
                    ApkObserver.getInstance().onApkRemoved(packageName);
                }
            }
        }
    }

    // Starts the activity, tracing the failure instead of letting it propagate.
    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.bytedance.pangle.activity+", "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void hookContext_startActivity(Activity target, Intent intent) {
        // Logs on every call, before the start is tried.
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            // If throwOrTrace rethrows, the exception reaches the catch in install, which reports
            // onApkInstallFailed; if it only traces, install goes on to report the start.
            target.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }
}
