/*
 * Singleton that tracks activities through Application lifecycle callbacks and reports foreground
 * or background state and finishing or destroyed activities still reachable. init stores the
 * Application, computes the initial background flag, then registers the callbacks, so nothing is
 * recorded before init. Activities are held by WeakReference in two insertion-ordered sets:
 * allActivities gains an entry on create, start or resume and is never removed from in this class,
 * while activeActivities gains on create and loses on destroy. A resume while the background flag
 * is set clears it and sends onForeground; updateAppBackgroundStatus sets it and sends
 * onBackground.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ActivityThreadUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Application Activity Lifecycle Callbacks，用于收集所有状态的Activity
 */
public class ActivityRecordManager {

    private static final String TAG = "ActivityRecordManager";

    private static ActivityRecordManager sInstance = new ActivityRecordManager();

    public static ActivityRecordManager getInstance() {
        return sInstance;
    }

    /**
     * Set by init and updateAppBackgroundStatus, cleared by the first resume afterwards through
     * notifySwitchToForeground.
     */
    private boolean mIsBackground;

    private Set<WeakReference<Activity>> allActivities = new LinkedHashSet<>();//记录的所有Activity
    private Set<WeakReference<Activity>> activeActivities = new LinkedHashSet<>();//记录的存在中的Activity
    /**
     * Guarded by its own monitor for register, unregister and both notify loops.
     */
    private final List<IAppStatusChangedListener> mOnAppStatusChangedListeners = new ArrayList<>();
    private Application application;
    /**
     * Cached handle to Activity.mResumed, resolved lazily on first use.
     */
    private Field activityResumedField;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            addActivityIfNeeded(allActivities, activity);
            addActivityIfNeeded(activeActivities, activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            removeActivityIfNeeded(activeActivities, activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            addActivityIfNeeded(allActivities, activity);
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        // Matches by identity against each referent; a duplicate is ignored, and cleared
        // references are skipped over but left in the set.
        private void addActivityIfNeeded(Collection<WeakReference<Activity>> collection, Activity activity) {
            for (WeakReference<Activity> cache : collection) {
                Activity cacheActivity = cache.get();
                if (cacheActivity == activity) {
                    return;
                }
            }
            collection.add(new WeakReference<>(activity));
        }

        // Removes every entry whose referent is this activity; cleared references stay.
        private void removeActivityIfNeeded(Collection<WeakReference<Activity>> collection, Activity activity) {
            Iterator<WeakReference<Activity>> iterator = collection.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> cache = iterator.next();
                Activity cacheActivity = cache.get();
                if (cacheActivity == activity) {
                    iterator.remove();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            //记录Activity，用于泄漏检测
            addActivityIfNeeded(allActivities, activity);

            //检测后台状态switch到前台的时机
            notifySwitchToForeground();
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }
    };

    /**
     * If the field lookup fails, activityResumedField stays null and the next call tries again;
     * any failure counts as not resumed.
     */
    private boolean isActivityResumed(Activity activity) {
        if (activityResumedField == null) {
            try {
                activityResumedField = Activity.class.getDeclaredField("mResumed");
                activityResumedField.setAccessible(true);
            } catch (Exception e) {
                //ignore
                return false;
            }
        }
        try {
            return activityResumedField.getBoolean(activity);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks in order: this pid's importance, resumed activities tracked here, resumed activities
     * from ActivityThread, then (if useBackgroundCache) the importance of the process named after
     * the package, and last the running task list. Any exception is logged and gives false, as
     * does a call before init.
     */
    private boolean isAppInForeground(boolean useBackgroundCache) {
        if (application == null) {
            return false;
        }
        try {
            ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            // MIN_VALUE is the marker for "no matching process seen", tested below.
            int activityManagerState = Integer.MIN_VALUE;
            int packageImportance = Integer.MIN_VALUE;
            List<ActivityManager.RunningAppProcessInfo> processesInfo = manager.getRunningAppProcesses();
            if (processesInfo != null && processesInfo.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processesInfo) {
                    // The process named after the package feeds packageImportance, used only with
                    // useBackgroundCache; the entry with this pid feeds the state checked first.
                    if (application.getPackageName().equals(processInfo.processName)) {
                        packageImportance = processInfo.importance;
                    }
                    if (processInfo.pid == android.os.Process.myPid()) {
                        activityManagerState = processInfo.importance;
                    }
                }
            }
            if (activityManagerState == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
            for (WeakReference<Activity> activityRef : allActivities) {
                Activity activity = activityRef.get();
                if (activity != null && isActivityResumed(activity)) {
                    return true;
                }
            }
            //再通过ActivityThread.mActivities检查是否有处于resumed状态的Activity
            List<Activity> allActivities = ActivityThreadUtils.getAllActivities();
            for (Activity activity : allActivities) {
                if (isActivityResumed(activity)) {
                    return true;
                }
            }
            // Reached only when no resumed activity was found; with useBackgroundCache a found
            // package process decides the result here, otherwise control falls through to the task
            // check.
            if (useBackgroundCache && (packageImportance != Integer.MIN_VALUE)) {
                return packageImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
            //最后通过任务栈确认前后台状态
            String packageName = application.getPackageName();
            // Needs at least two tasks: true only when the first task's top activity is in this
            // package and some later task's top activity is in another. Example: tasks [ours,
            // other app] give true; a single task [ours] gives false.
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(10);
            if (runningTasks != null && runningTasks.size() > 1) {
                ActivityManager.RunningTaskInfo currentTask = runningTasks.get(0);
                ComponentName topActivity = currentTask.topActivity;
                boolean currentIsThisApp = topActivity != null && TextUtils.equals(topActivity.getPackageName(), packageName);
                if (currentIsThisApp) {
                    for (int i = 1; i < runningTasks.size(); i++) {
                        ActivityManager.RunningTaskInfo task = runningTasks.get(i);
                        if (task.topActivity != null && !TextUtils.equals(task.topActivity.getPackageName(), packageName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SGLogger.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Acts only on a background-to-foreground transition, so repeated resumes while already
     * foreground notify nobody.
     */
    private void notifySwitchToForeground() {
        if (mIsBackground) {
            mIsBackground = false;
            synchronized (mOnAppStatusChangedListeners) {
                if (mOnAppStatusChangedListeners.size() > 0) {
                    for (IAppStatusChangedListener listener : mOnAppStatusChangedListeners) {
                        listener.onForeground();
                    }
                }
            }
        }
    }

    /**
     * Counts, per class name, tracked activities still reachable but finishing or destroyed; for
     * example two finished instances of one activity give {name=2}. Below API 17 the map is empty
     * because Activity.isDestroyed is not available there.
     */
    @NonNull
    public Map<String, Integer> getLeakedActivities() {
        Map<String, Integer> leakedActivityMap = new LinkedHashMap<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return leakedActivityMap;
        }
        for (WeakReference<Activity> activityRef : allActivities) {
            Activity activity = activityRef.get();
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                String name = activity.getClass().getName();
                Integer count = leakedActivityMap.get(name);
                if (count == null) {
                    leakedActivityMap.put(name, 1);
                } else {
                    leakedActivityMap.put(name, count + 1);
                }
            }
        }
        return leakedActivityMap;
    }

    /**
     * Must run before the queries are meaningful: it sets application, which isAppInForeground
     * needs, and the initial background flag uses the cached-importance path.
     */
    public void init(@NonNull Context context) {
        application = (Application) context.getApplicationContext();
        //初始化应用的前后台状态
        mIsBackground = !isAppInForeground();

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 当前进程是否处于前台
     * @return true -> 前台, false -> 后台
     */
    public boolean isProcessInForeground() {
        // Skips the cached package-importance shortcut, so a non-resumed app is decided by the
        // task list.
        return isAppInForeground(false);
    }

    /**
     * 前后台切换时回调
     */
    public void registerAppStatusListener(IAppStatusChangedListener listener) {
        synchronized (mOnAppStatusChangedListeners) {
            mOnAppStatusChangedListeners.add(listener);
        }
    }

    /**
     * ArrayList.remove drops only the first equal registration.
     */
    public void unRegisterAppStatusListener(IAppStatusChangedListener listener) {
        synchronized (mOnAppStatusChangedListeners) {
            mOnAppStatusChangedListeners.remove(listener);
        }
    }

    /**
     * 将应用标记为后台并通知监听者
     */
    public void updateAppBackgroundStatus() {
        // Unlike notifySwitchToForeground, this notifies listeners every time it is called, even
        // when the flag was already set.
        mIsBackground = true;

        synchronized (mOnAppStatusChangedListeners) {
            if (mOnAppStatusChangedListeners.size() > 0) {
                for (IAppStatusChangedListener listener : mOnAppStatusChangedListeners) {
                    listener.onBackground();
                }
            }
        }
    }

    /**
     * @return true -> 前台, false -> 后台
     */
    public boolean isAppInForeground() {
        // Uses the cached package importance, so it can decide before reaching the task-list
        // check.
        return isAppInForeground(true);
    }

}
