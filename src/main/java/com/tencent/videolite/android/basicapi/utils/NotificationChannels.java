/*
 * Creates two notification channels on first use and hands out the default channel's id. The
 * default channel has high importance and the download channel has low importance; both have no
 * sound and no vibration and are hidden on the lock screen. Creation happens only when
 * getChannelId runs on Android O or later. Below O nothing is created and channelId stays null.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * 创建通知通路的管理器
 */
public class NotificationChannels {

    // 默认通知通路id
    private static volatile String channelId;
    // 下载通路id
    private static volatile String downloadChannelId;

    /**
     * synchronized plus the empty checks ensure each id is set and its channel created once, even
     * when threads race. volatile lets the unsynchronized check in getChannelId see the writes.
     */
    private static synchronized void createChannels(Context context) {
        if (TextUtils.isEmpty(channelId)) {
            channelId = "videolite-channel";
            createChannel(context, channelId, "示例应用", null, NotificationManager.IMPORTANCE_HIGH);
        }
        if (TextUtils.isEmpty(downloadChannelId)) {
            downloadChannelId = "videolite-download";
            createChannel(context, downloadChannelId, "示例应用-下载", null, NotificationManager.IMPORTANCE_LOW);
        }
    }

    @SuppressLint("WrongConstant")
    private static void createChannel(final Context context, final String channelId, final String channelName, final String groupId, final int importance) {
            final NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            // A {0} pattern, disabled vibration and a null sound together keep the channel silent.
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(false);
            mChannel.setGroup(groupId);
            mChannel.setSound(null, null);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            final NotificationManager nm =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                try {
                    // Failures are logged and swallowed, so the id is still returned even if the
                    // channel was never registered.
                    nm.createNotificationChannel(mChannel);
                } catch (Exception e) {
                    TraceLog.illegalTraceWithCause("NotificationChannelUtils", "", "createChannel()", e);
                }
            }

    }

    public static String getChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The download id is assigned last in createChannels, so a non-empty download id means
            // both ids are already set.
            if (TextUtils.isEmpty(downloadChannelId)) {
                createChannels(AppGlobals.getAppContext());
            }
        }
        return channelId;
    }

}
