/*
 * Shares and uploads the app's logs, and shows the upload details afterwards. shareAndUploadLog
 * flushes the log and packages it on an IO thread, writes the bytes to a fixed zip in the cache
 * directory and hands the file to the system share panel. At the same time it starts an upload
 * through IApp, whose result goes to ReportCallbackImpl. When copyHint is set, a successful upload
 * builds an info text into the static sKey and opens a dialog that shows it and can copy it. The
 * dialog and the clipboard copy both read sKey, so setLogInfo has to run before
 * showShareLogInfoDialog.
 */
package com.tencent.submarine.business.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qqlive.log.LogPackager;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.log.TDLogUploadListener;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 分享日志
 */
public class ShareLogUtils {

    private static final String TAG = "LogSharedUtils";

    //打包后文件名
    private static final String SUFFIX = "/示例播放器日志.zip";

    private static final String TEXT_UPLOAD_START_TOAST = "上传中,请稍等...";
    private static final String TEXT_UPLOAD_FAILED_TOAST = "日志上传失败！错误码：";
    private static final int MAX_WAIT_TIME = 1000;
    private static String sKey = "";

    private ShareLogUtils() {
    }

    /**
     * Creates the dialog from the builder, shows it and returns it. If either step throws, the
     * exception goes to SimpleTracer and the method returns null, so callers must allow for a
     * missing dialog.
     */
    @HookCaller("show")
    @HookClass(value = "android.app.AlertDialog$Builder", scope = Scope.SELF)
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static AlertDialog INVOKEVIRTUAL_com_tencent_submarine_business_share_ShareLogUtils_com_tencent_submarine_aoputil_CommonWeaver_show(
            AlertDialog.Builder builder) {
        Log.d("CommonWeaver", "hookAlertDialog$Builder show");
        try {
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return alertDialog;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "AlertDialog$Builder.show", "", e);
        }
        return null;
    }

    private static void alertToShareLogInfo(Context context) {
        // Cancels any pending toast first, such as the upload-progress one, so it does not sit
        // over the dialog. The message is whatever sKey holds at this moment.
        ToastHelper.cancel();
        INVOKEVIRTUAL_com_tencent_submarine_business_share_ShareLogUtils_com_tencent_submarine_aoputil_CommonWeaver_show(new AlertDialog.Builder(context)
                .setTitle("上传日志成功")
                .setMessage("(请将以下信息提供给开发)\n" + sKey)
                .setNegativeButton(R.string.bt_ok, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.copy_log_info, (dialog, which) -> copyToClipboard(context)));
    }

    private static void copyToClipboard(Context context) {
        // The clipboard service comes from the global Config context, while the confirmation toast
        // uses the context that was passed in. The clip carries the current sKey as plain text.
        ClipboardManager cm = (ClipboardManager) Config.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, sKey);
        ClipboardMonitor.setPrimaryClip(cm, clipData);
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    private static String getCurrentTime() {
        // A new formatter is made on every call because SimpleDateFormat is not thread-safe. The
        // pattern gives the year, month and day with Chinese unit characters, then a 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 打包日志并通过系统面板分享
     *
     * @param context Context 上下文
     **/
    private static void packageLog(Activity context) {
        // The packager calls back with the packed bytes, capped at 6 * 1024 * 1024 = 6291456
        // bytes. A null result is dropped without any message. Writing and sharing happen on an IO
        // thread, and any exception there becomes a "share failed" toast and an error log.
        LogPackager.getLogPackage((toSendMessages, e) -> {
            if (toSendMessages != null) {
                SubmarineThreadManager.getInstance().execIo(() -> {
                    try {
                        shareLogFile(context, toSendMessages);
                    } catch (Exception e2) {
                        ToastHelper.showLongToast(context, "分享失败");
                        QQLiveLog.e(TAG, "分享失败");
                    }
                });
            }
        }, true, 6 * 1024 * 1024L, null);
    }

    //分享并上传日志
    public static void shareAndUploadLog(@NonNull Activity context) {
        // Flushes buffered log entries, waiting at most MAX_WAIT_TIME, so that the package and the
        // upload include recent lines.
        QQLiveLog.flush(MAX_WAIT_TIME);
        SubmarineThreadManager.getInstance().execIo(() -> packageLog(context));
        // The upload runs alongside the packaging with copyHint false, so its callback shows no
        // toasts and no info dialog.
        uploadLogReport(context, false);
    }

    private static void shareLogFile(Activity context, byte[] buffer) {
        // The path is fixed, so each share overwrites the previous zip. The result of
        // createNewFile is ignored, and only the result of writeToFile decides success. An
        // IOException leaves bSuccess false.
        String zipFile = FileUtil.getCacheDir() + SUFFIX;
        File file = new File(zipFile);
        boolean bSuccess = false;
        try {
            file.createNewFile();
            bSuccess = FileUtil.writeToFile(file, buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!bSuccess) {
            QQLiveLog.e(TAG, "shareLogFile : FileUtil.writeToFile fail.");
            ToastHelper.showLongToast(context, "日志文件写入失败");
            return;
        }
        // Reached only after a successful write, so the share panel never gets an empty or partial
        // file.
        ShareUtils.shareFileOnSystemPanel(context, file, "分享示例播放器日志");
    }

    public static void uploadLogReport(@NonNull Context context, boolean copyHint) {
        IApp iApp = ProxyContainer.get(IApp.class);
        // The version name is read now and stored in the callback for the later info text. The
        // upload is tagged "shareLog".
        iApp.uploadLogWithListener("shareLog", new ReportCallbackImpl(context, iApp.getVersionName(), copyHint));
    }

    public static void setLogInfo(String key) {
        // Held in a static field, so the latest caller wins and the value outlives the upload that
        // set it.
        sKey = key;
    }

    public static void showShareLogInfoDialog(Context context) {
        alertToShareLogInfo(context);
    }

    public static String getLogTimeText() {
        return getCurrentTime();
    }

    /**
     * Holds the context through a WeakReference so that a pending upload does not keep an activity
     * alive. copyHint controls whether any toast or dialog appears; without it the callback only
     * logs.
     */
    public static class ReportCallbackImpl implements TDLogUploadListener {
        private final WeakReference<Context> contextReference;
        private final String versionName;
        private final boolean copyHint;

        public ReportCallbackImpl(Context context, String versionName, boolean copyHint) {
            this.contextReference = new WeakReference<>(context);
            this.versionName = versionName;
            this.copyHint = copyHint;
        }

        private void showToast(String content) {
            // Stays silent when hints are off or the context has already been collected.
            if (!copyHint) {
                return;
            }
            Context context = contextReference.get();
            if (context == null) {
                return;
            }
            ToastHelper.showLongToast(context, content);
        }

        @Override
        public void onFailure(int errorCode) {
            QQLiveLog.i(TAG, "Failed: " + Thread.currentThread().getName());
            // Appends the numeric code to the message; for example, code 3 shows "日志上传失败！错误码：3".
            showToast(TEXT_UPLOAD_FAILED_TOAST + errorCode);
        }

        @Override
        public void onProgress(int progress) {
            QQLiveLog.i(TAG, "Log uploading: " + progress + "%.");
        }

        @Override
        public void onStart() {
            showToast(TEXT_UPLOAD_START_TOAST);
        }

        @Override
        public void onSuccess() {
            QQLiveLog.i(TAG, "success: " + Thread.currentThread().getName());
            if (!copyHint) {
                return;
            }
            // Builds the info text and shows the dialog inside a task posted through
            // ThreadManager, not directly on the callback's thread.
            ThreadManager.getInstance().post(() -> {
                IBusinessConfig businessConfig = ProxyContainer.get(IBusinessConfig.class);
                // When no IBusinessConfig is registered, sKey is left as it was and no dialog
                // appears.
                if (businessConfig != null) {
                    ShareLogUtils.setLogInfo("上传时间：" + ShareLogUtils.getLogTimeText()
                            + "\nGUID：" + businessConfig.getCurrentGUID()
                            + "\nQIMEI36：" + businessConfig.getQimei36()
                            + "\n应用版本：" + versionName
                            + "\n系统版本：" + Build.VERSION.RELEASE
                            + "\n");

                    ToastHelper.cancel();
                    // The context may have been collected during the upload; in that case sKey is
                    // still updated but no dialog is shown.
                    Context context = contextReference.get();
                    if (context != null) {
                        ShareLogUtils.showShareLogInfoDialog(context);
                    }
                }
            });
        }

    }
}
