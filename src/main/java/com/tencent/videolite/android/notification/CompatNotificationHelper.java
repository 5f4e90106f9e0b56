/*
 * Posts one ongoing notification through NotificationCompat, creating its channel first on Oreo
 * and above. init must run before showNotification, because both the show step and the channel
 * step use the manager that init sets. The builder takes the app context from AppGlobals, not the
 * context passed to init.
 */
package com.tencent.videolite.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Android Oreo 以上的通知兼容实现，使用通知渠道
 */
public class CompatNotificationHelper extends BaseNotificationHelper {


    @Override
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void showNotification(int icon, int contentText, int progress) {
        try {
            String content = AndroidUtils.getStringSafe(contentText);
            // Runs on every show, so the channel exists under channelId before the builder below
            // is tied to it. Below Oreo it does nothing.
            createChannel();

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppGlobals.getAppContext(), channelId);
            notificationBuilder
                    .setSmallIcon(icon)
                    .setContentTitle(content)
                    .setTicker(content)
                    .setWhen(System.currentTimeMillis());
            // A progress of -1 means no bar. Any other value gives a determinate bar out of 100;
            // for example, progress 40 fills 40 percent.
            if (progress != -1) {
                notificationBuilder.setProgress(100, progress, false);
            }
            Notification notification = notificationBuilder.build();
            // With no content intent, tapping the notification fires nothing. The flags line then
            // replaces every flag the builder set with FLAG_ONGOING_EVENT alone.
            notification.contentIntent = null;
            //常驻通知
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            // Posting under the shared notificationId replaces any earlier notification from
            // either helper.
            notificationManager.notify(notificationId, notification);
        } catch (Throwable t) {
            // Any failure, including a missing manager, is only logged, and no notification
            // appears.
            LogUtil.debug("CompatNotificationHelper", t.toString());
        }
    }

    private void createChannel() {
        if (ContextUtils.isOreoOrAbove()) {
            // The channel has high importance, with vibration and sound off, and it asks to bypass
            // Do Not Disturb.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setBypassDnd(true);
            channel.canBypassDnd();
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(false);
            channel.setSound(null, null);
            //锁屏界面不显示该通知
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
