/*
 * Sets the app's launcher icon badge number by choosing one vendor-specific mechanism on first use
 * and sending every later call to it. setBadgeCount runs init lazily. init checks the ROM in the
 * order Huawei, Xiaomi, broadcast-style, then content-provider-style, and stores the first
 * matching BadgeProvider in a static field. The Huawei and broadcast providers both need this
 * app's launcher activity class. getLauncherClassName resolves that class through PackageManager
 * and caches it statically. Providers signal failure by returning false or by catching exceptions,
 * not by throwing.
 */
package com.tencent.videolite.android.basicapi.helper.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.RomUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

/**
 * 桌面角标设置
 */
public class BadgeHelper {

    /**
     * Set even when no ROM check matches, so the ROM checks are not repeated on later calls.
     */
    private static boolean initialized;
    /**
     * Stays null on ROMs that none of the checks recognise; setBadgeCount then keeps returning
     * false.
     */
    private static BadgeProvider provider;

    /**
     * Branch order matters: a device that passes more than one check gets the provider of the
     * earliest matching branch.
     */
    private static void init() {
        if (RomUtils.isHuawei()) {
            provider = new HuaweiBadgeProvider();
        } else if (RomUtils.isXiaomi()) {
            provider = new MiuiBadgeProvider();
        } else if (RomUtils.isBroadcastBadgeRom()) {
            provider = new LauncherBroadcastBadgeProvider();
        } else if (RomUtils.isContentBadgeRom()) {
            provider = new ContentBadgeProvider();
        }
        initialized = true;
    }

    /**
     * 按当前机型设置桌面角标数
     *
     * @param context
     * @param count
     * @return 是否设置成功
     */
    public static boolean setBadgeCount(Context context, int count) {
        if (!initialized) {
            init();
        }
        // A null context is rejected here, which lets the providers and getLauncherClassName call
        // methods on context without their own null check.
        if (context != null && provider != null) {
            return provider.setBadgeCount(context, count);
        }
        return false;
    }

    /**
     * Holds only a successful lookup; null results are not cached, so a failed lookup is retried
     * on the next call.
     */
    private static String launcherClassName;

    private static String getLauncherClassName(Context context) {
        if (!TextUtils.isEmpty(launcherClassName)) {
            return launcherClassName;
        }
        final PackageManager localPackageManager = context.getPackageManager();
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(context.getPackageName());
        if (localPackageManager == null) {
            return null;
        }
        List<ResolveInfo> localList = localPackageManager.queryIntentActivities(intent, 0);
        if (localList == null) {
            return null;
        }
        // Any exception while walking the results, such as a ResolveInfo without activityInfo,
        // ends in null instead of propagating.
        try {
            for (ResolveInfo resolveInfo : localList) {
                // The first matching entry wins; with several launcher activities, the one the
                // package manager lists first is used.
                if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    launcherClassName = resolveInfo.activityInfo.name;
                    return launcherClassName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    interface BadgeProvider {

        boolean setBadgeCount(Context context, int count);
    }

    /**
     * 基于ContentProvider调用的方式设置桌面角标
     */
    static class ContentBadgeProvider implements BadgeProvider {

        @Override
        public boolean setBadgeCount(Context context, int count) {
            // True only means the provider call did not throw; the Bundle returned by call is
            // discarded.
            try {
                Bundle extra = new Bundle();
                extra.putInt("app_badge_count", count);
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                        "setAppBadgeCount", null, extra);
            } catch (Throwable ignored) {
                return false;
            }

            return true;
        }
    }

    /**
     * 以发送广播的方式设置桌面角标
     */
    static class LauncherBroadcastBadgeProvider implements BadgeProvider {

        @Override
        public boolean setBadgeCount(Context context, int count) {
            // Without the launcher class name nothing is sent and false is returned.
            String className = getLauncherClassName(context);
            if (className != null) {
                Intent localIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                localIntent.putExtra("packageName", context.getPackageName());
                localIntent.putExtra("className", className);
                localIntent.putExtra("notificationNum", count);
                // True means the broadcast was dispatched, not that any launcher handled it.
                context.sendBroadcast(localIntent);
                return true;
            }
            return false;
        }
    }

    /**
     * 小米桌面角标（仅 MIUI V6）
     */
    static class MiuiBadgeProvider implements BadgeProvider {

        /**
         * Cached value of the ro.miui.ui.version.name property; it stays empty when the property
         * is missing, and then build.prop is read again on each call.
         */
        private String miuiVersion;

        @Override
        public boolean setBadgeCount(Context context, int count) {
            if (isMiui()) {
                showMiuiBadge(context, count);
            }
            return false;
        }

        private boolean isMiui() {
            if (TextUtils.isEmpty(miuiVersion)) {
                FileInputStream fileInputStream = null;
                try {
                    // Reads build.prop from the system root directory as a Java Properties file.
                    fileInputStream = new FileInputStream(new File(Environment
                            .getRootDirectory(), "build.prop"));
                    Properties properties = new Properties();
                    properties.load(fileInputStream);
                    miuiVersion = properties.getProperty("ro.miui.ui.version.name");
                } catch (IOException ignored) {
                    // An unreadable file counts as not MIUI, and nothing is cached, so the read is
                    // retried next time.
                    return false;
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // Only the name V6 passes, ignoring case; V5 or V8, for example, are rejected.
            return !TextUtils.isEmpty(miuiVersion) && miuiVersion.equalsIgnoreCase("V6");
        }

        @SuppressWarnings("JavaReflectionMemberAccess")
        private boolean showMiuiBadge(Context context, int count) {
            try {
                final NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification has empty title and text; it exists to carry the message count
                // that is set through reflection below.
                Notification notification = new NotificationCompat.Builder(context)
                        .setContentTitle("")
                        .setContentText("")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSmallIcon(R.drawable.i9)
                        .build();
                // Looks up extraNotification on the notification's runtime class and calls its
                // setMessageCount(int). Where these are absent this throws, and the method returns
                // false without notifying.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, count);
                // Posting under the fixed id 0 replaces the previous badge notification instead of
                // adding another.
                manager.notify(0, notification);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * 华为桌面角标
     */
    static class HuaweiBadgeProvider implements BadgeProvider {

        @Override
        public boolean setBadgeCount(Context context, int count) {
            try {
                // Unlike the content-provider variant, this sends the package and launcher class
                // along with the count, so a missing class name returns false without calling the
                // provider.
                String className = getLauncherClassName(context);
                if (className != null) {
                    Bundle extra = new Bundle();
                    extra.putString("package", context.getPackageName());
                    extra.putString("class", className);
                    extra.putInt("badgenumber", count);
                    context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                            "change_badge", null, extra);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
