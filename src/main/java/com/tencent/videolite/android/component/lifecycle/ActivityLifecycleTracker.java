/*
 * Implements activity lifecycle callbacks to keep app-wide activity state. It counts alive and
 * started activities, keeps the created activities in creation order, and records a state code for
 * each activity keyed by its hashCode. It turns these into foreground and background events for
 * AppLifecycle. Foreground is sent on the first resume after the started count has dropped to
 * zero; background is sent when that count reaches zero, or on screen-off when another app's task
 * is on top. All fields are static, so every instance shares one set of counters and flags.
 */
package com.tencent.videolite.android.component.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Cleared when the started count reaches zero, so only the first resume after that dispatches
     * foreground.
     */
    private static boolean hasResumed;
    /**
     * This flag and backgroundDispatched block repeats, so AppLifecycle sees foreground and
     * background strictly alternate; for example, a screen-off background followed by a
     * stop-driven background sends only one.
     */
    private static boolean foregroundDispatched;
    private static boolean backgroundDispatched;
    /**
     * State codes: 0 created, 1 started, 2 resumed, 3 paused, 4 stopped; the entry is removed on
     * destroy.
     */
    private static SparseArray<Integer> activityStates = new SparseArray<>();
    private static int aliveActivityCount = 0;
    private static int startedActivityCount = 0;
    /**
     * Stays true until the first onActivityResumed and gates the first-launch listener calls and
     * onFirstActivityStarted.
     */
    private static boolean isFirstLaunch = true;
    /**
     * Created activities in creation order; every read and write is synchronized on this list.
     */
    private static final LinkedList<Activity> activityStack = new LinkedList<>();

    public ActivityLifecycleTracker() {
        // Each construction registers a new screen receiver.
        registerScreenReceiver();
    }

    /**
     * 监听锁屏广播
     */
    private static void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // 锁屏时若本应用仍在最顶层则不处理，否则分发进入后台
                    if (isAppOnTop()) {
                        return;
                    }
                    dispatchBackground();
                }
            }
        };
        // A registration failure is only logged, so construction still finishes.
        try {
            AppGlobals.getAppContext().registerReceiver(broadcastReceiver, filter);
        } catch (Exception e) {
            TraceLog.illegalTrace("CommonLifeCycle", "", "registerLockReceiver error : " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        aliveActivityCount++;
        synchronized (activityStack) {
            activityStack.add(activity);
        }

        // Before the first resume, each created activity calls the listener's onForeground.
        if (isFirstLaunch) {
            LifecycleManager.ForegroundListener l = LifecycleManager.getListener();
            if (l != null) {
                l.onForeground();
            }
        }

        ActivityLifecycleManager.getInstance().onActivityCreated(activity);

        activityStates.put(activity.hashCode(), 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        ActivityLifecycleManager.getInstance().onActivityStarted(activity);

        if (isFirstLaunch) {
            AppLifecycle.getInstance().onFirstActivityStarted();
        }

        activityStates.put(activity.hashCode(), 1);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityLifecycleManager.getInstance().onActivityResumed(activity);

        // On the first resume only, the listener's onBackground is called; isFirstLaunch is
        // cleared a few lines below.
        if (isFirstLaunch) {
            LifecycleManager.ForegroundListener l = LifecycleManager.getListener();
            if (l != null) {
                l.onBackground();
            }
        }

        // hasResumed is set right after, so later resumes do not dispatch again until every
        // activity has stopped.
        if (!hasResumed) {
            dispatchForeground();
        }
        hasResumed = true;
        isFirstLaunch = false;
        activityStates.put(activity.hashCode(), 2);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityLifecycleManager.getInstance().onActivityPaused(activity);
        activityStates.put(activity.hashCode(), 3);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Clamped so that a stop without a matching start cannot leave the count negative.
        if (startedActivityCount < 0) {
            startedActivityCount = 0;
        }
        ActivityLifecycleManager.getInstance().onActivityStopped(activity);

        // Example: when A opens B, B's start takes the count from 1 to 2 before A's stop brings it
        // back to 1, so no background is sent. Pressing Home then stops B, the count reaches 0,
        // and background is dispatched.
        if (startedActivityCount == 0) {
            hasResumed = false;
            dispatchBackground();
        }
        activityStates.put(activity.hashCode(), 4);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        aliveActivityCount--;
        ActivityLifecycleManager.getInstance().onActivityDestroyed(activity);
        // Called on every destroy that happens while no activity is started, not just once.
        if (startedActivityCount == 0) {
            AppLifecycle.getInstance().onAllActivitiesStopped();
        }
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
        activityStates.remove(activity.hashCode());
    }

    private static void dispatchForeground() {
        // any activity onForeground After any activity onBackground
        if (foregroundDispatched) {
            return;
        }
        foregroundDispatched = true;
        backgroundDispatched = false;
        AppLifecycle.getInstance().onForeground();
    }

    private static void dispatchBackground() {
        // any activity onBackground After any activity onForeground
        if (backgroundDispatched) {
            return;
        }
        backgroundDispatched = true;
        foregroundDispatched = false;
        AppLifecycle.getInstance().onBackground();
    }

    /**
     * Walks from the most recently created activity backwards and skips finishing ones; the
     * isDestroyed check runs only on API 17 and later, where that method exists. Returns null if
     * every activity is skipped or none exist.
     */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        return activity;
                    }
                } else {
                    if (!activity.isFinishing()) {
                        return activity;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Compares the top activity of the first running task with this app's package name using
     * startsWith, so a package that merely begins with that name also matches. Any exception makes
     * it return false.
     */
    public static boolean isAppOnTop() {
        try {

            ActivityManager am = (ActivityManager) AppGlobals.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            String packageName = AppGlobals.getAppContext().getPackageName();
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);

            if (taskList != null && taskList.size() > 0) {
                ComponentName cn = taskList.get(0).topActivity;
                return cn.getPackageName().startsWith(packageName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getActivityCount() {
        return aliveActivityCount;
    }

    /**
     * Example: isActivityInState(a, 2) is true only while a's last recorded state is resumed; an
     * activity that is still recorded never matches 5.
     */
    public static boolean isActivityInState(final Activity activity, final int state) {
        if (activity == null) {
            return false;
        }
        Integer s = activityStates.get(activity.hashCode());
        // 未记录的 Activity 视为已销毁（状态 5）
        if (s == null && state == 5) {
            return true;
        }
        return s != null && state == s;
    }
}
