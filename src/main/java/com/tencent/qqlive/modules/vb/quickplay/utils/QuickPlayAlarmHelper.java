/*
 * Schedules a single expiry alarm through an externally supplied IQuickPlayAlarmCallback and
 * passes the resulting broadcast on to an IAlarmTimeReachListener. The constructor builds one
 * broadcast PendingIntent for the expiry action. startAlarm first runs stopAlarm, then registers
 * mReceiver on the application context and hands a clamped trigger time to the callback. stopAlarm
 * cancels the pending alarm and unregisters the receiver. The static callback must be set before
 * startAlarm; while it or the PendingIntent is null, nothing is scheduled or cancelled, though the
 * receiver is still registered.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.quickplay.export.IQuickPlayAlarmCallback;
import com.tencent.qqlive.modules.vb.quickplay.impl.IAlarmTimeReachListener;

import java.util.concurrent.TimeUnit;

public class QuickPlayAlarmHelper {

    private static final Object LOCK = new Object();
    private static final String TVKV_INFO_EXPIRE_ACTION = "com.tencent.qqlive.intent.action.TVKV_INFO_EXPIRE";
    /**
     * Shared by every instance; while it is null, setAlarm and cancelAlarm return without doing
     * anything.
     */
    private static IQuickPlayAlarmCallback sQuickPlayAlarmCallback;
    /**
     * Tracks registration state under LOCK, so that registering twice cannot happen and
     * unregistering a receiver that was never registered is skipped.
     */
    private boolean mIsRegistered;
    private PendingIntent mPendingIntent;
    /**
     * Five minutes in milliseconds (300000): the earliest an alarm may fire, measured from the
     * current time.
     */
    private static final int MINIMAL_ALARM_INTERVAL = (int) TimeUnit.MINUTES.toMillis(5);
    private final IAlarmTimeReachListener mOnAlarmTimeReachListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tolerates a null intent and checks the action again before notifying the listener,
            // which may itself be null.
            if (intent != null && TVKV_INFO_EXPIRE_ACTION.equals(intent.getAction())) {
                QuickPlayLogHelper.log("QuickPlayAlarmHelper::onReceive action = " + TVKV_INFO_EXPIRE_ACTION);
                if (mOnAlarmTimeReachListener != null) {
                    mOnAlarmTimeReachListener.onAlarmTimeReach();
                }
            }
        }
    };

    public QuickPlayAlarmHelper(IAlarmTimeReachListener callback) {
        mOnAlarmTimeReachListener = callback;
        try {
            // FLAG_CANCEL_CURRENT replaces any existing PendingIntent for the same action. If
            // creation throws, the exception is logged and mPendingIntent stays null.
            mPendingIntent = PendingIntent.getBroadcast(QuickPlayConfigHelper.getApplication(), 0,
                    new Intent(QuickPlayAlarmHelper.TVKV_INFO_EXPIRE_ACTION),
                    getFlagWithImmutable(PendingIntent.FLAG_CANCEL_CURRENT));
        } catch (Exception e) {
            QuickPlayLogHelper.log(e.toString());
        }
    }

    private static void cancelAlarm(PendingIntent pendingIntent) {
        if (sQuickPlayAlarmCallback == null || pendingIntent == null) {
            return;
        }
        sQuickPlayAlarmCallback.cancel(pendingIntent);
    }

    private int getFlagWithImmutable(int flag) {
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there; older releases get the flag unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return (flag | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return flag;
        }
    }
    /**
     * Trigger times are on the SystemClock.elapsedRealtime clock, and anything sooner than five
     * minutes from now is pushed out. Example: with now at 1000000 and a request for 1100000,
     * minTime is 1300000, so 1300000 is returned.
     */
    private static long protectTriggerTime(long triggerTimeMillis) {
        long minTime = SystemClock.elapsedRealtime() + MINIMAL_ALARM_INTERVAL;
        if (triggerTimeMillis < minTime) {
            QuickPlayLogHelper.log("QuickPlayAlarmHelper::protectTriggerTime");
            triggerTimeMillis = minTime;
        }
        return triggerTimeMillis;
    }

    private void registerReceiver() {
        synchronized (LOCK) {
            if (!mIsRegistered) {
                mIsRegistered = true;
                final IntentFilter intentFilter = new IntentFilter(TVKV_INFO_EXPIRE_ACTION);
                try {
                    QuickPlayConfigHelper.getApplication().registerReceiver(mReceiver, intentFilter);
                } catch (Throwable e) {
                    QuickPlayLogHelper.log(e.toString());
                }
            }
        }
    }

    private static void setAlarm(long triggerTimeMills, PendingIntent pendingIntent) {
        if (sQuickPlayAlarmCallback == null || pendingIntent == null) {
            return;
        }
        // Cancelling first leaves at most one pending alarm for this intent.
        sQuickPlayAlarmCallback.cancel(pendingIntent);
        // The callback receives the clamped time, not the caller's value.
        sQuickPlayAlarmCallback.setAlarm(protectTriggerTime(triggerTimeMills), 0,
                pendingIntent);
    }

    public static void setQuickPlayAlarmCallback(IQuickPlayAlarmCallback quickPlayAlarmCallback) {
        sQuickPlayAlarmCallback = quickPlayAlarmCallback;
    }

    private void unRegisterReceiver() {
        synchronized (LOCK) {
            if (mIsRegistered) {
                mIsRegistered = false;
                try {
                    QuickPlayConfigHelper.getApplication().unregisterReceiver(mReceiver);
                } catch (Throwable e) {
                    QuickPlayLogHelper.log(e.toString());
                }
            }
        }
    }

    public synchronized void startAlarm(long triggerTime) {
        // Stopping first cancels any earlier alarm and unregisters, so the receiver is registered
        // fresh. The nested synchronized call works because Java monitors are reentrant.
        stopAlarm();
        QuickPlayLogHelper.log("QuickPlayAlarmHelper::startAlarm::triggerTime:" + triggerTime + " currClockTime:" +
                SystemClock.elapsedRealtime());
        // The receiver is registered before the alarm is scheduled, so it is in place before the
        // alarm can fire.
        registerReceiver();
        setAlarm(triggerTime, mPendingIntent);
    }

    public synchronized void stopAlarm() {
        QuickPlayLogHelper.log("QuickPlayAlarmHelper::stopAlarm");
        // Safe to call when no alarm was started; with a null callback or intent the cancel step
        // does nothing.
        cancelAlarm(mPendingIntent);
        unRegisterReceiver();
    }
}
