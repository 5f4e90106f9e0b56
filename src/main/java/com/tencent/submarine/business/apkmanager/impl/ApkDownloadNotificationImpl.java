/*
 * Builds the status-bar notification for one APK download record and derives that notification's
 * id from the record key. While the download is running it shows the name with a percent progress
 * bar. In any other state it shows a tap-to-install text. Only a finished download gets a tap
 * action, which opens the APK file in the system package installer through a PendingIntent. The
 * flags for that PendingIntent are passed through ActivityHooker.resolvePendingIntentFlags before
 * the real getActivity call.
 */
package com.tencent.submarine.business.apkmanager.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ActivityHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.NotificationChannelUtils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.apkmanager.R;
import com.tencent.submarine.business.apkmanager.api.ApkDownloadNotificationApi;
import com.tencent.submarine.business.apkmanager.api.ApkRecord;

import java.io.File;

public class ApkDownloadNotificationImpl implements ApkDownloadNotificationApi {

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Notification createNotification(ApkRecord apkRecord) {
        if (apkRecord == null) {
            return null;
        }
        int progress = 0;
        // Progress is a whole percent, and multiplying by 100L before dividing keeps small
        // fractions from truncating to 0. For example, 50 of 200 bytes gives 5000 / 200 = 25. A
        // total of zero or less leaves progress at 0 and avoids dividing by zero.
        if (apkRecord.downloadParams.totalFileSize() > 0) {
            progress = (int) (apkRecord.downloadParams.getDownloadedFileSize() * 100L
                    / apkRecord.downloadParams.totalFileSize());
        }

        PendingIntent downloadFinishIntent = null;
        // Any other state leaves downloadFinishIntent null, so the notification gets no tap
        // action.
        if (DownloadStateV2.isDownloadFinished(apkRecord.downloadState)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer reads the APK through the URI from FileUtil.file2Uri, so it needs the
            // read grant; NEW_TASK is needed because the activity is started from outside an
            // activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(apkRecord.downloadParams.filePath());
            intent.setDataAndType(FileUtil.file2Uri(Config.getContext(), file), "application/vnd.android.package-archive");
            downloadFinishIntent = getActivityIntent(Config.getContext(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(Config.getContext(),
                NotificationChannelUtils.getDownloadChannelId());
        // Every non-downloading state, not only a finished one, gets the finished title and text.
        if (DownloadStateV2.isDownloading(apkRecord.downloadState)) {
            builder.setContentTitle("正在下载" + (apkRecord.downloadParams.apkName()))
                    .setProgress(100, progress, false);
        } else {
            builder.setContentTitle(apkRecord.downloadParams.apkName())
                    .setContentText("下载完成 点击安装");
        }

        Notification build = null;
        // Build failures are printed and turned into a null result; ApkDownloadNotificationMgr
        // then posts nothing.
        try {
            build = builder
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(downloadFinishIntent)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // This assignment replaces any flags the builder set. Ongoing notifications cannot be
        // swiped away, and the non-downloading ones also get AUTO_CANCEL, so a tap dismisses them.
        if (DownloadStateV2.isDownloading(apkRecord.downloadState)) {
            build.flags = Notification.FLAG_ONGOING_EVENT; //支持长时间进行
        } else {
            // 置顶效果
            build.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL; //支持长时间进行
        }
        return build;
    }

    @HookClass(value = "android.app.PendingIntent", scope = Scope.SELF)
    @HookCaller(value = "getActivity")
    public static PendingIntent getActivityIntent(Context context, int requestCode, Intent intent, int flags){
        // The caller's flags go through ActivityHooker.resolvePendingIntentFlags, and the result
        // is what PendingIntent.getActivity receives.
        return PendingIntent.getActivity(context, requestCode, intent, ActivityHooker.resolvePendingIntentFlags(flags));
    }

    @Override
    public int getNotificationID(String key) {
        // Null or empty keys map to -1. Other keys use String.hashCode, which is the value
        // ApkDownloadNotificationMgr.onProgress uses directly as its SparseArray index.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        return key.hashCode();
    }
}
