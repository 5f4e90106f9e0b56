/*
 * Posts push notifications in several layouts and tracks each posted id in two static maps: one
 * for its PushMessage, one for its Notification. At most 15 are kept; at the limit the lowest id
 * that is not the foreground one is evicted before a new post. sFgNotifyId records which id the
 * PushService shows in foreground. Cancelling that id, or the last tracked one, stops foreground.
 * postNotification is the common end point: it evicts if needed, posts, records the entry, and
 * then calls the single listener that KeepAliveManager installs. The big-picture path builds on an
 * executor but posts back to the main looper before touching the maps.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.NotificationCompat.Builder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.videolite.android.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class NotificationUtils {

    /**
     * Id to PushMessage for each posted notification. It drives eviction, newest-id lookup and
     * cancelling by package.
     */
    private static HashMap<Integer, PushMessage> sNotifications = new HashMap<>();
    /**
     * Id to the built Notification, so KeepAliveManager can reuse or re-post the same object.
     */
    private static HashMap<Integer, Notification> sNotifyCache = new HashMap<>();
    private static int sMaxNotifications = 15;
    /**
     * Next id to hand out, counting up from 3478.
     */
    private static int sNextNotifyId = 3478;//不能超过int范围
    /**
     * Registered lazily, once, the first time a cmd 2 push is posted.
     */
    private static ProcessMonitor.ProcessInfo mRemoveListener;
    /**
     * -1 means no notification from this class is in foreground.
     */
    private static int sFgNotifyId = -1;//前台Ntf Id
    /**
     * Only one listener is kept; setListener replaces it.
     */
    private static Listener sListener;

    /**
     * onRemove cancels the tracked notifications tied to the removed package; onAdd is ignored.
     */
    private static void registerRemoveListener(Context context) {
        if (mRemoveListener == null) {
            mRemoveListener = new ProcessMonitor.ProcessInfo() {
                @Override
                public void onRemove(Context context, String packageName) {
                    PushLog.info("NotificationUtils", "onRemove packageName:" + packageName);
                    cancelByPackage(context, packageName);
                }

                @Override
                public void onAdd(Context context, String packageName) {

                }
            };
            ProcessMonitor.getMonitor(context).addListener(mRemoveListener);
        }
    }

    /**
     * Returns the current value and then increments it. When the counter reaches Integer.MAX_VALUE
     * - 1000 (2147482647) it restarts at 3478, so the increment never overflows.
     */
    static int generateNotifyId() {
        if (sNextNotifyId == Integer.MAX_VALUE - 1000) {//防止过大了之后有符号数溢出
            sNextNotifyId = 3478;
        }
        return sNextNotifyId++;
    }

    /**
     * Smallest tracked id, skipping the foreground id. Returns Integer.MAX_VALUE when the map is
     * empty or holds only the foreground id.
     */
    private static int findOldestNotifyId() {
        int ret = Integer.MAX_VALUE;
        for (Iterator<Integer> iter = sNotifications.keySet().iterator(); iter.hasNext(); ) {
            int notifyId = iter.next();
            if (notifyId < ret) {
                if (notifyId == sFgNotifyId) {
                    continue;
                }
                ret = notifyId;
            }
        }
        return ret;
    }

    /**
     * Largest tracked id, or Integer.MIN_VALUE when the map is empty.
     */
    static int findNewestNotifyId() {
        int ret = Integer.MIN_VALUE;
        for (Iterator<Integer> iter = sNotifications.keySet().iterator(); iter.hasNext(); ) {
            int notifyId = iter.next();
            if (notifyId > ret) {
                ret = notifyId;
            }
        }
        return ret;
    }

    /**
     * Null when the id was never posted here or has been cancelled.
     */
    static Notification getNotification(int notifyId) {
        return sNotifyCache.get(notifyId);
    }

    /**
     * A null or empty package is ignored. Matches are not removed here; a delete broadcast with
     * type 1 is sent for each tracked push whose packageName matches.
     */
    private static void cancelByPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (Iterator<Map.Entry<Integer, PushMessage>> iter = sNotifications.entrySet().iterator();
                iter.hasNext(); ) {
            Map.Entry<Integer, PushMessage> entry = iter.next();
            PushMessage pushData = entry.getValue();
            int notifyId = entry.getKey();
            if (packageName.equals(pushData.packageName)) {
                NotificationEventReceiver.sendDeleteBroadcast(context, notifyId, pushData, 1);
            }
        }
    }

    /**
     * On API 26+ the channel is created on every call; creating a channel whose id already exists
     * is permitted by NotificationManager.
     */
    private static Builder createBuilder(Context context) {
        Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(context, "qqlive-push-channel", "\u6d88\u606f\u63a8\u9001", null,
                    NotificationManager.IMPORTANCE_LOW, true);
            builder = new Builder(context, "qqlive-push-channel");
        } else {
            builder = new Builder(context);
        }
        return builder;
    }

    /**
     * Returns false only on API 26+ when the channel exists and its importance is IMPORTANCE_NONE;
     * a missing channel counts as enabled.
     */
    static boolean isChannelEnabled(Context context) {
        boolean enabled = true;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel("qqlive-push-channel");
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                enabled = false;
            }
        }
        return enabled;
    }

    /**
     * The channel is silent, with no vibration and no badge. Lock-screen visibility is secret or
     * private depending on the flag. Any exception from creation is swallowed.
     */
    private static void createChannel(Context context, String channelId, String channelName,
            String groupId, int importance, boolean lockScreenVisibilitySecret) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setVibrationPattern(new long[] {0});
            channel.enableVibration(false);
            channel.setGroup(groupId);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            if (lockScreenVisibilitySecret) {
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            } else {
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            }
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                try {
                    nm.createNotificationChannel(channel);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Both maps are updated first so the isEmpty checks see the result. Foreground stops when the
     * id is the tracked foreground id, the service's foreground id, or when no notification
     * remains. The event receiver is unregistered once nothing is tracked, and the system
     * notification is cancelled last.
     */
    static void cancelNotification(Context context, int notifyId) {
        PushLog.info("NotificationUtils", "cancelNotification notifyId:" + notifyId);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        sNotifications.remove(notifyId);
        sNotifyCache.remove(notifyId);
        if (notifyId == sFgNotifyId) {
            sFgNotifyId = -1;
            stopForeground();
        }
        if (notifyId == PushService.getForegroundId()) {
            sFgNotifyId = -1;
            stopForeground();
        } else {
            if (sNotifications.isEmpty()) {
                stopForeground();
            }
        }
        if (sNotifications.isEmpty()) {
            NotificationEventReceiver.unregister(context);
        }
        manager.cancel(notifyId);
    }

    /**
     * Switch foreground settings
     *
     * @param notifyId NtfID
     */
    static void startForeground(int notifyId, Notification notification) {
        // sFgNotifyId is only recorded when a service instance exists, so it always names a
        // notification that was passed to the service.
        PushService service = PushService.getInstance();
        if (service != null) {
            sFgNotifyId = notifyId;
            PushLog.debug("NotificationUtils", "startForeground notifyId:" + notifyId);
            service.startForegroundNotification(notifyId, notification);
        }
    }

    /**
     * Stop foreground service
     */
    private static void stopForeground() {
        PushService service = PushService.getInstance();
        if (service != null) {
            PushLog.debug("NotificationUtils", "stopForeground");
            service.stopForegroundService(false);
        }
    }

    /**
     * Picks a layout by uiType: 1 gives a simple notification, 2 a custom view, 12 an ongoing
     * custom view that becomes foreground. Type 3 gives a big picture below API 27. On API 27+
     * type 3 is rewritten to 1 and, like unknown types, chosen by cmd: cmd 1 keeps the caller's
     * id, any other cmd goes through the fallback with -1, so a new id is generated.
     */
    static void showNotification(final Context context, final PushMessage pushData,
            int notifyId) {
        if (pushData.uiType == 1) {
            buildNotification(context, pushData, notifyId);
        } else if (pushData.uiType == 2) {
            buildRemoteViewNotification(context, pushData, false, notifyId);
        } else if (pushData.uiType == 3) {
            if (Build.VERSION.SDK_INT >= 27) {
                pushData.uiType = 1;
                if (pushData.cmd == 1) {
                    buildNotification(context, pushData, notifyId);
                } else {
                    showNotificationWithFallback(context, pushData);
                }
            } else {
                buildBigPictureNotification(context, pushData, notifyId);
            }
        } else if (pushData.uiType == 12) {
            buildRemoteViewNotification(context, pushData, true, notifyId);
        } else {
            if (pushData.cmd == 1) {
                buildNotification(context, pushData, notifyId);
            } else {
                showNotificationWithFallback(context, pushData);
            }
        }
    }

    /**
     * Devices matched by the three PushUtils vendor checks get the custom-view layout; others get
     * the simple one. Both get a new id.
     */
    private static void showNotificationWithFallback(final Context context, final PushMessage pushData) {
        if (PushUtils.isGioneeDevice() || PushUtils.isHuaweiDevice() || PushUtils.isOppoDevice()) {
            buildRemoteViewNotification(context, pushData, false, -1);
        } else {
            buildNotification(context, pushData, -1);
        }
    }

    /**
     * A value of 0 from PushConfig.getRetryCount means use the app icon. If the resource lookup
     * throws, the platform default app icon is used.
     */
    private static int getSmallIcon(Context context) {
        int resId = PushConfig.getRetryCount();
        if (resId == 0) {
            resId = PushUtils.getAppIconResId(context, context.getPackageName());
        }
        try {
            context.getResources().getDrawable(resId);
        } catch (Exception e) {
            resId = android.R.drawable.sym_def_app_icon;
        }
        return resId;
    }

    /**
     * Build a SimpleNotification
     *
     * @param pushData Push data.
     * @param notifyId Notification ID.
     * @return Notification.
     */
    static Notification buildNotification(Context context, PushMessage pushData,
            int notifyId) {
        // Ids of 0 or below are replaced by a generated one.
        if (notifyId <= 0) {
            notifyId = generateNotifyId();
        }
        Builder builder = createBuilder(context);
        PendingIntent intent = NotificationEventReceiver.createClickIntent(context, notifyId, pushData);
        builder.setContentTitle(pushData.title);
        builder.setContentText(pushData.description);
        builder.setContentIntent(intent);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(true);
        }
        // For cmd 2 the large icon is taken from the app named by pushData.packageName.
        if (pushData.cmd == 2) {
            Drawable icon = PushUtils.getAppIcon(context, pushData.packageName);
            builder.setLargeIcon(PushUtils.drawableToBitmap(icon));
        }
        builder.setDeleteIntent(NotificationEventReceiver.createDeleteIntent(context, notifyId, pushData));
        builder.setSmallIcon(getSmallIcon(context))
                .setTicker(pushData.title)
                .setDefaults(16);
        // Priority 1 is NotificationCompat.PRIORITY_HIGH.
        builder.setPriority(1);
        builder.setSound((Uri) null);
        Notification notification = builder.build();
        // Posting happens before returning, so a caller such as KeepAliveManager receives a
        // notification that is already shown and tracked.
        postNotification(context, notifyId, notification, pushData);
        return notification;
    }

    /**
     * When outgoing is true, the close action is shown, the time is hidden, and the notification
     * is ongoing and made foreground; otherwise the current time is set on the layout. Returns the
     * id actually used.
     */
    private static int buildRemoteViewNotification(Context context, PushMessage pushData,
            boolean outgoing, int notifyId) {
        if (notifyId <= 0) {
            notifyId = generateNotifyId();
        }
        PendingIntent intent = NotificationEventReceiver.createClickIntent(context, notifyId, pushData);
        RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.f9);
        remoteView.setTextViewText(R.id.va, pushData.title);
        remoteView.setTextViewText(R.id.dy, pushData.description);
        remoteView.setImageViewBitmap(
                R.id.j2, PushUtils.drawableToBitmap(PushUtils.getAppIcon(context, pushData.packageName)));
        if (outgoing) {
            remoteView.setViewVisibility(R.id.dn, View.VISIBLE);
            remoteView.setOnClickPendingIntent(
                    R.id.dn, NotificationEventReceiver.createCloseIntent(context, notifyId, pushData));
            remoteView.setViewVisibility(R.id.ux, View.GONE);
        } else {
            remoteView.setLong(R.id.ux, "setTime", System.currentTimeMillis());
        }
        Builder builder = createBuilder(context);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(true);
        }
        builder.setContent(remoteView);
        builder.setContentIntent(intent);
        builder.setDeleteIntent(NotificationEventReceiver.createDeleteIntent(context, notifyId, pushData));
        builder.setSmallIcon(getSmallIcon(context));
        builder.setTicker(pushData.title);
        builder.setAutoCancel(true);
        builder.setSound((Uri) null);
        // Priority 2 is NotificationCompat.PRIORITY_MAX.
        builder.setPriority(2);
        if (outgoing) {
            builder.setOngoing(true);
        }
        Notification notification = builder.build();
        postNotification(context, notifyId, notification, pushData);
        // The push that held foreground gets a flush broadcast before the new notification takes
        // over. Posting ran first, so the new id is already tracked when startForeground records
        // it.
        if (outgoing) {
            PushMessage lastData = sNotifications.get(sFgNotifyId);
            if (lastData != null) {
                NotificationEventReceiver.sendFlushBroadcast(context, sFgNotifyId, lastData);
            }
            startForeground(notifyId, notification);
        }
        return notifyId;
    }

    /**
     * Returns the id at once, while the image download runs on the executor. If the download
     * yields null, it falls back to the custom view with the same id. Otherwise the built
     * notification is posted on the main looper.
     */
    private static int buildBigPictureNotification(final Context context,
            final PushMessage pushData, int notifyId) {
        if (notifyId <= 0) {
            notifyId = generateNotifyId();
        }
        final int id = notifyId;
        PushUtils.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Bitmap image = PushUtils.downloadBitmap(pushData.imgUrl);
                if (image == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            buildRemoteViewNotification(context, pushData, false, id);
                        }
                    });
                    return;
                }
                final PendingIntent intent = NotificationEventReceiver.createClickIntent(context, id, pushData);
                RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.f_);
                remoteView.setTextViewText(R.id.va, pushData.title);
                remoteView.setTextViewText(R.id.dy, pushData.description);
                Drawable drawable = PushUtils.getAppIcon(context, pushData.packageName);
                Bitmap bitmap = PushUtils.drawableToBitmap(drawable);
                remoteView.setImageViewBitmap(R.id.bd, bitmap);
                remoteView.setImageViewBitmap(R.id.j5, image);
                remoteView.setLong(R.id.ux, "setTime", System.currentTimeMillis());
                Builder builder = createBuilder(context);
                builder.setWhen(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= 17) {
                    builder.setShowWhen(true);
                }
                builder.setContent(remoteView);
                builder.setContentIntent(intent);
                builder.setSmallIcon(getSmallIcon(context));
                builder.setTicker(pushData.title);
                builder.setAutoCancel(true);
                builder.setPriority(1);
                final Notification notification = builder.build();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        postNotification(context, id, notification, pushData);
                    }
                });
            }
        });
        return notifyId;
    }

    /**
     * Example: with 15 ids tracked, the smallest non-foreground id is cancelled, removed and
     * flushed, and then the new one is posted, keeping the count at 15. If notify throws, neither
     * map is updated and the listener is not called.
     */
    private static void postNotification(Context context, int notifyId,
            Notification notification, PushMessage pushData) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (sNotifications.size() >= sMaxNotifications) {//Over number, delete old
            int oldestId = findOldestNotifyId();
            mgr.cancel(oldestId);
            PushMessage oldData = sNotifications.remove(oldestId);
            if (oldData != null) {
                NotificationEventReceiver.sendFlushBroadcast(context, oldestId, oldData);
            }
        }
        try {
            mgr.notify(notifyId, notification);
            sNotifications.put(notifyId, pushData);
            sNotifyCache.put(notifyId, notification);
            // A null pushData is tolerated here and simply skips the package listener.
            if (pushData != null && pushData.cmd == 2) {
                registerRemoveListener(context);
            }
            if (sListener != null) {
                sListener.onChanged();
            }
        } catch (Exception e) {
            PushLog.logException("NotificationUtils", e);
        }
    }

    /**
     * Shows a notification without adding it to either map; exceptions are swallowed.
     * KeepAliveManager uses it to re-show a notification after demoting it.
     */
    static void notifyRaw(Context context, int notifyId, Notification notification) {
        try {
            NotificationManager mgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.notify(notifyId, notification);
        } catch (Exception e) {
        }
    }

    /**
     * Only builds; the caller posts it. Both the content and the delete intents are delete intents
     * carrying no push data.
     */
    static Notification makeKeepAliveNotification(Context context, int notifyId) {
        PushLog.debug("NotificationUtils", "makeKeepAliveNotification");
        Builder builder = createBuilder(context);
        PendingIntent intent = NotificationEventReceiver.createDeleteIntent(context, notifyId, null);
        Drawable icon = PushUtils.getAppIcon(context, context.getPackageName());
        Bitmap bitmap = PushUtils.drawableToBitmap(icon);
        builder.setContentTitle(context.getString(R.string.ir));
        builder.setContentText(context.getString(R.string.iq));
        builder.setTicker(null);
        builder.setContentIntent(intent);
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(false);
        }
        builder.setDeleteIntent(NotificationEventReceiver.createDeleteIntent(context, notifyId, null));
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }
        builder.setSmallIcon(getSmallIcon(context));
        builder.setSound((Uri) null);
        builder.setPriority(2);
        builder.setAutoCancel(true);
        return builder.build();
    }

    static void setListener(Listener l) {
        sListener = l;
    }

    interface Listener {
        void onChanged();
    }
}
