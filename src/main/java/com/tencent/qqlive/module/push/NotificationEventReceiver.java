/*
 * Handles click, close, delete and flush events for push notifications through one
 * runtime-registered broadcast receiver. The create*Intent methods build PendingIntents and the
 * send* methods broadcast directly; each calls register first. onReceive drops an event identical
 * to the previous one, cancels the notification and reports the event. It then saves or clears the
 * stored pending message through PushUtils. The registration flag, the receiver instance and the
 * last event key are static and last only as long as the process.
 */
package com.tencent.qqlive.module.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.UUID;

public class NotificationEventReceiver extends BroadcastReceiver {

    /**
     * Keeps register to one receiver per process; it is reset on failure so the next call tries
     * again.
     */
    private static boolean registered;
    /**
     * Only the latest event key is kept, so only back-to-back duplicates are dropped: click,
     * delete, click on one notification processes all three.
     */
    private static String lastEvent;
    private static NotificationEventReceiver receiver;

    static void register(Context context) {
        if (!registered) {
            receiver = new NotificationEventReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tencent.qqlive.module.push.notification.event");
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            try {
                // From API 33 a runtime receiver must state whether it is exported;
                // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.getApplicationContext().registerReceiver(receiver, intentFilter);
                }
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
                registered = false;
            }
        }
    }

    static void unregister(Context context) {
        // registered is cleared only when unregistration succeeds.
        if (registered && receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
                registered = false;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (!"com.tencent.qqlive.module.push.notification.event".equals(action)) {
                return;
            }
            String event = intent.getStringExtra("event");
            // Missing extras default to notify id 0 and a null message. Delete events from
            // createDeleteIntent carry no reason_code, so they report reason 0.
            int notifyId = intent.getIntExtra("notify_id", 0);
            PushMessage msgItem = intent.getParcelableExtra("msg_item");
            // filter same event
            String eventKey = buildEventKey(event, notifyId, msgItem);
            if (eventKey.equals(lastEvent)) {
                return;
            }
            lastEvent = eventKey;

            PushLog.info("NotificationEventReceiver", "onReceive event:" + event + " notifyId:" + notifyId + " msgItem:" + (msgItem != null ? msgItem.transId : "null"));
            // The notification is cancelled for every event, including ones not matched below.
            NotificationUtils.cancelNotification(context, notifyId);
            if ("click".equals(event)) {
                PushReporter.reportNotificationClick(context, msgItem);
                PushUtils.startPushMsgService(context, msgItem);
                clearCurrentMessage(context, msgItem);
            } else if ("delete".equals(event)) {
                int reason = intent.getIntExtra("reason_code", 0);
                // Unlike the other events, delete is reported only when a message is present.
                if (msgItem != null) {
                    PushReporter.reportNotificationDelete(context, msgItem, reason);
                    saveCurrentMessage(context, msgItem);
                }
            } else if ("close".equals(event)) {
                PushReporter.reportNotificationClose(context, msgItem);
                clearCurrentMessage(context, msgItem);
            } else if ("flush".equals(event)) {
                PushReporter.reportNotificationFlush(context, msgItem);
                saveCurrentMessage(context, msgItem);
            }
        } catch (Exception e) {
            PushLog.logException("NotificationEventReceiver", e);
        }
    }

    /**
     * Acts only on messages with cmd 1. It stores the message unless the stored one has the same
     * msgId, in which case the store is emptied: stored 7 with incoming 7 clears it, while
     * incoming 8 replaces it.
     */
    private static void saveCurrentMessage(Context context, PushMessage msgItem) {
        if (msgItem == null || msgItem.cmd != 1)
            return;
        PushMessage currentMsgItem = PushMessage.fromJson(PushUtils.restorePushData(context));
        if (currentMsgItem == null || msgItem.msgId != currentMsgItem.msgId)
            PushUtils.savePushData(context, msgItem.toJson());
        else
            PushUtils.savePushData(context, null);
    }

    /**
     * Empties the store only when it holds a message with the same msgId as this cmd 1 message;
     * otherwise the store is left alone.
     */
    private static void clearCurrentMessage(Context context, PushMessage msgItem) {
        if (msgItem == null || msgItem.cmd != 1)
            return;
        PushMessage currentMsgItem = PushMessage.fromJson(PushUtils.restorePushData(context));
        if (currentMsgItem != null && msgItem.msgId == currentMsgItem.msgId)
            PushUtils.savePushData(context, null);
    }

    private static String buildEventKey(String event, int notifyId, PushMessage msgItem) {
        String key = "event=" + event + "&notifyId=" + notifyId;
        if (msgItem != null)
            key += "&transId=" + msgItem.transId;
        return key;
    }

    /**
     * A random request code keeps each PendingIntent distinct, since extras don't count when
     * PendingIntents are matched and FLAG_UPDATE_CURRENT would otherwise overwrite another
     * notification's extras. setPackage keeps the broadcast inside this app.
     */
    static PendingIntent createClickIntent(Context context, int notifyId, PushMessage msgItem) {
        register(context);
        Intent intent = new Intent("com.tencent.qqlive.module.push.notification.event");
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("event", "click");
        intent.putExtra("msg_item", msgItem);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static PendingIntent createCloseIntent(Context context, int notifyId, PushMessage msgItem) {
        register(context);
        Intent intent = new Intent("com.tencent.qqlive.module.push.notification.event");
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("event", "close");
        intent.putExtra("msg_item", msgItem);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    static PendingIntent createDeleteIntent(Context context, int notifyId, PushMessage msgItem) {
        register(context);
        Intent intent = new Intent("com.tencent.qqlive.module.push.notification.event");
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("event", "delete");
        intent.putExtra("msg_item", msgItem);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sends the event straight to the receiver without a PendingIntent; register runs first so the
     * receiver is in place.
     */
    static void sendFlushBroadcast(Context context, int notifyId, PushMessage msgItem) {
        register(context);
        Intent intent = new Intent("com.tencent.qqlive.module.push.notification.event");
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("event", "flush");
        intent.putExtra("msg_item", msgItem);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Like the flush broadcast, but it also carries the delete reason, which onReceive reads as
     * reason_code.
     */
    static void sendDeleteBroadcast(Context context, int notifyId, PushMessage msgItem, int reasonCode) {
        register(context);
        Intent intent = new Intent("com.tencent.qqlive.module.push.notification.event");
        intent.putExtra("notify_id", notifyId);
        intent.putExtra("event", "delete");
        intent.putExtra("msg_item", msgItem);
        intent.putExtra("reason_code", reasonCode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
