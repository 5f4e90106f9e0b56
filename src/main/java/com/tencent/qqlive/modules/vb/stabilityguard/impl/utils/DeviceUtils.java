/*
 * Answers two device questions: whether the app's package is in a foreground process, and whether
 * the current process runs as 64-bit. The foreground check queries ActivityManager through the app
 * context from StabilityGuardGlobalConfig on every call. The bitness answer is computed once and
 * cached in a static field.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardGlobalConfig;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {
    /**
     * Null until the first isProcess64Bit call. The cache is not synchronized, but concurrent
     * callers compute the same value.
     */
    private static Boolean isProcess64Bit = null;

    private static List<ActivityManager.RunningAppProcessInfo> getProcesses() {
        try {
            ActivityManager activityManager =
                    (ActivityManager) StabilityGuardGlobalConfig.getAppContext()
                            .getSystemService(Context.ACTIVITY_SERVICE);
            return activityManager.getRunningAppProcesses();
        } catch (SecurityException e) {
            // Callers treat null as unknown and report that the app is not in the foreground.
            return null;
        }
    }

    /**
     * Build.VERSION.SDK_INT < Build.VERSION_CODES.M 时通过反射 ClassLoader.findLibrary("art")，
     * 根据路径是否包含 lib64 判断。
     */
    private static boolean is64BitV21() {
        boolean is64Bit = false;

        try {
            final ClassLoader appClassloader = DeviceUtils.class.getClassLoader();
            //noinspection JavaReflectionMemberAccess
            final Method findLibraryFunction =
                    ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            findLibraryFunction.setAccessible(true);
            final String artLibraryName =
                    (String) findLibraryFunction.invoke(appClassloader, "art");
            if (null != artLibraryName) {
                // A path such as /system/lib64/libart.so yields true. A null path or any
                // reflection error yields false.
                is64Bit = artLibraryName.contains("lib64");
            }
        } catch (Exception e) {
            is64Bit = false;
        }

        return is64Bit;
    }

    /**
     * 判断当前App是否处于前台运行
     */
    public static boolean isAppOnForeground(){
        List<ActivityManager.RunningAppProcessInfo> appProcesses = getProcesses();
        if(appProcesses == null){
            return false;
        }
        String packageName = StabilityGuardGlobalConfig.getAppContext().getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // A package counts only when a process with exactly foreground importance lists it;
            // visible or service importance does not match.
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                for (String pkg : appProcess.pkgList) {
                    if(pkg.equals(packageName)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isProcess64Bit() {
        // Below API 21 the result is fixed to false.
        if (isProcess64Bit == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isProcess64Bit = Process.is64Bit();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isProcess64Bit = is64BitV21();
            } else {
                isProcess64Bit = false;
            }
        }
        return isProcess64Bit;
    }
}
