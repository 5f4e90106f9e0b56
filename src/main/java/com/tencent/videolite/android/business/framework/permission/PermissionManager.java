/*
 * Central point for asking for runtime permissions. Each request first passes an optional
 * once-a-week limit stored in KvStore, is answered at once if the permission is already granted,
 * and otherwise is queued under its permission name. A PermissionRequestActivity is started only
 * when the queue is empty. That activity asks for each queued permission in turn, reports every
 * answer through onPermissionResult, which removes the entry and calls back all waiting callers,
 * and then uses getNextPendingRequest to pick the next one. Static helpers open a vendor-specific
 * permission screen, falling back to the app's system details page.
 */
package com.tencent.videolite.android.business.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.BasicApplication;
import com.tencent.videolite.android.basicapi.utils.RomUtils;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.kv.KvStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理请求权限的类
 */
public class PermissionManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile PermissionManager instance;

    /**
     * One entry per permission name, holding every caller waiting on it. If the map is not empty,
     * a request activity is taken to be working through it already, and no second activity is
     * started.
     */
    private ConcurrentHashMap<String, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private PermissionManager() {

    }

    /**
     * 是否具有指定的权限
     *
     * @param context    上下文环境
     * @param permission 权限
     * @return 是否有此权限。YES - 有；NO - 没有。
     */
    public boolean hasPermission(Context context, String permission) {
        // When ContextUtils reports that runtime permissions are not required, every permission
        // counts as granted, even with a null context.
        if (!ContextUtils.isPermissionRequired()) {
            return true;
        }

        boolean result = false;
        if (context == null || TextUtils.isEmpty(permission)) {
            return result;
        }

        // WRITE_SETTINGS is not granted through the normal permission check, so it is answered by
        // Settings.System.canWrite; if checkSelfPermission throws for any other permission, it
        // counts as not granted.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            result = Settings.System.canWrite(context);
        } else {
            try {
                result = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 向用户依次请求多个权限
     *
     * @param context     上下文环境
     * @param permissions 所申请的权限
     */
    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback, boolean currentDay) {
        // Each permission is handled separately and in portrait. The first one that finds the
        // queue empty starts the activity, and the rest just join the queue. A null or empty array
        // does nothing, and the callback is never called.
        if (context != null && permissions != null && permissions.length != 0) {
            for (int i = 0; i < permissions.length; i++) {
                requestPermissionWithCode(context, permissions[i], ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, callback, currentDay);
            }
        }
    }

    /**
     * 向用户请求权限
     *
     * @param context    上下文环境
     * @param permission 所申请的权限
     */
    public void requestPermission(Context context, String permission, PermissionCallback callback, boolean currentDay) {
        // Always uses portrait; call requestPermissionWithCode to ask in landscape.
        requestPermissionWithCode(context, permission, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, callback, currentDay);
    }

    /**
     * 向用户请求权限，可指定orientation，值一般为ActivityInfo#SCREEN_ORIENTATION_LANDSCAPE或者ActivityInfo#SCREEN_ORIENTATION_PORTRAIT
     *
     * @param context     上下文环境
     * @param permission  所申请的权限
     * @param orientation 请求界面的屏幕方向
     */
    public synchronized void requestPermissionWithCode(Context context, String permission, int orientation, PermissionCallback callback, boolean currentDay) {
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int. If the stored time is
        // within that window, the call returns with no callback at all; a missing key reads as 0,
        // so the first call always passes.
        if (currentDay) { // 一周只弹一次
            long lastColdLaunchTime = KvStore.getLongSafely("permission_check_time_" + permission, 0);
            if ((System.currentTimeMillis() - lastColdLaunchTime) < 7 * 24 * 60 * 60 * 1000) {
                return;
            }
        }
        // The timestamp is refreshed on every call that gets this far, even when currentDay is
        // false and even if the permission turns out to be granted already, so it also restarts
        // the weekly window.
        KvStore.putLongSafely("permission_check_time_" + permission, System.currentTimeMillis());


        if (context == null || TextUtils.isEmpty(permission)) {
            return;
        }

        // Already granted means an immediate callback with granted true and forbidAsk false, and
        // nothing is queued.
        if (hasPermission(context, permission)) {
            if (callback != null) {
                callback.onRequestPermissionResult(permission, true, false);
            }
            return;
        }

        // Because the method is synchronized, two callers can never both see an empty queue, so
        // only one of them starts the activity. The request is queued in every case, and the
        // activity later reads it from the queue.
        if (pendingRequests.size() == 0) {
            Intent intent = new Intent();
            intent.setClass(context, PermissionRequestActivity.class);
            intent.putExtra("permission", permission);
            intent.putExtra("orientation", orientation);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AopHelper.startActivityTracked(context, intent);
        }
        addPendingRequest(permission, callback);
    }

    /**
     * A repeated permission adds its callback to the existing entry rather than making a second
     * entry. A null callback is dropped, but the entry is still created, so the permission is
     * still asked for.
     */
    private void addPendingRequest(String permission, PermissionCallback callback) {
        PendingRequest pendingRequest = pendingRequests.get(permission);
        if (pendingRequest == null) {
            pendingRequest = new PendingRequest();
            pendingRequest.permission = permission;
            pendingRequest.callbacks = new ArrayList<>();
            if (callback != null) {
                pendingRequest.callbacks.add(callback);
            }
            pendingRequests.put(permission, pendingRequest);
        } else {
            if (callback != null) {
                pendingRequest.callbacks.add(callback);
            }
        }
    }

    /***
     * 申请权限结果回调
     * @param permission
     * @param grant
     * @param forbidAsk 是否禁止询问
     */
    public void onPermissionResult(String permission, boolean grant, boolean forbidAsk) {
        // The entry is removed before any callback runs, so each waiting callback is called
        // exactly once per answer; a result for a permission with no entry is ignored.
        PendingRequest pendingRequest = pendingRequests.remove(permission);
        if (pendingRequest != null) {
            ArrayList<PermissionCallback> callbacks = pendingRequest.callbacks;
            if (callbacks != null) {
                int count = callbacks.size();
                for (int i = 0; i < count; ++i) {
                    PermissionCallback callback = callbacks.get(i);
                    if (callback != null) {
                        callback.onRequestPermissionResult(permission, grant, forbidAsk);
                    }
                }
            }
        }
    }

    /**
     * Returns one entry without removing it; ConcurrentHashMap does not keep insertion order, so
     * the next permission is whichever the map yields first. The entry only leaves the queue
     * through onPermissionResult.
     */
    public PendingRequest getNextPendingRequest() {
        PendingRequest pendingRequest = null;
        if (pendingRequests.size() > 0) {
            Iterator<Map.Entry<String, PendingRequest>> iterator = pendingRequests.entrySet().iterator();
            if (iterator.hasNext()) {
                pendingRequest = iterator.next().getValue();
            }
        }
        return pendingRequest;
    }


    public boolean hasExternalStoragePermission() {
        // Checked against the application context, so no Activity is needed.
        return hasPermission(BasicApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isPermissionRequested(String permission) {
        String requestKey = buildRequestKey(permission);
        // A permission with no stored flag counts as already requested, because the default is
        // true; PermissionRequestActivity stores false under the same key.
        return KvStore.getBool(requestKey, true);
    }

    public String buildRequestKey(String permission) {
        return "request_" + permission;
    }


    /**
     * Every vendor helper does nothing and returns false unless RomUtils detects that vendor, and
     * it returns true only if startActivity did not throw.
     */
    private static boolean openMeizuSettings(Activity context) {
        boolean isOpenSuccess = false;
        if (RomUtils.isMeizu()) {
            final Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isOpenSuccess;
    }

    private static boolean openMiuiSettings(Activity context) {
        boolean isOpenSuccess = false;
        if (RomUtils.isMiui()) {
            final Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"));
            intent.putExtra("extra_pkgname", context.getPackageName());
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isOpenSuccess;
    }

    private static boolean openVivoSettings(Activity context) {
        boolean isOpenSuccess = false;
        // Tries three components one after another and stops at the first one that starts without
        // an exception.
        if (RomUtils.isVivo()) {
            final Intent intent = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
            intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isOpenSuccess) {
                final Intent intent2 = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
                intent2.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                try {
                    context.startActivity(intent2);
                    isOpenSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!isOpenSuccess) {
                final Intent intent3 = new Intent("com.bbk.launcher.installshortcutpermission.open");
                intent3.setComponent(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity"));
                try {
                    context.startActivity(intent3);
                    isOpenSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isOpenSuccess;
    }

    private static boolean openHuaweiSettings(Activity context) {
        boolean isOpenSuccess = false;
        if (RomUtils.isHuawei()) {
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isOpenSuccess;
    }

    private static boolean openOppoSettings(Activity context) {
        boolean isOpenSuccess = false;
        if (RomUtils.isOppo()) {
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isOpenSuccess;
    }

    private static boolean openAccessLockSettings(Activity context) {
        boolean isOpenSuccess = false;
        if (RomUtils.isAccessLock()) {
            final Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity"));
            try {
                context.startActivity(intent);
                isOpenSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return isOpenSuccess;
    }

    /**
     * The short-circuit || stops at the first helper that succeeds, trying them in the order MIUI,
     * Vivo, Huawei, Oppo, Meizu, then AccessLock; if none succeeds, the app's system details page
     * is opened.
     */
    public static void openPermissionSettings(Activity context) {
        if (context == null) {
            return;
        }
        boolean isOpenSuccess = false;

        // 一些厂商的授权设置界面
        isOpenSuccess = isOpenSuccess || openMiuiSettings(context);
        isOpenSuccess = isOpenSuccess || openVivoSettings(context);
        isOpenSuccess = isOpenSuccess || openHuaweiSettings(context);
        isOpenSuccess = isOpenSuccess || openOppoSettings(context);
        isOpenSuccess = isOpenSuccess || openMeizuSettings(context);
        isOpenSuccess = isOpenSuccess || openAccessLockSettings(context);

        if (!isOpenSuccess) {
            openAppDetailSettings(context);
        }
    }

    private static void openAppDetailSettings(Activity context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the app's details page is opened with a package: URI; older releases get
        // the InstalledAppDetails component with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A queued permission together with every caller waiting on its result.
     */
    static class PendingRequest {
        String                       permission;
        ArrayList<PermissionCallback> callbacks;
    }

    /**
     * 获取权限结果的回调
     */
    public interface PermissionCallback {

        /**
         * 当用户请求权限并且回调结果时执行的逻辑
         *
         * @param permission     申请的权限
         * @param isGranted      是否被授权
         * @param isNeverAskType 是否不再允许
         */
        void onRequestPermissionResult(String permission, boolean isGranted, boolean isNeverAskType);

    }

}
