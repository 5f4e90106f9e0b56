/*
 * Shows one ongoing notification built from a custom RemoteViews layout holding an icon, title
 * text, a progress bar and a percent label. init creates the manager and a single RemoteViews, and
 * every later show reuses that object and changes it in place.
 */
package com.tencent.videolite.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * @类名 RemoteViewsNotificationHelper
 * @描述  通知栏辅助类，使用自定义RemoteViews
 */
public class RemoteViewsNotificationHelper extends BaseNotificationHelper {

    private RemoteViews remoteViews = null;

    @Override
    public void init(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built only once. Each show updates this same object, so a value set earlier stays until
        // a later call overwrites it.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.ds);
    }

    /**
     * 显示通知栏
     *
     * @param icon        small icon
     * @param contentText notification text
     * @param progress    progress, -1 to leave it unchanged
     */
    @Override
    public void showNotification(int icon, int contentText, int progress) {
        try {
            String content = AndroidUtils.getStringSafe(contentText);
            //get Notification instance
            Notification notification = new Notification(icon, content, System.currentTimeMillis());

            //set custom notification view by using remoteViews
            remoteViews.setImageViewResource(R.id.fd, icon);
            remoteViews.setTextViewText(R.id.fg, content);
            // The bar view is made visible on every show, even when progress is -1.
            remoteViews.setInt(R.id.ff, "setVisibility", View.VISIBLE);
            // With -1, the bar and percent label keep whatever an earlier call set. Otherwise the
            // bar is out of 100; for example, progress 40 shows the text 40%.
            if (progress != -1) {
                remoteViews.setProgressBar(R.id.ff, 100, progress, false);
                remoteViews.setTextViewText(R.id.fe, String.valueOf(progress) + '%');
            }

            notification.contentView = remoteViews;
            notification.contentIntent = null;
            //常驻通知
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(notificationId, notification);
        } catch (Throwable t) {
            // Failures are only logged at info level, and any earlier notification stays as it
            // was.
            LogUtil.info("RemoteViewsNotificationHelper", t.toString());
        }
    }
}
