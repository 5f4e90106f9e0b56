/*
 * Watches activity lifecycle callbacks to decide when the app moves to the foreground or
 * background, and forwards those changes to LifeCycleManager listeners. All tracking state is
 * static: a started-activity counter drives the background signal, and the first resume after a
 * background period drives the foreground signal. A pair of flags makes each signal fire once per
 * transition. A screen-off broadcast also sends background when this app's task is not on top, and
 * an ordered list of created activities lets getTopActivity find the newest one still alive.
 */
package com.tencent.qqlive.qadutils.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.LinkedList;
import java.util.List;

public class CommonLifeCycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity hashCode: 0 created, 1 started, 2 resumed, 3 paused, 4 stopped; destroyed
     * activities are removed.
     */
    private static SparseArray<Integer> activityStates = new SparseArray<>();
    private static int createdCount = 0;
    /**
     * Counts started but not yet stopped activities; reaching zero means no activity of the app is
     * visible.
     */
    private static int startedCount = 0;
    private static boolean firstLaunch = true;
    /**
     * Cleared when startedCount reaches zero, so the next resume counts as a return to the
     * foreground.
     */
    private static boolean firstResumeDone = false;
    /**
     * After the first signal, exactly one of these two flags is true; each notify method does
     * nothing until the other one has fired.
     */
    private static boolean foregroundNotified = false;
    private static boolean backgroundNotified = false;
    /**
     * Kept in creation order, and every access is synchronized on the list itself.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<Activity>();

    public CommonLifeCycle() {
        registerScreenReceiver();
    }

    private static void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only screen-off is acted on, and nothing is sent while this app's task is still
                // on top.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                    // 是否在前台
                    boolean isOnFront = isAppOnFront();
                    if (isOnFront) {
                        return;
                    }
                    notifyBackground();
                }
            }
        };

        try {
            // Needs the Application that LifeCycleManager.init stored; without it the error is
            // logged and screen-off is never observed.
            Application app = LifeCycleManager.getInstance().getApplication();
            if (app != null) {
                app.registerReceiver(receiver, filter);
            } else {
                QAdLog.error("QADCommonLifeCycle", "registerLockReceiver, app is null");
            }
        } catch (Exception e) {
            QAdLog.error("QADCommonLifeCycle", e.toString());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ++createdCount;
        synchronized (ACTIVITIES) {
            ACTIVITIES.add(activity);
        }
        activityStates.put(activity.hashCode(), new Integer(0));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        activityStates.put(activity.hashCode(), new Integer(1));
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Only the first resume after launch, or after the started count fell to zero, sends
        // foreground.
        if (!firstResumeDone) {
            notifyForeground();
        }
        firstResumeDone = true;
        firstLaunch = false;
        activityStates.put(activity.hashCode(), new Integer(2));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityStates.put(activity.hashCode(), new Integer(3));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so extra stop callbacks cannot leave the count negative and hide a later
        // return to zero.
        --startedCount;
        if (startedCount < 0) {
            startedCount = 0;
        }
        // The last visible activity has stopped. Example: A starts B, so the count goes 1, 2, and
        // A stopping brings it back to 1 with no signal; pressing Home stops B, the count reaches
        // 0 and background is sent.
        if (startedCount == 0) {
            firstResumeDone = false;
            notifyBackground();
        }
        activityStates.put(activity.hashCode(), new Integer(4));

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        --createdCount;
        int count = startedCount;

        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
        }

        activityStates.remove(activity.hashCode());

    }

    private static void notifyForeground() {
        if (foregroundNotified) return;
        foregroundNotified = true;
        backgroundNotified = false;
        LifeCycleManager.getInstance().dispatchForeground();
    }

    /**
     * With the flags, a screen-off followed by the stop callbacks still sends background only
     * once.
     */
    private static void notifyBackground() {
        if (backgroundNotified) return;
        backgroundNotified = true;
        foregroundNotified = false;
        LifeCycleManager.getInstance().dispatchBackground();
    }

    /**
     * Compares this app's package, as a prefix, with the top activity of the first running task
     * (up to 10 tasks are requested). A missing Application, an empty task list or any exception
     * gives false.
     */
    public static boolean isAppOnFront() {
        try {

            Application app = LifeCycleManager.getInstance().getApplication();
            if (app != null) {
                ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    String packageName = app.getPackageName();
                    List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(10);

                    if (appProcesses != null && appProcesses.size() > 0) {
                        return appProcesses.get(0).topActivity.getPackageName().startsWith(packageName);
                    }
                }
            } else {
                QAdLog.error("QADCommonLifeCycle", "isAppOnFront, app is null");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Scans from the newest created activity backward and returns the first one that is not
     * finishing and, on API 17 and above, not destroyed; returns null when none qualifies. Older
     * APIs lack isDestroyed, so only isFinishing is checked there.
     */
    public static Activity getTopActivity() {

        synchronized (ACTIVITIES) {

            int index = ACTIVITIES.size() - 1;
            for (int i = index; i >= 0; --i) {

                Activity activity = ACTIVITIES.get(i);
                boolean finished = false;
                if (Build.VERSION.SDK_INT >= 17) {
                    finished = activity.isFinishing() || activity.isDestroyed();
                } else {
                    finished = activity.isFinishing();
                }

                if (!finished) {
                    return activity;
                }
            }

        }

        return null;
    }
}
