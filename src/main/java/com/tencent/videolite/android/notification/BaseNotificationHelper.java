/*
 * Shared base for the notification helpers: a subclass sets notificationManager in init and posts
 * in showNotification, and all subclasses share one static id and channel, so they address the
 * same single notification.
 */
package com.tencent.videolite.android.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * @类名 BaseNotificationHelper
 * @描述 通知栏的辅助基类
 */
public abstract class BaseNotificationHelper {
    /**通知栏的notification id*/
    protected static int notificationId = 1100;

    /**通知渠道的id*/
    protected static String channelId = "1001";

    /**通知渠道的名称*/
    protected static String channelName = "qqlive_lite";

    protected NotificationManager notificationManager = null;

    public abstract void init(Context context);

    public abstract void showNotification(int icon, int contentText, int progress);

    /**
     * 清除通知栏notification
     */
    public void cancelNotification() {
        // Any exception is swallowed, including the NullPointerException raised when init never
        // set the manager, so cancelling does nothing in that case.
        try {
            notificationManager.cancel(BaseNotificationHelper.notificationId);
        } catch (Exception e) {
        }
    }


}
