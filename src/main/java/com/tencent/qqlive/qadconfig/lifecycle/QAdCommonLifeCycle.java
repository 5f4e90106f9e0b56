/*
 * Tracks whether the app is in the foreground and tells registered listeners when it switches
 * between foreground and background. init must run first: it registers this object for Application
 * activity callbacks and installs a screen-off receiver. A resume while the app is marked as not
 * in front fires a foreground switch. A stop that brings the count of started activities to zero
 * fires a background switch. Two paired flags make each direction fire at most once until the
 * opposite switch fires. A screen-off broadcast also fires a background switch unless the top
 * running task belongs to this package.
 */
package com.tencent.qqlive.qadconfig.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.utils.ListenerMgr;

import java.util.List;

public class QAdCommonLifeCycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully constructed object.
     */
    private static volatile QAdCommonLifeCycle mInstance;                 // 单实例
    private Application sContext;                                         // 上下文
    /**
     * Number of activities started but not yet stopped; clamped so it never drops below zero.
     */
    private int sCount = 0;                                               // 前台Activity统计
    private boolean sIsAppOnFront;                                            // 是否在前台
    /**
     * This flag and the next are set as a pair in notifyForeground and notifyBackground, so
     * repeated calls in one direction are ignored until the other direction fires.
     */
    private boolean sHasNotifyForeground;                                       // 是否已经通知过切换到前台状态
    private boolean sHasNotifyBackground;                                            //  是否已经通知过切换到后台状态
    private ListenerMgr<IFrontBackgroundSwitchListener> frontBackgroundSwitchListenerMgr =
            new ListenerMgr<>();    //前后台变化回调

    // 前后台变化回调
    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        void onSwitchBackground();
    }

    private QAdCommonLifeCycle() {
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static QAdCommonLifeCycle getInstance() {
        if (mInstance == null) {
            synchronized (QAdCommonLifeCycle.class) {
                if (mInstance == null) {
                    mInstance = new QAdCommonLifeCycle();
                }
            }
        }
        return mInstance;

    }

    /**
     * A null context is ignored and nothing is registered. Until init succeeds, sContext stays
     * null, and isAppOnFront returns false because the resulting exception is caught.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        // The cast assumes the application context is an Application, which
        // registerActivityLifecycleCallbacks requires.
        sContext = (Application) context.getApplicationContext();
        sContext.registerActivityLifecycleCallbacks(this);

        // 锁屏的监听
        registerLockReceiver();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted on start rather than resume, so a paused but still visible activity still counts
        // as foreground.
        sCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the first resume after the app was marked background notifies; later resumes just
        // keep the flag true.
        if (sIsAppOnFront == false) {
            notifyForeground();
        }
        sIsAppOnFront = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        sCount--;
        // Guards against a stop with no matching counted start, for example from an activity
        // started before init registered this callback.
        if (sCount < 0) {
            sCount = 0;
        }
        // Example: two activities started give a count of 2. Stopping one leaves 1 and nothing
        // fires. Stopping the second gives 0, clears the front flag and notifies background.
        if (sCount == 0) {
            sIsAppOnFront = false;
            notifyBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Reads the first entry of the running tasks list, taken as the top task, and compares its top
     * activity's package with this app's package. It returns false when the service is missing,
     * when the list is null or empty, or when anything throws.
     */
    public boolean isAppOnFront() {
        try {
            ActivityManager activityManager = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            String packageName = QAdBuildInfoUtil.getPkgName();
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                String top = runningTaskInfos.get(0).topActivity.getPackageName();
                // This is a prefix match, so any package name that starts with this app's package
                // name also counts as this app.
                return top.startsWith(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void register(IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.register(listener);
    }

    public void unRegister(IFrontBackgroundSwitchListener listener) {
        frontBackgroundSwitchListenerMgr.unregister(listener);
    }


    /**
     * Returns early if background was already announced. Otherwise it marks the switch and re-arms
     * foreground notification before calling every listener.
     */
    private void notifyBackground() {
        if (sHasNotifyBackground) {
            return;
        }
        sHasNotifyBackground = true;
        sHasNotifyForeground = false;
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IFrontBackgroundSwitchListener listener) {
                listener.onSwitchBackground();
            }
        });
    }

    /**
     * Mirror of notifyBackground: it announces foreground once and re-arms background
     * notification.
     */
    private void notifyForeground() {
        if (sHasNotifyForeground) {
            return;
        }
        sHasNotifyForeground = true;
        sHasNotifyBackground = false;
        frontBackgroundSwitchListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IFrontBackgroundSwitchListener listener) {
                listener.onSwitchFront();
            }
        });
    }


    private void registerLockReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // USER_PRESENT is in the filter, but onReceive acts only on SCREEN_OFF, so unlocking alone
        // does not notify foreground; that waits for the next activity resume.
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    if (isAppOnFront()) {
                        // 应用仍在前台时，锁屏不通知切换到后台
                        return;
                    }

                    // A screen-off while another app is on top goes through notifyBackground's
                    // guard, so it adds no duplicate if the activity count already reached zero.
                    notifyBackground();
                }
            }
        };
        try {
            // A registration failure is only logged; the activity-based tracking still works
            // without the receiver.
            sContext.registerReceiver(lockReceiver, intentFilter);
        } catch (Exception e) {
            Log.e("CommonLifeCycle", "registerLockReceiver error : " + e.getMessage());
        }
    }

}
