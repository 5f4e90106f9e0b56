/*
 * Lazily names and creates the app's two notification channels: a high-importance main channel and
 * a low-importance download channel. Both are silent, have no vibration and are hidden on the lock
 * screen. On Android 8.0 (API 26) and later, each getter calls the synchronized initialize while
 * its id is still empty, and initialize fills any empty id and registers that channel. Below API
 * 26 initialize never runs and both getters return null.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 和通知channel相关的ID都存在这里
 *
 */
public class NotificationChannelUtils {
    /**
     * volatile, so the ids written inside the synchronized initialize are seen by the getters'
     * unlocked checks.
     */
    private static volatile String sMainChannelId;
    private static volatile String sDownloadChannelId;

    public static String getMainChannelId() {
        // This check runs without the lock, so two threads may both call initialize; the re-checks
        // inside it create each channel only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(sMainChannelId)) {
            initialize(Config.getContext());
        }

        return sMainChannelId;
    }

    public static String getDownloadChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.isEmpty(sDownloadChannelId)) {
            initialize(Config.getContext());
        }

        return sDownloadChannelId;
    }

    @RequiresApi(api = 26)
    private static synchronized void initialize(@NonNull Context context) {
        if (TextUtils.isEmpty(sMainChannelId)) {
            sMainChannelId = "submarine-channel";
            createChannel(context, sMainChannelId, "示例应用", null, NotificationManager.IMPORTANCE_HIGH);
        }

        if (TextUtils.isEmpty(sDownloadChannelId)) {
            sDownloadChannelId = "submarine-download";
            createChannel(context, sDownloadChannelId, "示例应用-下载", null, NotificationManager.IMPORTANCE_LOW);
        }
    }

    @RequiresApi(api = 26)
    private static void createChannel(Context context, String channelId, String name, String group, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, name, importance);
        // Together with enableVibration(false) and setSound(null, null), this keeps the channel
        // from vibrating or playing a sound.
        channel.setVibrationPattern(new long[]{0});
        channel.enableVibration(false);
        // A null group leaves the channel outside any channel group.
        channel.setGroup(group);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                // Registering an id that already exists does not create a duplicate channel.
                notificationManager.createNotificationChannel(channel);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace("NotificationChannelUtils", "", "createChannel()", e);
            }
        }
    }
}
