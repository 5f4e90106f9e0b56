/*
 * Enum singleton that periodically triggers splash preload requests through a repeating alarm.
 * startAlarm stops any previous alarm and reads the interval from experiment config, where -1
 * disables it. It raises the interval to at least five minutes, registers a receiver for a private
 * broadcast action and schedules the first fire one interval ahead. Each broadcast may send a
 * preload request and then re-arms the alarm; stopAlarm cancels it and unregisters.
 * updateSplashPreloadCache deletes preload data and, on success, requests a fresh preload.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.splash.alarm.AlarmScheduler;
import com.tencent.qqlive.qadsplash.splash.alarm.AlarmSchedulerProxy;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 开屏广告定时拉取预加载数据
 */
public enum SplashAdPreloadManager
{
    INSTANCE;

    private final static String TAG = "SplashAdPreloadManager";

    private static final String SPLASH_PRELOAD_ALARM_ACTION =
            "com.tencent.qqlive.intent.action.SPLASH_PRELOAD_CACHE";

    /**
     * In milliseconds; the receiver reads it to re-arm, and it is set only after startAlarm passes
     * the -1 check.
     */
    private int mAlarmInterval;

    /**
     * Guards mIsRegistered, so the receiver is never registered or unregistered twice.
     */
    private static final byte[] LOCK = new byte[0];

    private PreloadListener mListener;

    private boolean mIsRegistered;

    private PendingIntent mPendingIntent;

    private AlarmScheduler mAlarmService;

    private Context mAppContext;

    public void registerListener(PreloadListener listener)
    {
        mListener = listener;
    }

    SplashAdPreloadManager()
    {
        mAlarmService = new AlarmSchedulerProxy();
        // Built when INSTANCE is first touched, so the application must already be available then.
        // FLAG_CANCEL_CURRENT replaces any existing matching pending intent.
        mPendingIntent = PendingIntent.getBroadcast(
                AdEnvironment.getApplication(), 0,
                new Intent(SPLASH_PRELOAD_ALARM_ACTION),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public synchronized void startAlarm()
    {
        // Stopping first means repeated calls leave one alarm and one registered receiver.
        stopAlarm();
        int updateInterval = SplashAdOrderUtils.getExperimentTimeoutMillis();
        QAdLog.info(TAG, "startAlarm, update interval = " + updateInterval);
        if (updateInterval == -1)
        {
            return;
        }

        // 最短间隔为5分钟
        if (updateInterval < 300000)
        {
            // For example, a configured 120,000 ms becomes 300,000 ms, while 600,000 ms is kept.
            updateInterval = 300000;
        }

        // Registered before scheduling, so the first broadcast is caught.
        registerReceiver();

        mAlarmInterval = updateInterval;

        // The interval and the initial delay are equal, so the first fire is one full interval
        // from now.
        startAlarm(mPendingIntent, updateInterval, updateInterval);
    }

    public synchronized void stopAlarm()
    {
        QAdLog.info(TAG, "stopAlarm");
        mAlarmService.cancel(mPendingIntent);
        unRegisterReceiver();
    }

    private void startAlarm(PendingIntent pendingIntent, long intervalMillis, long delayMillis)
    {
        QAdLog.info(TAG, "startAlarm, interval=" + intervalMillis +
                "; initialDelay=" + delayMillis);
        if (pendingIntent == null)
        {
            return;
        }
        // Based on elapsedRealtime, so wall-clock changes do not shift the trigger.
        long triggerAt = delayMillis + SystemClock.elapsedRealtime();
        mAlarmService.cancel(pendingIntent);
        // Uses the field, which startAlarm set to the same value just before.
        mAlarmService.set(triggerAt, mAlarmInterval, pendingIntent);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null)
            {
                return;
            }
            String action = intent.getAction();
            if (SPLASH_PRELOAD_ALARM_ACTION.equals(action))
            {
                QAdLog.info(TAG, "onReceive action = " + SPLASH_PRELOAD_ALARM_ACTION);
                // Preloads only when SplashManager allows it and the network is up; the alarm is
                // re-armed either way.
                if (SplashManager.shouldPreloadRequest())
                {
                    if (AdCoreSystemUtil.isNetworkAvailable())
                    {
                        if (mListener != null)
                        {
                            mListener.onPreload();
                        }
                        SplashManager.sendPreloadRequest("3");
                    }
                }
                // For example, with a 300,000 ms interval the next fire comes five minutes after
                // this broadcast.
                long triggerAt = mAlarmInterval + SystemClock.elapsedRealtime();
                mAlarmService.set(triggerAt, mAlarmInterval, mPendingIntent);
            }
        }
    };

    private void registerReceiver()
    {
        synchronized (LOCK)
        {
            if (!mIsRegistered)
            {
                mIsRegistered = true;
                IntentFilter intentFilter = new IntentFilter(SPLASH_PRELOAD_ALARM_ACTION);
                AdEnvironment.getApplication().registerReceiver(mReceiver, intentFilter);
            }
        }
    }

    private void unRegisterReceiver()
    {
        synchronized (LOCK)
        {
            if (mIsRegistered)
            {
                mIsRegistered = false;
                // Any unregister failure is ignored; the flag is already cleared, so a later
                // register works.
                try
                {
                    AdEnvironment.getApplication().unregisterReceiver(mReceiver);
                }
                catch (Throwable ignored)
                {
                    //ignore
                }
            }
        }
    }

    public void updateSplashPreloadCache(boolean isGuardian)
    {
        QAdLog.info(TAG, "updateSplashPreloadCache");
        // The request with "4" and the guardian report (1 or 0) happen only when deletion
        // succeeds.
        if (SplashManager.deletePreloadData(""))
        {
            QAdLog.info(TAG, "deletePreloadData success");
            SplashManager.sendPreloadRequest("4");
            QAdGuardianUtil.reportGuardianUpdateSplashAdPreload(isGuardian ? 1 : 0);
        }
    }

    public interface PreloadListener
    {
        void onPreload();
    }
}
