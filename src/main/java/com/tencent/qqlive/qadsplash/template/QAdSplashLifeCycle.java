/*
 * Turns per-activity lifecycle callbacks into single app-level foreground and background events
 * for an ISplashLifeCycleObserver. A started-activity counter detects the background when it drops
 * to zero on a stop, and the first resume after that marks the foreground. A screen-off broadcast
 * can also send a background event when the app is not reported as foreground. All state is static
 * and shared by every instance, and the paired notified flags keep foreground and background
 * events alternating.
 */
package com.tencent.qqlive.qadsplash.template;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppSwitchObserver;

public class QAdSplashLifeCycle implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "QAdSplashLifeCycle";
    private ISplashLifeCycleObserver mSplashLifeCycleObserver;
    /**
     * Static, so every instance of this class reads and changes the same counter and flags.
     */
    private static int sCount = 0;
    private static boolean sIsAppOnFront = false;
    private static boolean sHasNotifyForeground = false;
    private static boolean sHasNotifyBackground = false;

    public QAdSplashLifeCycle(ISplashLifeCycleObserver observer) {
        this.mSplashLifeCycleObserver = observer;
        registerLockReceiver();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        sCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The foreground is signalled on resume rather than on start, and only once until a stop
        // brings the count back to zero.
        if (!sIsAppOnFront) {
            notifyForeground(activity);
            sIsAppOnFront = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        sCount--;
        // Clamped so an unmatched stop cannot push the count below zero; one start followed by two
        // stops leaves 0, not -1.
        if (sCount < 0) {
            sCount = 0;
        }
        if (sCount == 0) {
            sIsAppOnFront = false;
            notifyBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void notifyForeground(Activity activity) {
        // Makes events alternate: a second foreground is dropped until a background has been sent,
        // and the same holds the other way in notifyBackground.
        if (sHasNotifyForeground) {
            return;
        }
        sHasNotifyForeground = true;
        sHasNotifyBackground = false;
        if (mSplashLifeCycleObserver != null) {
            mSplashLifeCycleObserver.onAppForeground(activity);
        }
    }

    private void notifyBackground(Activity activity) {
        if (sHasNotifyBackground) {
            return;
        }
        sHasNotifyBackground = true;
        sHasNotifyForeground = false;
        if (mSplashLifeCycleObserver != null) {
            mSplashLifeCycleObserver.onAppBackground(activity);
        }
    }

    private void registerLockReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // A screen-off is ignored while the app is still reported as foreground. Otherwise
                // a background event is sent for the current top activity, which leaves
                // sIsAppOnFront and sCount unchanged.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    if (AppSwitchObserver.isAppOnForeground(context)) {
                        return;
                    }
                    notifyBackground(QADActivityServiceAdapter.getTopActivity());
                }

            }
        };

        // A failed registration is only logged; the lifecycle callbacks still work without the
        // receiver.
        try{
            QADUtilsConfig.getAppContext().registerReceiver(receiver, filter);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

    }
}
