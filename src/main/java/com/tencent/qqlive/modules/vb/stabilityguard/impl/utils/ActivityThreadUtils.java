/*
 * Reads the running app's Application and its live Activity instances through reflection on the
 * framework's ActivityThread. A static initializer resolves four handles once per class load: the
 * ActivityThread singleton, its currentApplication method, its mActivities map field and the
 * activity field of each client record. Every later call reuses these handles. getActivity and
 * getAllActivities both build a fresh token-to-Activity snapshot through getActivityMap, so each
 * result reflects the moment of the call. If a lookup fails, the error is logged and every handle
 * not yet assigned stays null.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityThreadUtils {
    private static final String TAG = "ActivityThreadUtils";

    private static Object activityThread = null;
    private static Method currentApplicationMethod = null;
    private static Field activitiesField = null;
    private static Field activityField = null;
    private static Class activityThreadClass = null;

    static {
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");

            // 获取ActivityThread实例对象
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // The static method ignores its receiver argument, so passing the class object works.
            // The instance is captured once, at class-load time.
            activityThread = currentActivityThread.invoke(activityThreadClass);

            // 获取Application，作为Context的实例
            currentApplicationMethod = activityThreadClass.getDeclaredMethod("currentApplication");
            currentApplicationMethod.setAccessible(true);

            // 获取mActivities这个成员变量Field
            activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            // 获取activity成员变量Field，对应每个mActivities获取Activity实例时会用到
            Class activityRecordClass = Class.forName("android.app.ActivityThread$ActivityClientRecord");
            activityField = activityRecordClass.getDeclaredField("activity");
            activityField.setAccessible(true);
        } catch (Exception e) {
            SGLogger.e(TAG, e.getMessage(), e);
        }
    }

    public static Application getApplication() {
        try {
            // Any reflection failure, including a null method handle left by a failed initializer,
            // surfaces as an unchecked RuntimeException rather than a null result.
            return (Application) currentApplicationMethod.invoke(activityThreadClass);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    public static Activity getActivity(Object activityToken) {
        // Builds the whole map on each call and returns null for a token that has no live
        // activity.
        return getActivityMap().get(activityToken);
    }

    private static Map<Object, Activity> getActivityMap() {
        Map<Object, Activity> map = new HashMap<>();

        // activityField is the last handle set in the initializer, so a non-null value means every
        // earlier lookup succeeded.
        if (Build.VERSION.SDK_INT >= 19 && activityField != null) {
            try {
                // The cast assumes mActivities is an ArrayMap. A mismatch or an access error is
                // swallowed, so the caller gets an empty map, or a partial one if the failure
                // happens mid-loop.
                Map<?, ?> activities = (ArrayMap<?, ?>) activitiesField.get(activityThread);
                if (activities != null) {
                    for (Map.Entry entry : activities.entrySet()) {
                        Object activityClientRecord = entry.getValue();
                        Activity activity = (Activity) activityField.get(activityClientRecord);
                        // Records whose activity is not created or has been cleared are skipped,
                        // so the map never holds null values.
                        if (activity != null) {
                            map.put(entry.getKey(), activity);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    @NonNull
    public static List<Activity> getAllActivities() {
        List<Activity> list = new ArrayList<>();
        if (Build.VERSION.SDK_INT < 19) {
            return list;
        }
        list.addAll(getActivityMap().values());
        return list;
    }
}
