/*
 * Keeps a process-wide registry of live activities in a static SparseArray keyed by integer ids
 * from an atomic counter, and tracks which id counts as the top one. Activities enter through
 * putActivity and leave through removeActivity, and each overload of both notifies the registered
 * IActivityListChangeListener instances. Top-activity lookup first asks the system for the top
 * task's class and matches it by name, then falls back to topActivityId. An app-level brightness
 * value (-1 when unset) is applied to windows and dropped again when a content observer sees the
 * system setting change. System brightness reads and that observer both rely on the context given
 * to setContext.
 */
package com.tencent.qqlive.action.jump;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.modules.vb.baseactivity.output.VBBaseActivityStackManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ReflectionUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 维护一个Activity容器，以id为key保存已启动的Activity，
 * 并提供栈顶Activity查询、亮度设置以及画中画页面记录等功能。
 */
@Deprecated
public class ActivityListManager 
{
    private static final String TAG = "ActivityListManager";
    /**   遍历ActivityList时最近访问的Activity类名（调试用）  */
    public static String sActivityListItemName = null;
    /**   存放当前Activity的id和Activity引用的容器  */
    private static final SparseArray<FragmentActivity> ACTIVITY_LIST = new SparseArray<FragmentActivity>();
    /**   当前Activity的id的原子类  */
    private static final AtomicInteger ACTIVITY_ID = new AtomicInteger(1);
    /**
     * Listeners registered here receive onActivityAdded from both putActivity overloads and
     * onActivityRemoved from both removeActivity overloads.
     */
    private static ListenerMgr<IActivityListChangeListener> mListChangeListenerMgr = new ListenerMgr<IActivityListChangeListener>();
    /** 页面是否正在启动（1s内）  */
    private static boolean sHasStartActivity = false;
    /**   全局变量：保存现在activity亮度   */
    private static int currentAppScreenBrightness = -1;
    /**
     * Must be set through setContext before any brightness call, because getSystemBrightness and
     * the observer registration dereference it directly.
     */
    private static Context sApplicationContext;
    /** 亮度改变监听器  */
    private static ContentObserver mBrightnessObserver;
    /** 当前处于画中画模式的页面  */
    private static FragmentActivity sPipActivity = null;
    /** 栈顶页面的id   */
    private static int topActivityId = 0;

    /**
     * 清除首页上层的Activity
     */
    public static void clearHomeTopActivity() {
        // SparseArray keeps its keys in ascending order, so walking from size-1 down visits the
        // highest ids first; removing the current index while walking downward leaves the lower
        // indices still to be visited unchanged.
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            FragmentActivity activity = ACTIVITY_LIST.valueAt(i);
            // Null slots and the two home classes, matched by simple class name, are kept; every
            // other tracked activity is closed and dropped from the registry.
            if (!(activity == null || 
                    "HomeActivity".equals(activity.getClass().getSimpleName()) || 
                    "SplashHomeActivity".equals(activity.getClass().getSimpleName()))) {
                // superFinish is used rather than finish, and the entry is removed here by its key
                // instead of waiting for the activity to unregister itself.
                superFinish(activity);
                int id = getActivityId(activity);
                if (id >= 0) ACTIVITY_LIST.remove(id);
            }
        }

