/*
 * Short-lived foreground service that forwards a service intent and opens a push message, then
 * stops itself. onCreate enters the foreground with a keep-alive notification. Each start command
 * starts the forwarded service if it belongs to this package, opens the message through PushUtils,
 * and restarts a 300 ms timer that calls stopSelf. onDestroy removes the foreground notification.
 */
package com.tencent.qqlive.module.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class PushHelpService extends Service {

    /**
     * The same id is used by startForeground and by the cancel in onDestroy.
     */
    private static int notificationId = 500000;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent serviceIntent = null;
        PushMessage msgItem = null;
        if (intent != null) {
            serviceIntent = intent.getParcelableExtra("intent_service_data");
            msgItem = intent.getParcelableExtra("push_msg_data");
        }
        PushLog.debug("PushHelpService", "onStartCommand serviceIntent:" + serviceIntent + " msgItem:" + msgItem);
        // A forwarded intent aimed at another package is dropped before startService.
        if (serviceIntent != null && !isOwnService(serviceIntent)) {
            PushLog.error("PushHelpService", "onStartCommand ignore service outside package:" + serviceIntent);
            serviceIntent = null;
        }
        if (serviceIntent != null) {
            try {
                startService(serviceIntent);
            } catch (Exception e) {
                PushLog.logException("PushHelpService", e);
            }
        }
        if (msgItem != null) {
            PushUtils.openPushMsg(this, msgItem);
        }
        // Clearing pending stops means the service stops 300 ms after the last start command, not
        // the first.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 300);
        return START_STICKY_COMPATIBILITY;
    }

    private boolean isOwnService(Intent serviceIntent) {
        ComponentName component = serviceIntent.getComponent();
        if (component != null) {
            return getPackageName().equals(component.getPackageName());
        }
        // Implicit intents are resolved first; no match, or a match in another package, counts as
        // not this app's own.
        ResolveInfo info = getPackageManager().resolveService(serviceIntent, 0);
        return info != null && info.serviceInfo != null && getPackageName().equals(info.serviceInfo.packageName);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PushLog.debug("PushHelpService", "onCreate");
        Notification notification = NotificationUtils.makeKeepAliveNotification(this, notificationId);
        startForeground(notificationId, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushLog.debug("PushHelpService", "onDestroy");
        // Removes the notification with stopForeground and then cancels the same id.
        stopForeground(true);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

}
