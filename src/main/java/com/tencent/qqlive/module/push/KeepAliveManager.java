/*
 * Keeps the push service in the foreground while the screen is off, and drops that state again
 * when the screen comes back on. On screen off, checkStartFrontService runs a chain of guards. If
 * they pass, it promotes the newest tracked push notification to foreground. If there is none, it
 * builds one 2000 ms later from the last saved push, but only when that push is more than an hour
 * old. Screen on cancels the notification this class built and drops pending delayed tasks. User
 * present also demotes a reused notification and re-posts it as an ordinary one. start must run
 * first to install the screen observer. The static ids below are the shared state that links these
 * steps.
 */
package com.tencent.qqlive.module.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

/**
 * 灭屏时通过前台通知保活推送服务
 */
class KeepAliveManager {
    /**
     * Created once by the first start call and reused afterwards; every start call registers it
     * again.
     */
    private static ScreenObserver sScreenMonitor;

    /**
     * Id of the notification built by the delayed task in checkStartFrontService; -1 means none.
     * cancelNotification resets it.
     */
    private static int sCreatedNotifyId = -1;
    /**
     * Id of an already posted push notification that startFrontService reused as the foreground
     * notification; -1 means none. stopFrontService resets it.
     */
    private static int sNtfId2Kill = -1;
    /**
     * Wall-clock time of the last foreground start; 0 means no start is waiting to be judged by
     * onScreenOn.
     */
    private static long sLastStartTime = 0;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * initializes this class.
     */
    private static Handler sHandler = new Handler();
    /**
     * NotificationUtils calls onChanged after each successful post. If the screen is off at that
     * moment, the new notification gets a chance to become the foreground one.
     */
    private static NotificationUtils.Listener sScreenListener = new NotificationUtils.Listener() {
        @Override
        public void onChanged() {
            if (sScreenMonitor != null && !sScreenMonitor.isScreenOn()) {//检测锁屏展示
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PushLog.debug("KeepAliveMgr", "onShow checkMakeShowNTNFront");
                        startFrontService();
                    }
                });
            }
        }
    };
    private static long sLastRestartTime = 0;
    private static boolean sRestarting = false;

    /**
     * Does nothing when wake is not allowed. The observer is created only once, but the observer,
     * the notification listener and the receiver are registered on every call.
     */
    static void start(Context context) {
        if (!PushConfig.isWakeAllowed()) {
            PushLog.info("KeepAliveMgr", "isKeepAliveEnable false");
            return;
        }
        if (sScreenMonitor == null) {
            sScreenMonitor = ScreenObserver.create(context);
            sScreenMonitor.setListener(new ScreenObserver.ScreenListener() {
                @Override
                public void onScreenOn(Context context) {
                    PushLog.debug("KeepAliveMgr", "onScreenOn");
                    // If the screen comes on less than 2000 ms after a foreground start, the
                    // high-level flag is stored, which makes later checkStartFrontService calls
                    // skip. For example, a start at t and screen on at t+1500 gives 1500 < 2000,
                    // so the flag is set. The time is then reset to 0, so only the first screen-on
                    // after a start counts.
                    if (sLastStartTime > 0) {
                        long interval = System.currentTimeMillis() - sLastStartTime;
                        if (interval < 2000) {
                            PushUtils.setHighLevelNotification(context, true);
                            PushLog.debug("KeepAliveMgr", "setHighLevelNotification true");
                        }
                        sLastStartTime = 0;
                    }
                    // Removes the self-built notification and drops any queued delayed build, so
                    // nothing is promoted after the screen is already on.
                    cancelNotificationOnScreenOn(context);
                    if (sHandler != null) {
                        sHandler.removeCallbacksAndMessages(null);
                    }
                }

                @Override
                public void onScreenOff(Context context) {
                    PushLog.debug("KeepAliveMgr", "onScreenOff");
                    checkStartFrontService(context);
                }

                @Override
                public void onUserPresent(Context context) {
                    PushLog.debug("KeepAliveMgr", "onUserPresent");
                    // Demotes and cancels first, then asks PushManager to start the service with
                    // reason "ScreenOn". Queued tasks are dropped afterwards.
                    KeepAliveManager.onUserPresent(context);
                    PushManager.getInstance().startService(context, "ScreenOn");
                    if (sHandler != null) {
                        // 解屏后，移除所有任务
                        sHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
        sScreenMonitor.register();
        NotificationUtils.setListener(sScreenListener);
        PushKeepAliveReceiver.register(context);
        PushConfig.isPushAllowedFlag();
    }

    /**
     * Returns true only when foreground really started. It returns false when there is no service
     * instance, when the service is already in foreground, or when no cached Notification exists
     * for the newest id. The cached Notification object is reused as-is, and its id is kept in
     * sNtfId2Kill so onUserPresent can demote it later.
     */
    private static boolean startFrontService() {
        PushService pushService = PushService.getInstance();
        if (pushService == null || pushService.isForegroundStarted()) {
            return false;
        }

        // With no tracked notifications this is Integer.MIN_VALUE, which fails the > 0 test.
        int notifyId = NotificationUtils.findNewestNotifyId();
        if (notifyId > 0) {
            Notification notification = NotificationUtils.getNotification(notifyId);
            if (notification != null) {
                sLastStartTime = System.currentTimeMillis();
                NotificationUtils.startForeground(notifyId, notification);
                sNtfId2Kill = notifyId;
                PushLog.info("KeepAliveMgr", "startFrontService lastExistNotifyId:" + sNtfId2Kill);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Guards run in order: wake allowed, at least 2000 ms since the last foreground stop, a
     * service instance exists and is not already in foreground, and neither the high-level flag
     * nor importance 3 or more is reported. Only then does it try to reuse a notification and fall
     * back to building one.
     */
    private static void checkStartFrontService(final Context context) {
        if (!PushConfig.isWakeAllowed()) {
            PushLog.info("KeepAliveMgr", "isKeepAliveEnable false");
            return;
        }

        long now = System.currentTimeMillis();
        long stopTime = PushService.getForegroundStopTime();
        // For example, foreground stopped at t and screen off at t+1200: 1200 < 2000, so nothing
        // happens.
        if ((now - stopTime) < 2000L) {
            PushLog.info("KeepAliveMgr", "checkStartFrontService too fast");
            return;
        }

        PushService service = PushService.getInstance();
        PushLog.debug("KeepAliveMgr", "checkStartFrontService :" + service);
        // Without a service instance it only starts the service; promotion waits for a later
        // screen-off or notification change.
        if (service == null) {
            PushManager.getInstance().startService(context, "ScreenOn");
            return;
        }
        if (service.isForegroundStarted()) {
            return;
        }

        boolean isHighLevelNotification = PushUtils.isHighLevelNotification(context);
        PushUtils.StatusResult result = PushUtils.getNotificationStatus(context);
        PushLog.debug(
                "KeepAliveMgr", "checkStartFrontService isHighNotification:" + isHighLevelNotification
                        + " importance:" + result.importance);
        // High-level notifications, or a reported importance of 3 or above, need no foreground
        // promotion here.
        if (isHighLevelNotification || result.importance >= 3) {
            return;
        }

        if (!startFrontService()) {
            final PushMessage pushData = PushMessage.fromJson(PushUtils.restorePushData(context));
            if (pushData == null) {
                return;
            }
            // The saved push must be older than one hour: createTime at now minus 30 minutes is >=
            // startTime, so it returns; createTime at now minus 2 hours passes.
            long startTime = System.currentTimeMillis() - 3600 * 1000;
            if (pushData.createTime >= startTime) {
                return;
            }

            // Runs 2000 ms later and checks the screen again, because it may have turned on in
            // between. Screen on also clears this handler.
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sScreenMonitor.isScreenOn()) {
                        PushLog.info("KeepAliveMgr", "startFrontService isScreenOn");
                        return;
                    }
                    sLastStartTime = System.currentTimeMillis();
                    // A fresh id lets cancelNotification find and remove exactly this notification
                    // later. buildNotification posts and tracks it before it is made foreground.
                    sCreatedNotifyId = NotificationUtils.generateNotifyId();
                    Notification notification = NotificationUtils.buildNotification(context, pushData,
                                                                                    sCreatedNotifyId);
                    NotificationUtils.startForeground(sCreatedNotifyId, notification);
                    PushLog.info(
                            "KeepAliveMgr", "startFrontService createServiceNotifyId:" + sCreatedNotifyId);
                }
            }, 2000);
        }
    }

    private static void cancelNotificationOnScreenOn(Context context) {
        cancelNotification(context);
    }

    /**
     * Foreground is stopped only when the built id is still the service's foreground id. The
     * notification is cancelled and the id reset whether or not a service instance exists.
     */
    private static void cancelNotification(Context context) {
        PushService service = PushService.getInstance();
        if (service != null) {
            if (sCreatedNotifyId != -1) {
                PushLog.debug("KeepAliveMgr", "cancelNotification:" + sCreatedNotifyId);
                if (sCreatedNotifyId == PushService.getForegroundId()) {
                    service.stopForegroundService(false);
                }
                NotificationUtils.cancelNotification(context, sCreatedNotifyId);
                sCreatedNotifyId = -1;
            }
        } else if (sCreatedNotifyId != -1) {
            PushLog.debug("KeepAliveMgr", "cancelNotification:" + sCreatedNotifyId);
            NotificationUtils.cancelNotification(context, sCreatedNotifyId);
            sCreatedNotifyId = -1;
        }
    }

    /**
     * Demotes only when the reused id is still the current foreground id. It then re-posts the
     * cached Notification under the same id, so it stays visible as a normal notification. The id
     * is cleared in every case.
     */
    private static void stopFrontService(Context context) {
        PushService pushService = PushService.getInstance();
        if (pushService != null && sNtfId2Kill != -1
                && sNtfId2Kill == PushService.getForegroundId()) {
            pushService.stopForegroundService(false);
            final Notification notification = NotificationUtils.getNotification(sNtfId2Kill);
            if (notification != null) {
                NotificationUtils.notifyRaw(context, sNtfId2Kill, notification);
            }
        }
        sNtfId2Kill = -1;
    }

    /**
     * The reused notification is demoted before the self-built one is cancelled.
     */
    private static void onUserPresent(Context context) {
        stopFrontService(context);
        cancelNotification(context);
    }

    /**
     * Gated by the push-allowed flag; it records restart state and then triggers the start.
     */
    static void restartService(final Context context) {
        PushLog.info("KeepAliveMgr", "restartService");
        if (!PushConfig.isPushAllowedFlag()) {
            return;
        }
        PushLog.info("KeepAliveMgr", "doStartService");
        sRestarting = true;
        sLastRestartTime = System.currentTimeMillis();
        doStartService(context);
    }

    /**
     * Sends the alarm action to PushKeepAliveReceiver right away, then schedules the same intent
     * 500 ms later on the executor. Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier
     * pending alarm. Before API 19 it uses setRepeating with an interval of Integer.MAX_VALUE ms,
     * about 24.8 days. An OutOfMemoryError from submit is caught, so the direct service start
     * below still runs.
     */
    private static void doStartService(final Context context) {
        final Intent intent =
                new Intent(context.getApplicationContext(), PushKeepAliveReceiver.class);
        intent.setAction("alarm.push.timer.action");
        context.getApplicationContext().sendBroadcast(intent);
        try {
            PushUtils.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    PendingIntent pi = PendingIntent.getBroadcast(
                            context.getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager am = (AlarmManager) context.getApplicationContext()
                                                            .getSystemService(Context.ALARM_SERVICE);
                    if (Build.VERSION.SDK_INT >= 19) {
                        am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                    SystemClock.elapsedRealtime() + 500, pi);
                    } else {
                        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                        SystemClock.elapsedRealtime() + 500, Integer.MAX_VALUE, pi);
                    }
                }
            });
        } catch (OutOfMemoryError e) {
        }
        PushUtils.startServiceSafely(context, new Intent(context, PushService.class));
    }
}
