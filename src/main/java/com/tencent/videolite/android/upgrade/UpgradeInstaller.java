/*
 * Downloads the upgrade package, then verifies and installs it once the download finishes.
 * startDownload registers a listener for the package URL and then submits a download request. If
 * submission fails, it shows a toast and unregisters the listener. The listener shows or hides a
 * progress notification. On FINISH it hashes the file on a background thread and installs only
 * when the hash string equals the expected packageHash. Installation either hands the path to
 * AppUtils or, where a file provider is required, launches a package-view intent on the main
 * thread.
 */
package com.tencent.videolite.android.upgrade;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.basicapi.utils.FileHasher;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.utils.NetworkStateHelper;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.download.DownloadModule;
import com.tencent.videolite.android.download.listener.DownloadListener2;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.downloadimpl.result.DownloadResultCodes;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.notification.NotificationHelper;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;

public class UpgradeInstaller {


    public static void startDownload(final UpgradeInfo info) {
        // A fresh helper is made for each download, and every notification call below goes through
        // this instance.
        final NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.init(BasicApplication.getInstance());
        // Captured once at the start. Progress notifications need both the app's config switch and
        // a notification status code of 1, and later changes to either are not seen by this
        // download.
        final boolean showProgressNotification = ConfigKeys.appDownloadNotificationOpen.get() && NetworkStateHelper.getNotificationStatus(AppGlobals.getAppContext()).code == 1;

        DownloadListener2 callback = new DownloadListener2() {

            @Override
            public void onStateChanged(DownloadState downloadState, final DownloadRecord uv) {
                switch (downloadState) {

                    // Falls through into PAUSE, so both waiting and paused hide the notification.
                    case WAITING:
                        // 等待下载\暂停，都取消展示Notification
                    case PAUSE:
                        notificationHelper.cancelNotification();
                        break;

                    case DOWNLOADING:
                        TraceLog.trace(UpgradeConstants.tag, "", "download callback downloading");
                        // Shows a toast on every DOWNLOADING state callback.
                        ToastUtils.showShortText(AppGlobals.getAppContext(), AppGlobals.getAppContext().getResources().getString(R.string.lt));
                        break;

                    case FINISH:
                        TraceLog.trace(UpgradeConstants.tag, "", "download callback finish");
                        notificationHelper.cancelNotification();
                        // An empty file path skips verification and install, but the listener is
                        // still removed below.
                        if (!AndroidUtils.isEmpty(uv.getFilePath())) {
                            final File file = new File(uv.getFilePath());
                            // Hashing the whole package file runs through ThreadManager2, and
                            // installApk then runs on that same worker thread.
                            ThreadManager2.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A null packageHash makes equals return false, so the
                                        // mismatch branch logs and nothing is installed.
                                        // Exceptions during hashing are logged and also skip the
                                        // install.
                                        if (FileHasher.getFileMD5String(file).equals(info.packageHash)) {
                                            TraceLog.trace(UpgradeConstants.tag, "", "start install");
                                            installApk(uv.getFilePath());
                                        } else {
                                            TraceLog.trace(UpgradeConstants.tag, "", "md5 unequal upgrade md5 = " + info.packageHash);
                                        }
                                    } catch (Exception e) {
                                        TraceLog.illegalTrace(UpgradeConstants.tag, "", "md5 error : " + e.getMessage());
                                    }
                                }
                            });
                        }
                        // Unregistered on FINISH so that a later download of the same URL does not
                        // reach this callback.
                        DownloadModule.getConfig().removeListener(info.packageUrl, this);
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onProgress(long itemLen, long totalLen, DownloadRecord uv) {
                if (showProgressNotification) {
                    // The percentage comes from float division; for example, 512 of 2048 bytes
                    // gives 0.25 * 100 = 25.
                    notificationHelper.showNotification(R.drawable.d_, R.string.b2, (int) (((float) itemLen / (float) totalLen) * 100));
                }
            }
        };
        TraceLog.trace(UpgradeConstants.tag, "", "call download");
        // The listener is added before submit so that no state change from the new request is
        // missed.
        DownloadModule.getConfig().addListener(info.packageUrl, callback);
        if (DownloadModule.getConfig().createRequest(info.packageUrl)
                .setLevel(Level.ALL)
                .submit() != DownloadResultCodes.SUCCESS) {
            TraceLog.trace(UpgradeConstants.tag, "", "call download fail");
            // Needs a non-null top activity to exist, because the toast text is read through its
            // resources.
            ToastUtils.showShortText(LifecycleManager.getTopActivity(), LifecycleManager.getTopActivity().getResources().getString(R.string.lu));
            // On failure the listener is removed so it does not linger for a URL that is not
            // downloading.
            DownloadModule.getConfig().removeListener(info.packageUrl, callback);
        }
    }

    /**
     * Does nothing for an empty path, a missing file or a null app context. Exceptions while
     * building the intent are printed and swallowed.
     */
    private static void installApk(String packageFilePath) {
        if (TextUtils.isEmpty(packageFilePath)) {
            return;
        }
        // When no file provider is required, the plain path goes straight to AppUtils.installApk.
        if (!ContextUtils.isFileProviderRequired()) {
            AppUtils.installApk(packageFilePath);
        } else {
            final File file = new File(packageFilePath);
            if (file.exists()) {
                if (AppGlobals.getAppContext() == null) {
                    return;
                }
                try {
                    AppUtils.makeFileAccessible(file);
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is set because the application context, not an activity, starts the
                    // intent. The read grant lets the receiving app open the URI from
                    // FileUtil.getFileUri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileUtil.getFileUri(AppGlobals.getAppContext(), file), "application/vnd.android.package-archive");
                    // The activity start is posted to the main thread, because this code runs on
                    // the hashing worker thread.
                    MainThreadHandler.post(new Runnable() {

                        public void run() {
                            AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
