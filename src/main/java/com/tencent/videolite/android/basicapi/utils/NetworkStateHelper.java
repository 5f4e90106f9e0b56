/*
 * Reports whether the app may post notifications and opens a settings screen where the user can
 * change that. getNotificationStatus returns a PermissionResult whose code is 1 for allowed and 0
 * for blocked. Negative codes mark failures: -2 to -7 for the reflective lookup, -8 for an outer
 * failure, and -9 for releases before KitKat. Nougat and later ask NotificationManager directly.
 * KitKat to Marshmallow look up AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION by
 * reflection. openNotificationSettings picks an intent by API level and falls back to the main
 * Settings screen.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NetworkStateHelper {

    public static class PermissionResult {
        /**
         * -1 survives when no branch assigns a code, for example on the KitKat path when
         * getApplicationInfo returns null.
         */
        public int code = -1;
        public String message = "";

        @Override
        public String toString() {
            return "code:" + code + " msg:" + message;
        }
    }

    public static PermissionResult getNotificationStatus(Context context) {
        PermissionResult ret = new PermissionResult();
        if (ContextUtils.isNougatOrAbove()) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean enable = false;
            try {
                // An exception here leaves enable false, so the result is code 0, not an error
                // code.
                enable = notificationManager.areNotificationsEnabled();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (enable) {
                ret.code = 1;
            } else {
                ret.code = 0;
            }
        } else if (ContextUtils.isKitKatOrAbove()) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String appPkgName = context.getApplicationContext().getPackageName();
                // A missing package throws NameNotFoundException, which the outer catch turns into
                // code -8.
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(appPkgName, 1);
                if (appInfo != null) {
                    int uid = appInfo.uid;
                    Method opCheckMethod;
                    boolean result = false;
                    try {
                        Class<?> appOpsCls = Class.forName(AppOpsManager.class.getName());
                        opCheckMethod = appOpsCls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                        Field opValue = appOpsCls.getDeclaredField("OP_POST_NOTIFICATION");
                        // For a static field, Field.get ignores its argument, so passing
                        // Integer.class has no effect.
                        int value = ((Integer) opValue.get(Integer.class)).intValue();
                        Integer invoke = (Integer) opCheckMethod.invoke(manager, value, uid, appPkgName);
                        // Only MODE_ALLOWED counts as enabled; any other mode returned yields code
                        // 0.
                        result = invoke.intValue() == AppOpsManager.MODE_ALLOWED;
                        if (result) {
                            ret.code = 1;
                        } else {
                            ret.code = 0;
                        }
                    } catch (ClassNotFoundException ex) {
                        ex.printStackTrace();
                        ret.code = -2;
                        ret.message = ex.toString();
                    } catch (NoSuchMethodException ex) {
                        ex.printStackTrace();
                        ret.code = -3;
                        ret.message = ex.toString();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        ret.code = -4;
                        ret.message = e.toString();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        ret.code = -5;
                        ret.message = e.toString();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        ret.code = -6;
                        ret.message = e.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret.code = -7;
                        ret.message = e.toString();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                ret.code = -8;
                ret.message = e.toString();
            }
        } else {
            ret.code = -9;
            ret.message = "sdk min 19";
        }
        return ret;
    }

    public static boolean openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            // Package name and uid come from the application context; the activity is used only to
            // start the intent.
            String packageName = AppGlobals.getAppContext().getPackageName();
            int uid = AppGlobals.getAppContext().getApplicationInfo().uid;

            // API 26 and above read the package from the android.provider.extra.APP_PACKAGE extra.
            // API 20 to 25 read app_package and app_uid. API 19 and below open the app-details
            // screen addressed by a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + packageName));
            }

            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return openAppSettingsFallback(activity);
        }
    }

    /**
     * Opens the top-level Settings screen; returns false only when even that screen cannot be
     * resolved.
     */
    private static boolean openAppSettingsFallback(Activity activity) {
        try {
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(settingsIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
