/*
 * Gathers static app helpers. One is a reflective switch that turns off the hidden-API warning in
 * non-debug builds on Android P and later. Others look up install and update times, whose results
 * feed the first-install check. The rest open the app's store page and turn a resource id into an
 * android.resource URI. The time lookups print caught exceptions and fall back to zero instead of
 * throwing.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppUtils {

    /**
     * 非调试包在Android P（9.0）及以上通过反射关闭隐藏API使用的警告提示
     */
    public static void fixApiCompatibilityProblem() {
        // Debug builds keep the warning visible.
        if (Config.isDebug()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                        .setAccessible(true);
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                //获取到创建出来的sCurrentActivityThread对象
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                //获取到名为mHiddenApiWarningShown对象，将数值设置为true，不再弹出警告
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                // Any reflective failure, such as a class or field absent on a given platform
                // build, is only printed and the method returns normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取应用首次安装时间
     *
     * @param context Context
     * @return {@code long} firstInstallTime
     */
    public static long getPackageFirstInstallTime(Context context) {
        // Stays 0 if anything in the try block throws, and that 0 is returned.
        long firstInstallTime = 0;
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * 获取应用最后修改时间
     *
     * @param context Context
     * @return {@code long} lastUpdateTime
     */
    public static long getPackageLastUpdateTime(Context context) {
        long lastUpdateTime = 0;
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        try {
            packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            lastUpdateTime = packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * 跳转到各种市场
     */
    public static void goToMarket(Context context) {
        if (context == null) {
            return;
        }
        try {
            String deviceModel = DeviceUtil.getDeviceModel();
            Uri uri;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (!StringUtils.isEmpty(deviceModel) && deviceModel.contains("SM")) {
                uri = Uri.parse("samsungapps://ProductDetail/" + context.getPackageName());
                intent.setPackage("com.sec.android.app.samsungapps");
            } else {
                uri = Uri.parse("market://details?id=" + context.getPackageName());
            }
            intent.setData(uri);
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否首次安装app
     *
     * @param context Context
     * @return 应用是否是首次安装
     */
    public static boolean isFirstInstall(Context context) {
        // True when the install and last-update times are equal, meaning the app was never
        // updated. If both lookups fail, each returns 0, so this also yields true.
        return getPackageFirstInstallTime(context) == getPackageLastUpdateTime(context);
    }

    public static String resourceTranslateUri(@NonNull int resId) {
        String uri = "";
        final Resources res = Utils.getResources();
        if (res != null && resId >= 0) {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    res.getResourcePackageName(resId) + '/' +
                    res.getResourceTypeName(resId) + '/' +
                    res.getResourceEntryName(resId)).toString();
        }
        return uri;
    }

}
