/*
 * Reports whether the app may post notifications, and opens notification settings.
 * isAllowNotification() caches one Result in sResult, filled on its first call from
 * Config.getContext() and replaced only by refreshNotificationState. The Context overload builds a
 * fresh Result on each call: it uses NotificationManager on 7.0+, a reflective AppOpsManager check
 * on 4.4 to 6.x, and a fixed code below that. startAppNotificationSetting opens the app's
 * notification settings and falls back to the general settings screen. hookContext_startActivity
 * carries weaving annotations that name Context.startActivity and a package skip list; it starts
 * the activity and passes any exception to SimpleTracer.throwOrTrace.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通知工具类
 *
 */
public class NotificationUtils {
    /**
     * Null until the first isAllowNotification() or refreshNotificationState call; it is shared by
     * all callers without a lock.
     */
    private static Result sResult;

    /**
     * retCode is 1 when notifications are allowed and 0 when they are blocked. Codes -2 to -8 mean
     * the reflective check failed, with the exception text in message, and -9 means the API level
     * is below 19.
     */
    public static class Result {
        public int retCode = -1;
        public String message = "";

        @Override
        public String toString() {
            return "code:" + retCode + " msg:" + message;
        }
    }

    public static Result isAllowNotification() {
        // Two threads calling for the first time may both refresh; the last write wins.
        if (sResult == null) {
            refreshNotificationState();
        }
        return sResult;
    }

    public static void refreshNotificationState() {
        sResult = isAllowNotification(Config.getContext());
    }

    public static Result isAllowNotification(@NonNull Context context) {
        final Result result = new Result();

        // 7.0+
        if (AndroidUtils.hasNougat()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean isOpened = false;
            try {
                // Any exception here, including a null manager, leaves isOpened false, so the
                // result is 0 rather than an error code.
                isOpened = notificationManager.areNotificationsEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isOpened) {
                result.retCode = 1;
            } else {
                result.retCode = 0;
            }
        } else if (ContextUtils.isKitKatOrAbove()) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String pkg = context.getApplicationContext().getPackageName();
                // An unknown package throws NameNotFoundException into the outer catch, which
                // gives -8.
                int uid = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_ACTIVITIES).uid;

                try {
                    // Reflection is needed because checkOpNoThrow and OP_POST_NOTIFICATION are
                    // hidden from the public SDK on these releases.
                    Class appOpsCls = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsCls.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                    Field opPostNotificationValue = appOpsCls.getDeclaredField("OP_POST_NOTIFICATION");
                    // The field is static, so the argument to get is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    int checkOpNoThrowValue = (int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);

                    // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as
                    // blocked.
                    if (checkOpNoThrowValue == AppOpsManager.MODE_ALLOWED) {
                        result.retCode = 1;
                    } else {
                        result.retCode = 0;
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    result.retCode = -2;
                    result.message = e.toString();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    result.retCode = -3;
                    result.message = e.toString();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    result.retCode = -4;
                    result.message = e.toString();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    result.retCode = -5;
                    result.message = e.toString();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    result.retCode = -6;
                    result.message = e.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.retCode = -7;
                    result.message = e.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.retCode = -8;
                result.message = e.toString();
            }
        } else {
            result.retCode = -9;
            result.message = "sdk min 19";
        }
        return result;
    }

    /**
     * 启动和app相关的通知设置
     */
    public static boolean startAppNotificationSetting(Activity activity) {
        try {
            Intent localIntent = new Intent();
            // The package and uid come from the application context in Config; the activity is
            // used only to launch the screen.
            String pkg = Config.getContext().getPackageName();
            int uid = Config.getContext().getApplicationInfo().uid;
            // From 8.0 on, the settings screen reads the package from the standard APP_PACKAGE
            // extra; older releases read "app_package" and "app_uid".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
            } else {
                localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                localIntent.putExtra("app_package", pkg);
                localIntent.putExtra("app_uid", uid);
            }

            activity.startActivity(localIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException triggers the fallback; other exceptions, such as
            // SecurityException, propagate to the caller.
            return startSystemSetting(activity);
        }
    }

    @HookCaller("startActivity")
    @HookClass(scope = Scope.ALL, value = "android.content.Context")
    @Skip(
            {
                    "com.tencent.submarine.aoputil.thread.ThreadHooker",
                    "com.tencent.rfix+",
                    "com.tencent.tinker+",
                    "com.bytedance.pangle.activity+",
                    "com.bytedance.sdk.openadsdk.stub.activity+",
                    "com.tencent.mobileqq.qfix+",
                    "com.tencent.mobileqq.commonutils+"
            }
    )
    public static void hookContext_startActivity(Activity activity, final Intent intent) {
        Log.d("CommonWeaver", "hookContext_startActivity  success");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Every exception, including ActivityNotFoundException, is handed to
            // SimpleTracer.throwOrTrace; this method adds no rethrow of its own.
            SimpleTracer.throwOrTrace("CommonWeaver", "startActivity", "", e);
        }
    }

    private static boolean startSystemSetting(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);

            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false only when neither settings screen could be started.
            return false;
        }
    }
}
