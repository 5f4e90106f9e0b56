/*
 * Works out and caches two facts about the running process: its name and whether the VM runs
 * 64-bit. getProcessName tries Application.getProcessName on Android P and later. If that is
 * empty, it scans ActivityManager's running processes for this pid and stores the first result.
 * isMainProcess compares that name to the package name. isApp64Bit reads VMRuntime.is64Bit by
 * reflection once and caches it under double-checked locking.
 */
package com.tencent.dynamicso.impl.internal;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.rdelivery.reshub.LogDebug;

import java.lang.reflect.Method;
import java.util.List;

/**
 * App Util Class
 */
public class AppUtils {

    /**
     * An empty array that serves only as the lock object for isApp64Bit.
     */
    private static final byte[] GET_LOCKER = {};

    /**
     * Null until first computed. It is volatile so that the unlocked fast-path read sees the value
     * written inside the lock.
     */
    private static volatile Boolean sIs64Bit;

    /**
     * Read and written only inside the synchronized getProcessName, which guards it with the class
     * monitor.
     */
    private static String sProcessName;

    /**
     * 通用的获取当前进程名的方法
     *
     * @param context context
     * @return String
     */
    @NonNull
    private static String fetchProcessNameInner(@NonNull Context context) {
        String processName = getCurrentProcessNameByApplication();
        // Below P the first method returns "", so this IPC scan is used instead.
        if (TextUtils.isEmpty(processName)) {
            processName = getCurrentProcessNameByActivityManager(context);
        }
        return processName;
    }

    /**
     * 第一种方式：通过ActivityManager获取进程名，需要IPC通信
     *
     * @param context context
     * @return String
     */
    public static String getCurrentProcessNameByActivityManager(@NonNull Context context) {
        int pid = android.os.Process.myPid();
        // Stays "" when no running process matches this pid, when the list or manager is null, or
        // when the call throws.
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            LogDebug.w("AppUtils", "getCurrentProcessNameByActivityManager error ", ex);
        }
        return processName;
    }

    /**
     * 第二种方式：通过Application新的API获取进程名，效率高
     *
     * @return String
     */
    public static String getCurrentProcessNameByApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }

    @NonNull
    public static synchronized String getProcessName(Context context) {
        // Whatever name the lookups return is cached, even an empty one. A null context returns ""
        // without caching, so a later call that passes a context can still resolve the name.
        if (sProcessName == null) {
            if (context == null) {
                return "";
            }
            sProcessName = fetchProcessNameInner(context);
            LogDebug.d("AppUtils", "Current Process =" + sProcessName);
        }
        return sProcessName;
    }

    /**
     * 通过 VMRuntime.is64Bit 反射判断
     */
    @SuppressLint("DiscouragedPrivateApi")
    private static boolean is64BitImpl() {
        boolean ret = false;
        Class clazz;
        try {
            // Returns false on pre-Lollipop builds, when any reflective step yields null, or when
            // anything throws. isApp64Bit then caches that false for the rest of the process.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            clazz = Class.forName("dalvik.system.VMRuntime");
            Method getRuntime = clazz.getDeclaredMethod("getRuntime");
            if (getRuntime == null) {
                return false;
            }
            Object vmRuntime = getRuntime.invoke(null);
            if (vmRuntime == null) {
                return false;
            }
            Method is64Bit = clazz.getDeclaredMethod("is64Bit");
            if (is64Bit == null) {
                return false;
            }
            Object result = is64Bit.invoke(vmRuntime);
            if (result instanceof Boolean) {
                ret = (Boolean) result;
            }
        } catch (Throwable e) {
            // ignore
        }
        return ret;
    }

    public static boolean isApp64Bit() {
        if (sIs64Bit != null) {
            return sIs64Bit;
        }
        synchronized (GET_LOCKER) {
            if (sIs64Bit != null) {
                return sIs64Bit;
            }
            sIs64Bit = is64BitImpl();
            return sIs64Bit;
        }
    }

    /**
     * 是否是程序的主进程
     *
     * @param context context
     * @return boolean
     */
    public static boolean isMainProcess(Context context) {
        // A null context yields true. An exception or a name mismatch yields false, and an empty
        // process name counts as a mismatch.
        boolean isMain = true;
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                isMain = packageName.equals(getProcessName(context));
            } catch (Exception e) {
                isMain = false;
            }
        }

        return isMain;
    }
}
