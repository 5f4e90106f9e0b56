/*
 * Builds the system notification for one APK download record and turns a record key into a
 * notification id. While the download runs, it shows a progress bar, and a tap opens the offline
 * manager screen on the app tab for that package. Once the download is finished, a tap opens the
 * package installer on the downloaded file.
 */
package com.tencent.videolite.android.apkmanager.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.utils.NotificationChannels;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.File;

public class ApkNotifier implements com.tencent.videolite.android.apkmanager.api.ApkNotifier {

    @Override
    public Notification buildNotification(ApkRecord record) {
        if (record == null) {
            return null;
        }
        Context appContext = AppGlobals.getAppContext();
        int progress;
        if (record.downloadParams.totalFileSize() > 0) {
            // Multiplying by 100L before dividing keeps the sum in long and stops the ratio from
            // being cut to zero first. For example, 512 of 2048 bytes gives 51200 / 2048 = 25. A
            // total of zero or less gives 0 instead of a division by zero.
            progress = (int) (record.downloadParams.getDownloadedFileSize() * 100L / record.downloadParams.totalFileSize());
        } else {
            progress = 0;
        }

        PendingIntent pendingIntent;
        if (DownloadStateV2.isDownloadFinished(record.downloadState)) {
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file through the content
            // URI. FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the
            // application context.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileUtil.getFileUri(AppGlobals.getAppContext(), new File(record.downloadParams.filePath())), "application/vnd.android.package-archive");
            // The hash of the file path is the request code, so each file gets its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it on each rebuild.
            pendingIntent = PendingIntent.getActivity(appContext, record.downloadParams.filePath().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            String action = ActionUtils.baseUrlBuilder("OfflineVideoMgrActivity")
                    .appendParam("switch_tab", "app")
                    .appendParam("package_name", record.downloadParams.pkgName())
                    .getUrl();
            Intent intent = new Intent(AppGlobals.getAppContext(), OpenActivity.class);
            intent.putExtra("action_key", action);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            pendingIntent = PendingIntent.getActivity(appContext, action.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NotificationChannels.getChannelId());
        if (DownloadStateV2.isDownloading(record.downloadState)) {
            builder.setContentTitle("正在下载" + record.downloadParams.apkName())
                    .setProgress(100, progress, false);
        } else {
            builder.setContentTitle(record.downloadParams.apkName())
                    .setContentText("下载完成 点击安装");
        }
        Notification notification;
        try {
            notification = builder.setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Setting flags replaces any flags the builder set. A finished notification also gets
        // FLAG_AUTO_CANCEL, so a tap dismisses it.
        if (DownloadStateV2.isDownloading(record.downloadState)) {
            notification.flags = Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        }
        return notification;
    }

    @Override
    public int queryVersionCode(String key) {
        // Gives the key's hash as the notification id, or -1 for a null or empty key, so show and
        // cancel calls with the same key reach the same notification.
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        return key.hashCode();
    }
}
