/*
 * Tracks the app's activities through Application.ActivityLifecycleCallbacks and keeps all of its
 * state in static fields, so every instance shares it. That state is a locked list of live
 * activities in creation order, a status map keyed by hashCode, a count of created activities that
 * pass the filter, and a count of started activities. The callbacks update this state and forward
 * each event to ActivityObserver, and the started count decides when AppLifeCycleObserver hears
 * foreground, background and exit. Static queries walk the list from its newest end to find a top
 * or second-top activity that is not finishing. The constructor also registers a screen-off
 * receiver through Config.getContext().
 */
package com.tencent.submarine.basic.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 模块名称: Activity管理类
 */
public class CommonLifeCycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Activity的生命周期状态
     */
    @IntDef({ActivityLifeStatus.STATUS_CREATED, ActivityLifeStatus.STATUS_STARTED, ActivityLifeStatus.STATUS_RESUMED,
            ActivityLifeStatus.STATUS_PAUSED, ActivityLifeStatus.STATUS_STOPPED, ActivityLifeStatus.STATUS_DESTROYED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityLifeStatus {
        /**
         * 已创建
         */
        int STATUS_CREATED = 0;

        /**
         * 已可见
         */
        int STATUS_STARTED = 1;

        /**
         * 已处于前台
         */
        int STATUS_RESUMED = 2;

        /**
         * 已暂停
         */
        int STATUS_PAUSED = 3;

        /**
         * 已停止
         */
        int STATUS_STOPPED = 4;

        /**
         * 已销毁
         */
        int STATUS_DESTROYED = 5;
    }

    /**
     * Holds the latest ActivityLifeStatus for each activity.hashCode(). An entry is added on
     * create and removed on destroy. Filtered activities get no create entry, but they gain
     * entries from onActivityStarted onward.
     */
    private static final SparseArray<Integer> sActivityLifeStatus = new SparseArray<>();
    /**
     * Counts created activities that pass filterActivity. It goes up in onActivityCreated and down
     * in onActivityDestroyed under the same filter, so filtered activities never change it.
     */
    private static int sActivityStackSize = 0;
    /**
     * Counts activities between onStart and onStop, filtered ones included. When it falls to zero
     * in onActivityStopped, the app is marked as in background.
     */
    private static int sCount = 0;

    /**
     * 进入app第一个页面时的标识符
     */
    private static boolean sIsFirstActivity = true;
    /**
     * 所有的 activity
     */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();
    /**
     * 被过滤的Activity
     */
    private static final ArrayList<String> sFilterActivityName = new ArrayList<>();
    /**
     * 应用是否处于前台
     */
    private static boolean sIsAppOnFront;
    /**
     * 是否通知过进入前台事件
     */
    private static boolean sHasNotifyForeground;
    /**
     * 是否通知过进入后台事件
     */
    private static boolean sHasNotifyBackground;

    /**
     * 构造函数
     */
    public CommonLifeCycle() {
        // Every receiver ends in the guarded notifyBackground. Repeated screen-off broadcasts
        // therefore give at most one background notification until a foreground notification
        // resets the flag.
        registerLockReceiver();
    }

    /**
     * 是否过滤Activity
     *
     * @return true 过滤，false 不过滤
     */
    private static boolean filterActivity(Activity activity) {
        // Matches on the fully qualified class name using a substring test. For example, the
        // keyword "Splash" filters every activity whose package or class name contains it.
        String activityName = activity.getClass().getName();
        for (String filterActivity : sFilterActivityName) {
            if (activityName.contains(filterActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获得一个 activity 对象
     *
     * @param activityName activity 类名
     */
    public static Activity getActivity(String activityName) {
        // Returns null for a null or empty name before taking the lock.
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        synchronized (sActivities) {
            int size = sActivities.size();
            for (int i = 0; i < size; i++) {
                Activity temp = sActivities.get(i);
                if (temp != null) {
                    boolean finished = temp.isFinishing() || temp.isDestroyed();
                    // Compares getSimpleName(), so callers pass a bare name such as
                    // "MainActivity". Finishing or destroyed entries are skipped, and the oldest
                    // live match in creation order wins.
                    if (!finished && TextUtils.equals(temp.getClass().getSimpleName(), activityName)) {
                        return temp;
                    }

                }
            }
            return null;
        }
    }

    /**
     * 获取activity页面总数
     *
     * @return 页面总数
     */
    public static int getActivityStackSize() {
        return sActivityStackSize;
    }

    /**
     * 获取指定activity的生命周期状态
     *
     * @param activity 已定义的activity页面
     * @return 对应Activity的生命周期值
     */
    public static @ActivityLifeStatus
    int getActivityStatus(@NonNull Activity activity) {
        // Returns the status written by the most recent lifecycle callback recorded for this
        // activity's hashCode.
        return sActivityLifeStatus.get(activity.hashCode());
    }

    /**
     * 获取前二级的activity
     *
     * @return activity 实例
     */
    public static Activity getSecondTopStackActivity() {
        return getStackActivityByPosition(1);
    }

    /**
     * 获取指定次顶级栈的activity
     *
     * @param position 提供activity的栈的优先级
     * @return 指定优先级的activity 实例
     */
    private static Activity getStackActivityByPosition(int position) {
        synchronized (sActivities) {
            // Position counts back from the newest entry. With 4 activities, position 0 starts at
            // index 3 and position 1 at index 2. If the start entry is finishing, the loop keeps
            // walking to older ones. If position is at least the size, index is negative, the loop
            // never runs and null is returned.
            int index = sActivities.size() - position - 1;
            for (int i = index; i >= 0; i--) {
                Activity currTopActivity = sActivities.get(i);
                boolean finished = currTopActivity.isFinishing() || currTopActivity.isDestroyed();
                if (!finished) {
                    return currTopActivity;
                }
            }
            return null;
        }
    }

    /**
     * 获取栈顶的activity
     */
    public static Activity getTopStackActivity() {
        return getStackActivityByPosition(0);
    }

    /**
     * 判断指定activity实例是否存在栈中
     *
     * @param activityName 已定义的Activity名称
     * @return true 存在，false 不存在
     */
    public static boolean isActivityInStack(String activityName) {
        return getActivity(activityName) != null;
    }

    /**
     * 判断App是否处于前台
     *
     * @return true 是，false 否
     */
    public static boolean isAppOnFront() {
        ActivityManager activityManager = null;
        try {
            // Any exception, such as a failing context lookup, is printed and the method falls
            // through to false.
            activityManager = (ActivityManager) Config.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                String packageName = Config.getContext().getPackageName();

                // Only the first returned task is examined. The app counts as in front when that
                // task's top activity package starts with this app's package name.
                List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(10);
                if (appProcesses != null && appProcesses.size() > 0) {
                    ActivityManager.RunningTaskInfo taskInfo = appProcesses.get(0);
                    return taskInfo.topActivity.getPackageName().startsWith(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通知APP已经退回后台
     */
    private static void notifyBackground() {
        // Each notify method sets its own flag and clears the other. A second background call from
        // either onActivityStopped or the screen-off receiver is dropped until notifyForeground
        // runs.
        if (sHasNotifyBackground) {
            return;
        }
        sHasNotifyBackground = true;
        sHasNotifyForeground = false;
        AppLifeCycleObserver.getInstance().notifyAppBackground();
    }

    /**
     * 通知APP已经进入前台
     */
    private static void notifyForeground() {
        // Same guard as notifyBackground: foreground is announced once per transition.
        if (sHasNotifyForeground) {
            return;
        }
        sHasNotifyForeground = true;
        sHasNotifyBackground = false;
        AppLifeCycleObserver.getInstance().notifyAppForeground();
    }

    /**
     * 注册接收灭屏广播,判断灭屏时候是不是退回后台
     */
    private static void registerLockReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // If this app still owns the top task when the screen turns off, nothing is
                    // sent. Otherwise the guarded background event is raised.
                    if (isAppOnFront()) {
                        //灭屏时候判断app是否还在前台
                        return;
                    }
                    notifyBackgroundFromScreenOff();
                }
            }
        };
        try {
            Config.getContext().registerReceiver(mBatInfoReceiver, intentFilter);
        } catch (Exception e) {
            // A failed registration is handed to SimpleTracer.throwOrTrace together with the
            // exception message.
            SimpleTracer.throwOrTrace("CommonLifeCycle", "", "registerLockReceiver error : " + e.getMessage());
        }
    }

    /**
     * 灭屏时，如果App已经不在前台,则通知切换后台
     */
    public static void notifyBackgroundFromScreenOff() {
        notifyBackground();
    }

    /**
     * 设置过滤掉的 Activity
     *
     * @param activityName 关键词
     */

    public static void setFilterActivityName(ArrayList<String> activityName) {
        if (activityName != null) {
            // Keywords accumulate across calls and nothing here removes them. They are read on
            // every create and destroy.
            sFilterActivityName.addAll(activityName);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A filtered activity is left out of the list, the stack size and the created status. Its
        // start, resume, pause and stop callbacks still run, and its start and stop still change
        // sCount.
        if (filterActivity(activity)) {
            return;
        }
        sActivityStackSize++;
        synchronized (sActivities) {
            sActivities.add(activity);
        }
        // sIsFirstActivity stays true until the first onActivityResumed. So onFirstActivityCreate
        // fires for each activity created before any activity resumes.
        if (sIsFirstActivity) {
            LifeCycleModule.FirstActivityCallBack firstActivityCallBack = LifeCycleModule.getFirstActivityCallBack();
            if (firstActivityCallBack != null) {
                firstActivityCallBack.onFirstActivityCreate();
            }
        }
        ActivityObserver.getInstance().notifyActivityCreate(activity);
        sActivityLifeStatus.put(activity.hashCode(), ActivityLifeStatus.STATUS_CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sCount++;
        ActivityObserver.getInstance().notifyActivityStart(activity);
        // notifyAppCreate likewise fires on every start that happens before the first resume.
        if (sIsFirstActivity) {
            AppLifeCycleObserver.getInstance().notifyAppCreate();
        }
        sActivityLifeStatus.put(activity.hashCode(), ActivityLifeStatus.STATUS_STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityObserver.getInstance().notifyActivityResume(activity);
        if (sIsFirstActivity) {
            LifeCycleModule.FirstActivityCallBack firstActivityCallBack = LifeCycleModule.getFirstActivityCallBack();
            if (firstActivityCallBack != null) {
                firstActivityCallBack.onFirstActivityResume();
            }
        }
        // sIsAppOnFront is cleared only when sCount reaches zero. Foreground is therefore
        // announced on the first resume after launch or after a background event, not on every
        // resume.
        if (!sIsAppOnFront) {
            notifyForeground();
        }
        sIsAppOnFront = true;
        // Cleared after both first-activity callbacks above have read it, which ends the
        // first-activity phase.
        sIsFirstActivity = false;
        sActivityLifeStatus.put(activity.hashCode(), ActivityLifeStatus.STATUS_RESUMED);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityObserver.getInstance().notifyActivityPause(activity);
        sActivityLifeStatus.put(activity.hashCode(), ActivityLifeStatus.STATUS_PAUSED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamps at zero, so a stop without a counted start cannot make the counter negative.
        if (--sCount < 0) {
            sCount = 0;
        }
        ActivityObserver.getInstance().notifyActivityStop(activity);
        // Zero started activities means none is visible, so the app is marked as not in front and
        // the guarded background notification is sent.
        if (sCount == 0) {
            sIsAppOnFront = false;
            notifyBackground();
        }
        sActivityLifeStatus.put(activity.hashCode(), ActivityLifeStatus.STATUS_STOPPED);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Uses the same filter as onActivityCreated, so the size only drops for activities that
        // raised it.
        if (!filterActivity(activity)) {
            sActivityStackSize--;
        }
        ActivityObserver.getInstance().notifyActivityDestroy(activity);
        // Exit is reported whenever an activity is destroyed while none is started. This can
        // happen more than once, for example once for each activity destroyed while in background.
        if (sCount == 0) {
            AppLifeCycleObserver.getInstance().notifyAppExit();
        }
        //移除activity 列表中的实例
        synchronized (sActivities) {
            // Removes under the same lock that getActivity and the stack lookups hold, so they
            // never iterate a list that is changing.
            sActivities.remove(activity);
        }
        // After this, getActivityStatus finds no entry for the destroyed activity.
        sActivityLifeStatus.remove(activity.hashCode());
    }
}