        // Recomputes topActivityId from whatever entry now has the highest key, or sets it to 0 if
        // nothing is left.
        updateTopActivity();
    }
    /**
     * Finishes every tracked activity stored above the given one, for example with indices 0..4
     * and the activity at index 2, indices 4 and 3 get finish(); entries stay in the registry, and
     * nothing happens if the activity is not tracked.
     */
    public static void clearTop(FragmentActivity activity) {

        // Holds an array index, not an activity id; -1 means the activity was not found.
        int toid = -1;

        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            FragmentActivity fa = ACTIVITY_LIST.valueAt(i);
            if (fa == activity) {
                toid = i;
                break;
            }
        }

        if (toid != -1) {
            for (int i = ACTIVITY_LIST.size() - 1; i > toid; i--) {
                ACTIVITY_LIST.valueAt(i).finish();
            }
        }

        return;
    }

    /**
     * 创建Activity id
     * 
     * @return 创建Activity id
     */
    public static int createActivityId() {
        // Returns the current counter value and then increments it, so ids start at 1 and grow by
        // one per call; 0 is never handed out, which lets topActivityId use 0 for no top activity.
        return ACTIVITY_ID.getAndIncrement();
    }

    /**
     * finish制定的Activity
     * 
     * @param cls 指定的Activity
     */
    public static void finishActivity(Class cls) {
        if (cls != null) {
            int size = ACTIVITY_LIST.size();
            if (size > 0) {
                for (int i = (size - 1); i >= 0; i--) {
                    Activity activity = ACTIVITY_LIST.valueAt(i);
                    // Compares fully qualified names, so every tracked instance of exactly that
                    // class is finished, but subclasses are not.
                    if (activity.getClass().getName().equals(cls.getName())) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * finish这个范围内的Activity
     * 
     * @param clazz 类名
     * @param endIndex 从栈顶数起第几个同类Activity作为结束位置
     */
    public static void finishIntervalActivitys(Class clazz, int endIndex) {
        // Closes the activities whose keys lie between two instances of a class, counted from the
        // top. Example: instances of the class at keys 7, 4 and 2 and endIndex 1 give endId 7 and
        // startId 4, so keys 4, 5 and 6 are finished and key 7 is kept.
        if (clazz != null) {
            if (ACTIVITY_LIST.size() > 0) {
                int count = 0;
                int startId = -1;
                int endId = -1;
                for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
                    FragmentActivity activity = ACTIVITY_LIST.valueAt(i);
                    if (activity != null && activity.getClass().getName().equals(clazz.getName())) {
                        ++count;
                        // With endIndex 0 the first match is counted as endIndex + 1, so startId
                        // is set, endId stays -1 and nothing is finished.
                        if (count == endIndex) {
                            endId = getActivityId(activity);
                        } else if (count == endIndex + 1) {
                            startId = getActivityId(activity);
                            // 不需要再遍历下去，只是为了找到开始位置
                            break;
                        }
                    }
                }

                // 判断这个范围内的Activity没有跨过主页面Activity
                if (startId > 1 && endId > 1) {
                    Activity activity = null;
                    // Walks keys, not indices, from startId up to but excluding endId; keys with
                    // no entry return null from get and are skipped.
                    for (int i = startId; i < endId; i++) {
                        activity = ACTIVITY_LIST.get(i);
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * 得到Activity 
     * 
     * @param activityName
     * @return 得到的Activity
     */
    public static FragmentActivity getActivity(String activityName) {
        // Matches on the simple class name, unlike getActivityForClassName and isActivityFinish,
        // which compare fully qualified names.
        if (Utils.isEmpty(activityName)) {
            return null;
        }
        
        // Scans from the highest key down, so the most recently keyed instance with that simple
        // name is returned.
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            if (null == ACTIVITY_LIST.valueAt(i)) {
                continue;
            }
            String currentActName = ACTIVITY_LIST.valueAt(i).getClass().getSimpleName();
            if (activityName.equals(currentActName)) {
                return ACTIVITY_LIST.valueAt(i);
            }
        }
        
        return null;
    }

    /**
     * 通过activityId得到
     * @param activityId
     * @return 得到的activity
     */
    public static FragmentActivity getActivityForActivityId(int activityId) {
        FragmentActivity targetActivity = null;
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            targetActivity = ACTIVITY_LIST.valueAt(i);

            // for debug
            sActivityListItemName = (null != targetActivity) ? targetActivity.getClass().getName() : "null";

            if (null == targetActivity) {
                continue;
            }

            // Each entry's id is computed again through getActivityId instead of read from keyAt,
            // so the comparison follows whatever id the activity reports.
            if (getActivityId(targetActivity) == activityId) {
                return targetActivity;
            }

        }

        return null;
    }

    /**
     * 通过className得到Activity
     * @param className
     * @return 得到的Activity
     */
    public static FragmentActivity getActivityForClassName(String className) {
        FragmentActivity targetActivity = null;
        if (!TextUtils.isEmpty(className)) {
            for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
                targetActivity = ACTIVITY_LIST.valueAt(i);

                // for debug
                sActivityListItemName = (null != targetActivity) ? targetActivity.getClass().getName() : "null";

                if (null == targetActivity) {
                    continue;
                }

                // Requires the fully qualified name, which is the form getTopActivity obtains from
                // the running task's component.
                String currentActName = targetActivity.getClass().getName();
                if (className.equals(currentActName)) {
                    return targetActivity;
                }

            }
        }

        return null;
    }

    /**
     * 获取Activity Id
     * 
     * @param a 取的Activity Id的Activity
     * @return Activity Id的值
     */
    public static int getActivityId(FragmentActivity a) {
        // Result is -1 when no id can be found by any of the steps below.
        int activityId = -1;
        // An ActionActivity carries its own id, which is used directly without consulting the
        // registry.
        if (a instanceof ActionActivity) {
            activityId = ((ActionActivity) a).getActivityId();
        } else {
            // Otherwise the key under which this exact instance is stored is used, found by
            // reference comparison.
            activityId = getActivityIdBy(a);
            if (activityId == -1) {
                try {
                    ClassLoader classLoader = a.getClassLoader();
                    Log.i(TAG, "getActivityId classLoader " + classLoader);
                    // instanceof can fail when the activity's classes come from another class
                    // loader, so reflection is only tried when that loader differs from this
                    // class's own loader.
                    if (classLoader == null || classLoader == ActivityListManager.class.getClassLoader()) {
                        return -1;
                    }
                    // Loads ActionActivity through the activity's own loader and calls
                    // getActivityId on it reflectively; any failure leaves the id at -1.
                    Class<?> clazz = classLoader.loadClass("com.tencent.qqlive.action.jump.ActionActivity");
                    Object object = ReflectionUtils.invokeMethod(clazz, "getActivityId", a, null, null);
                    if (object instanceof Integer) {
                        activityId = ((Integer)object).intValue();
                    }
                } catch (Throwable e) {
                    // 如果数据错误，应该是拿不到的
                }
            }
        }
        if (a != null) {
            Log.i(TAG, "getActivityId " + a.getClass().getName() + "  class loader = " + a.getClass().getClassLoader() + " activityId =" + activityId);
        }
        return activityId;
    }

    /**
     * 根据Activity从容器中获取Activity Id
     * 
     * @param a 取的Activity Id的Activity
     * @return Activity Id的值
     */
    public static int getActivityIdBy(FragmentActivity a) {
        // Reference scan from the highest key down; returns the stored key, or -1 if the instance
        // is not in the registry.
        FragmentActivity targetActivity = null;
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            targetActivity = ACTIVITY_LIST.valueAt(i);
            // for debug
            sActivityListItemName = (null != targetActivity) ? targetActivity.getClass().getName() : "null";
            if (null != targetActivity && targetActivity == a) {
                return ACTIVITY_LIST.keyAt(i);
            }

        }
        return -1;
    }

    /**
     * Returns the live static container itself, so changes made by callers act directly on the
     * registry.
     */
    public static SparseArray<FragmentActivity> getActivityList() {
        return ACTIVITY_LIST;
    }

    /**
     * 获取当前Activity的亮度
     * @return 当前Activity的亮度
     */
    @Deprecated
    private static int getCurrentActivityBrightness() {
        Activity activity = ActivityListManager.getTopActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // When the window has no brightness override (BRIGHTNESS_OVERRIDE_NONE, -1) or has it
            // off (0), the value comes from the system setting, with 125 if that read throws.
            if (needSystemBrightness(lp)) {
                try {
                    return getSystemBrightness();
                } catch (Exception e) {
                    return 125;
                }
            }
            // Converts the window's 0..1 fraction to the 0..255 scale; for example 0.5 × 255 =
            // 127.5, which the int cast truncates to 127.
            return (int)(lp.screenBrightness * getMaxBrightness());
        }
        // Without a top activity the system setting is read here without the try/catch used above.
        return getSystemBrightness();
    }

    /**
     * 获取当前的亮度
     * 
     * @return 当前的亮度
     */
    public static int getCurrentBrightness() {
        // -1 means no app-level brightness is set, so the value is derived from the top window or
        // the system instead.
        if (currentAppScreenBrightness == -1) {
            return getCurrentActivityBrightness();
        }
        return currentAppScreenBrightness;
    }


    /**
     * True for about one second after each onStartActivity call.
     */
    public static boolean getHasStartActivity() {
        return sHasStartActivity;
    }

    /**
     * 获取画中画模式的Activity
     * @return 获取画中画模式的Activity
     */
    public static Activity getPipActivity() {
        return sPipActivity;
    }

    /**
     * 获取Context
     * @return Context
     */
    public static Context getStartContext() {
        // Prefers the top activity known to the base activity stack manager and falls back to the
        // application context from ActionJumpConfig.
        Context context = VBBaseActivityStackManager.getTopActivity();
        if (context == null) {
            context = ActionJumpConfig.getAppContext();
        }
        return context;
    }

    /**
     * 获取系统的亮度
     * @return 系统的亮度
     */
    private static int getSystemBrightness() {
        // 125 is the value returned when the setting is absent from the system settings provider.
        return Settings.System.getInt(sApplicationContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
    /**
     * 获取栈顶的Activity
     * 
     * @return 栈顶的Activity
     */
    @Deprecated
    public static FragmentActivity getTopActivity()
    {
        FragmentActivity activity = null;
        try
        {
        	// Asks the system for the top running task and maps its top component's class name to
        	// a tracked activity; any exception is swallowed and leaves activity null.
        	ActivityManager manager = (ActivityManager) ActionJumpConfig.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
                if (runningTaskInfos.get(0) != null && runningTaskInfos.get(0).topActivity != null) {
                    String topActivityName = runningTaskInfos.get(0).topActivity.getClassName();
                    if (!Utils.isEmpty(topActivityName)) {
                        // If several tracked instances share that class, the one with the highest
                        // key is chosen.
                        activity = getActivityForClassName(topActivityName);
                    }
                }
            }
        } 
        catch (Throwable t)
        {
        }

        // 系统任务栈中取不到或已结束时，使用ActivityList中记录的栈顶Activity
        if (activity == null || activity.isFinishing())
        {
            activity = ActivityListManager.getTopActivityByActivityList();
        }

        // The fallback can also be finishing, so a finishing result is turned into null; callers
        // therefore get either a live activity or null.
        if (activity != null && activity.isFinishing())
        {
            activity = null;
        }

        return activity;
    }

    /**
     * 通过ActivityList得到当前的栈顶Acitity
     * @return 栈顶的Activity
     */
    @Deprecated
    public static FragmentActivity getTopActivityByActivityList() {
        // topActivityId 0 means no top activity; a non-zero id whose entry was already removed
        // also yields null.
        FragmentActivity activity = (topActivityId > 0) ? ACTIVITY_LIST.get(topActivityId) : null;
        return activity;
    }
    
    /**
     * 得到栈顶Activity的Id
     * @return 栈顶Activity的Id
     */
    public static int getTopActivityId()
    {
        return topActivityId;
    }

    /**
     * Activity是否结束
     * 
     * @param actName 需要判断的Activity
     * @return 是否结束
     */
    public static boolean isActivityFinish(String actName) {
        if (ACTIVITY_LIST.size() > 0) {
            for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                // Returns false as soon as any tracked activity has that fully qualified name; an
                // empty registry or no match gives true.
                if (ACTIVITY_LIST.valueAt(i).getClass().getName().equals(actName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断这个Activity是否属于画中画模式
     * @param activity 判断的Activity
     * @return 是否属于画中画模式
     */
    public static boolean isActivityInPipMode(Activity activity) {
        // isInPictureInPictureMode exists only from API 26, hence the version check before calling
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null && activity.isInPictureInPictureMode()) {
            return true;
        }
        return false;
    }

    /**
     * 是否为空的Activity
     * @return 是否为空的Activity
     */
    public static boolean isEmptyStack() {
        // Emptiness is judged by Utils.isEmpty on the SparseArray.
        return Utils.isEmpty(ACTIVITY_LIST);
    }

    /**
     * 判断一个Activity是否存在
     * 
     * @param activityClass 需要判断的Activity类名
     * @return 是否存在
     */
    public static boolean isExistActivity(Class<?> activityClass) {
        boolean isExist = false;
        if (ACTIVITY_LIST.size() > 0) {
            for (int i = 0; i < ACTIVITY_LIST.size(); i++) {
                // isAssignableFrom also matches subclasses of activityClass, unlike the exact-name
                // checks elsewhere.
                if (activityClass.isAssignableFrom(ACTIVITY_LIST.valueAt(i).getClass())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 是否使用系统的亮度
     * @param lp
     * @return 是否使用系统的亮度
     */
    private static boolean needSystemBrightness(WindowManager.LayoutParams lp) {
        // Both constants mean the window does not set its own level, so the system setting
        // decides.
        return Utils.equals(lp.screenBrightness, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
                || Utils.equals(lp.screenBrightness, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF);
    }

    /**
     * Listeners get the activity after it has been stored, so a lookup inside onActivityAdded can
     * already find it.
     */
    private static void notifyAdded(final Activity activity) {
        mListChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IActivityListChangeListener>() {
            @Override
            public void onNotify(IActivityListChangeListener listener) {
                if (listener != null) {
                    listener.onActivityAdded(activity);
                }
                
            }
        });
    }
    
    /**
     * Runs after the entry is removed from the registry.
     */
    private static void notifyRemoved(final Activity activity) {
        mListChangeListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IActivityListChangeListener>() {
            @Override
            public void onNotify(IActivityListChangeListener listener) {
                if (listener != null) {
                    listener.onActivityRemoved(activity);
                }
                
            }
        });
    }
    
    /**
     * 当启动页面时执行的方法
     */
    public static void onStartActivity() {
        // Each call posts its own reset one second later, so an earlier pending reset can clear
        // the flag less than a second after a later call.
        sHasStartActivity = true;
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                sHasStartActivity = false;
            }
        }, 1000);
    }
    
    /**
     * 将Activity存入一个static容器中，并且以Id作为key
     * 
     * @param a 需要存入的Activity
     */
    public static void putActivity(ActionActivity a) {
        // An id the ActionActivity already reports is reused as its key; a new id is created only
        // when getActivityId returns -1.
        int activityId = getActivityId(a);
        if (activityId == -1) {
            activityId = createActivityId();
        }
        Log.i(TAG, "putActivity put " + a.getClass().getName() + "  class loader = " + a.getClass().getClassLoader() + "  getActivityId =" + activityId);
        // The newly stored activity becomes the top one, no matter where its key falls in the
        // sorted order.
        topActivityId = activityId;
        ACTIVITY_LIST.put(activityId, a);
        
        notifyAdded(a);
    }
    
    /**
     * 注册Activity状态改变事件
     * @param listener 事件的回调
     */
    public static void registerActivityChangeListener(IActivityListChangeListener listener) {
        // Null listeners are ignored, so the notify callbacks' null checks only guard entries
        // added some other way.
        if (listener != null) {
            mListChangeListenerMgr.register(listener);
        }
    }
    
    /**
     * 注册亮度变化事件
     */
    private static void registerScreenBrightnessObserver() {
        // The observer is created and registered only once per process, and it is never
        // unregistered in this class.
        if (mBrightnessObserver == null) {
            mBrightnessObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange) {
                    super.onChange(selfChange);
                    // When the system brightness changes while an app-level value is active, every
                    // live tracked window is reset to follow the system, and the app value is
                    // cleared in every case.
                    if (currentAppScreenBrightness != -1) {
                        restoreAppToSystemBrightness();
                    }
                    currentAppScreenBrightness = -1;
                }
            };
            // The second argument, true, makes descendant URIs of the brightness setting trigger
            // onChange as well.
            sApplicationContext.getContentResolver()
                    .registerContentObserver(Settings.System
                            .getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                            true, mBrightnessObserver);
        }
    }
    
    /**
     * 释放所有的Activity
     */
    public static void releaseActivity() {
        // Every entry is closed through superFinish before the container is cleared, so the
        // activities' own removal paths find nothing left to remove.
        int i = 0;
        for (int length = ACTIVITY_LIST.size(); i < length; ++i) {
            superFinish(ACTIVITY_LIST.valueAt(i));
        }
        ACTIVITY_LIST.clear();
        // With the registry empty this sets topActivityId to 0.
        updateTopActivity();
    }
    
    /**
     * 移除一个指定的Acitity
     * @param a 移除的Activity
     */
    public static void removeActivity(ActionActivity a) {
        // Releases the picture-in-picture reference when that same activity leaves.
        if (a == sPipActivity) {
            sPipActivity = null;
        }
        int activityId = getActivityId(a);
        Log.i(TAG, "removeActivity removeActivity " + a.getClass().getName() + "  class loader = " + a.getClass().getClassLoader() + "  activityId =" + activityId);
        // A key of -1 is not stored, so removing it changes nothing; unlike the FragmentActivity
        // overload, topActivityId is not recomputed here.
        ACTIVITY_LIST.remove(activityId);
        notifyRemoved(a);
    }
    
    /**
     * 恢复App到系统亮度
     */
    private static void restoreAppToSystemBrightness() {
        SparseArray<FragmentActivity> list = getActivityList();
        for (int i = list.size() - 1; i >= 0; --i) {
            Activity activity = list.valueAt(i);
            if (activity != null && !activity.isFinishing()) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                // BRIGHTNESS_OVERRIDE_NONE hands the window back to the system brightness setting.
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                window.setAttributes(lp);
            }
        }
    }
    
    /**
     * 设置Activity的亮度
     * @param activity 设置亮度的Activity
     * @param brightness 设置的亮度值
     */
    private static void setActivityBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        // Clamps to 1..255: 0 becomes 1 and 300 becomes 255, so the window is never set fully
        // dark.
        brightness = Math.min(getMaxBrightness(), Math.max(1, brightness));
        
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts to the 0..1 fraction a window expects, for example 128 / 255 ≈ 0.502.
        lp.screenBrightness = (float)brightness / getMaxBrightness();
        window.setAttributes(lp);
        // Remembering the value lets updateActivityBrightness give activities opened later the
        // same level.
        currentAppScreenBrightness = brightness;
        
        // Registration happens only on the first brightness change, after which the observer can
        // drop the app value.
        registerScreenBrightnessObserver();
    }
    
    /**
     * 设置亮度
     * @param brightness 设置的亮度值
     */
    @Deprecated
    public static void setBrightness(int brightness) {
        // Applies only to the window of the current top activity; nothing happens if there is
        // none.
        Activity curActivity = ActivityListManager.getTopActivity();
        
        setActivityBrightness(curActivity, brightness);
    }
    
    /**
     * 设置Context
     * @param context 需要设置的Context
     */
    public static void setContext(Context context) {
        // Only the first call whose context has a non-null application context is kept; the
        // context is stored as passed, not its application context.
        if (sApplicationContext == null && context.getApplicationContext() != null) {
            sApplicationContext = context;
        }
    }
    
    /**
     * 设置当前的Activity为画中画模式（仅Android 8.0及以上生效）
     * @param a 需要设置的Activity
     */
    public static void setPipActivity(ActionActivity a) {
        // Any other case, including null or a pre-API-26 device, clears the recorded
        // picture-in-picture activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && a != null
            && a.isInPictureInPictureMode()) {
            sPipActivity = a;
        } else {
            sPipActivity = null;
        }
    }
    
    /**
     * 调用Activity的superFinish结束页面
     * @param activity 需要结束的Activity
     */
    private static void superFinish(FragmentActivity activity) {
        // ActionActivity exposes superFinish directly; other activities may still be
        // ActionActivity from another class loader, handled below.
        if (activity instanceof ActionActivity) {
            ((ActionActivity)activity).superFinish();
        } else {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                // Reflection is tried only when the activity's loader is non-null and not this
                // class's loader; errors are swallowed and the activity is left open.
                if (classLoader != null && classLoader != ActivityListManager.class.getClassLoader()) {
                    Class<?> clazz = classLoader.loadClass("com.tencent.qqlive.action.jump.ActionActivity");
                    ReflectionUtils.invokeMethod(clazz, "superFinish", activity, null, null);
                }
            } catch (Throwable e) {
                // 如果数据错误，应该是拿不到的
            }
        }
    }
    
    /**
     * 反注册一个Activity状态的回调
     * @param listener 被反注册的回调
     */
    public static void unRegisterActivityChangeListener(IActivityListChangeListener listener) {
        if (listener != null) {
            mListChangeListenerMgr.unregister(listener);
        }
    }
    
    /**
     * 更新Activity的亮度
     * @param activity 对应的Activity 
     */
    public static void updateActivityBrightness(Activity activity) {
        // Does nothing unless an app-level brightness was set through setActivityBrightness.
        if (activity != null && currentAppScreenBrightness != -1) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same clamp and scaling as setActivityBrightness, so a stored 255 becomes 1.0.
            lp.screenBrightness = (float)Math.min(getMaxBrightness(), Math.max(1, currentAppScreenBrightness))
                    / getMaxBrightness();
            window.setAttributes(lp);
        }
    }
    
    /**
     * 更新ActivityList中栈顶Activity的id
     */
    public static void updateTopActivity() {
        // Uses the entry with the highest key, for example keys {3, 5, 8} give 8, unless its id
        // cannot be resolved.
        int length = ACTIVITY_LIST.size();
        if (length > 0) {
            // The id is taken from getActivityId, not from keyAt, so an entry whose id resolves to
            // -1 leads to 0 below.
            topActivityId = getActivityId(ACTIVITY_LIST.valueAt(length - 1));
            Log.i(TAG, "updateTopActivity topActivityId = " + topActivityId + " size = " + length);
            if (topActivityId != -1) {
                return;
            }
        }
        
        // 0 is the "no top activity" value that getTopActivityByActivityList checks for.
        topActivityId = 0;
    }
    
    /**
     * 得到屏幕的最大亮度
     * @return 屏幕的最大亮度
     */
    public static int getMaxBrightness() {
        // Fixed 255 scale shared by every brightness conversion in this class.
        return 255;
    }
    
    /**
     * 设置当前的Activity为画中画模式（仅Android 8.0及以上生效）
     * @param a 需要设置的Activity
     */
    public static void setPipActivity(FragmentActivity a)
    {
        // Same rule as the ActionActivity overload, for activities of any FragmentActivity type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && a != null && a.isInPictureInPictureMode())
        {
            sPipActivity = a;
        }
        else
        {
            sPipActivity = null;
        }
    }

    /**
     * 获取View所在的Activity，取不到时返回栈顶Activity
     * @param view 对应的View
     * @return 得到的Activity
     */
    public static Activity getActivity(View view) {
        // Only a context that is itself an Activity counts; a context that merely wraps an
        // activity falls through to the stack manager's top activity.
        Context context = (view != null) ? view.getContext() : null;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return VBBaseActivityStackManager.getTopActivity();
    }
    
    /**
     * 将Activity存入一个static容器中，并且以Id作为key
     * 
     * @param a 需要存入的Activity
     */
    public static void putActivity(FragmentActivity a)
    {
        // Always creates a fresh id, even if this activity is already stored, so adding the same
        // instance twice gives it two keys.
        int activityId = createActivityId();
        Log.i(TAG, "putActivity put " + a.getClass().getName() + "  class loader = " + a.getClass().getClassLoader() + "  getActivityId =" + activityId);
        topActivityId = activityId;
        ACTIVITY_LIST.put(activityId, a);

        notifyAdded(a);
    }
    
    /**
     * 移除一个指定的Acitity
     * @param a 移除的Activity
     */
    @Deprecated
    public static void removeActivity(FragmentActivity a) {
        // Looks the key up by reference only, with no class-loader reflection; -1 leaves the
        // registry unchanged.
        int activityId = getActivityIdBy(a);
        Log.i(TAG, "removeActivity removeActivity " + a.getClass().getName() + "  class loader = " + a.getClass().getClassLoader() + "  activityId =" + activityId);
        ACTIVITY_LIST.remove(activityId);
        // Recomputing the top here means removing the top entry makes the next-highest key the new
        // top.
        updateTopActivity();
        notifyRemoved(a);
    }

    /**
     * activity状态的回调
     */
    @Deprecated
    public interface IActivityListChangeListener {
        /**
         * Called after an activity has been stored in the registry.
         */
        void onActivityAdded(Activity activity);

        void onActivityRemoved(Activity activity);
    }
}
