/*
 * Coordinates runtime permission requests. It checks whether a permission is granted, limits
 * repeat prompts for each permission to one per week, and hands ungranted permissions to
 * PermissionRequestActivity while queuing result listeners per permission. The queue in
 * taskHashMap also serves as the in-flight marker: both request methods launch the activity only
 * when it is empty. onRequestPermissionResult and onRequestPermissionEverDeny remove a
 * permission's entry and notify its listeners. Whether a permission was asked before, and when it
 * was last requested, are stored in KV so they persist. Static helpers show a confirmation dialog
 * and send the user to a settings screen, trying vendor-specific pages before the standard
 * app-details page.
 */
package com.tencent.submarine.business.framework.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.OEMUtils;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.basic.kvimpl.KV;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.framework.dialog.CommonChoiceDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PermissionManager {

    /**
     * Listeners are called only from the manager's two dispatch methods, after the permission's
     * task has been removed, so each registration is notified at most once.
     */
    public interface OnRequestPermissionResultListener {
        /**
         * 申请权限的的回调
         * @param permission 申请的权限
         * @param isGranted 是否允许
         * @param isFirstRequest 是否首次申请
         */
        void onRequestPermissionResult(String permission, boolean isGranted, boolean isFirstRequest);

        /**
         * 被第二次否定的回调
         * @param permission 被用户第二次否定
         */
        void onRequestPermissionEverDeny(String permission);
    }

    private static final String TAG = PermissionManager.class.getSimpleName();
    /**
     * Joined with the permission name to form the KV key that holds the millisecond timestamp of
     * the last request, read by both request methods for the one-week window.
     */
    private static final String PERMISSION_CHECK_TIME = "permission_check_time_";

    /**
     * volatile is required for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile PermissionManager instance = null;

    /**
     * Pending requests keyed by permission name. A non-empty map means a request page has already
     * been launched and is awaiting results. Entries are removed only by the two dispatch methods.
     */
    private ConcurrentHashMap<String, Task> taskHashMap = new ConcurrentHashMap<>();

    /**
     * One pending permission and everyone waiting on it; the plain ArrayList grows through
     * addListenerToMap.
     */
    public static class Task {
        public String permission;
        public ArrayList<OnRequestPermissionResultListener> listenerArrayList;
    }

    private PermissionManager() {
    }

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

    /**
     * 设置权限申请tags
     *
     * @param permission 权限
     */
    private void setNotFirstPermissionRequest(String permission) {
        // isFirstPermissionRequest reads this key with a default of true, so writing false once
        // marks the permission as already asked from then on.
        KV.put(getInstance().getPermissionKey(permission), false);
    }

    /**
     * 包装监听器，回调时记录该权限已申请过
     */
    private OnRequestPermissionResultListener getListenerWithRecord(OnRequestPermissionResultListener listenerWithRecord) {
        if (listenerWithRecord == null) {
            return null;
        }
        // The wrapper records the flag before forwarding, so a listener that calls
        // isFirstPermissionRequest inside its callback already gets false.
        return new OnRequestPermissionResultListener() {
            @Override
            public void onRequestPermissionResult(String permission, boolean isGranted, boolean isFirstRequest) {
                markNotFirstPermissionRequest(PermissionManager.this, permission);
                listenerWithRecord.onRequestPermissionResult(permission, isGranted, isFirstRequest);
            }

            @Override
            public void onRequestPermissionEverDeny(String permission) {
                markNotFirstPermissionRequest(PermissionManager.this, permission);
                listenerWithRecord.onRequestPermissionEverDeny(permission);
            }
        };
    }

    /**
     * A task is created even for a null listener, so the permission still counts as pending and
     * still blocks later requests from launching a new page.
     */
    private void addListenerToMap(String permission, OnRequestPermissionResultListener listener) {
        Task task = taskHashMap.get(permission);
        if (task == null) {
            task = new Task();
            task.permission = permission;
            task.listenerArrayList = new ArrayList<>();
            if (listener != null) {
                task.listenerArrayList.add(listener);
            }
            taskHashMap.put(permission, task);
        } else {
            if (listener != null) {
                task.listenerArrayList.add(listener);
            }
        }
    }

    /**
     * 是否是首次申请权限
     */
    public boolean isFirstPermissionRequest(String permission) {
        return KV.getBool(getPermissionKey(permission), true);
    }

    /**
     * Returns the value of the first entry the map's iteration yields, which for ConcurrentHashMap
     * is not insertion order, or null when nothing is pending; the loop never gets past its first
     * pass.
     */
    public Task getNextRequestPermission() {
        if (taskHashMap.size() > 0) {
            for (Map.Entry<String, Task> entry : taskHashMap.entrySet()) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 获取用户忽略的权限，不再进行提示
     * 在android < 6.0下，ActivityCompat.shouldShowRequestPermissionRationale会一直返回false
     */
    public boolean isPermissionNoAsk(Activity activity, String permission) {
        if (activity == null) {
            return false;
        }

        // All three conditions must hold: asked before, Android 6.0 or later, and the system
        // declining to show a rationale. A permission that has never been asked gives false even
        // when the rationale check is false, because the first-request flag is still true.
        return !getInstance().isFirstPermissionRequest(permission)
                && ContextUtils.isMarshmallowOrLater()
                && !activity.shouldShowRequestPermissionRationale(permission)
                ;
    }

    /**
     * 申请单个权限
     */
    public synchronized void requestPermission(Context context, String permission, int orientation, OnRequestPermissionResultListener listener, boolean shouldCheckWithRecent) {
        // The window is 7*24*60*60*1000 = 604,800,000 ms, which fits in an int. If the last
        // request was 3 days ago and shouldCheckWithRecent is true, the method returns without
        // calling the listener at all.
        long now = System.currentTimeMillis();
        long lastCheckTime = KV.getLongSafely(PERMISSION_CHECK_TIME + permission, 0L);

        if (shouldCheckWithRecent && now - lastCheckTime < 7 * 24 * 60 * 60 * 1000) {
            return;
        }
        // The timestamp is written before the null and empty checks, so even a call with a null
        // context restarts the week.
        KV.putSafely(PERMISSION_CHECK_TIME + permission, now);

        if (context == null || TextUtils.isEmpty(permission)) {
            return;
        }

        // 已授权
        if (checkPermission(context, permission)) {
            // An already granted permission is answered at once with isFirstRequest false; nothing
            // is queued and no page is launched.
            if (listener != null) {
                listener.onRequestPermissionResult(permission, true, false);
            }
            return;
        }

        // 还未授权
        if (taskHashMap.size() == 0) {
            QQLiveLog.i(TAG, "start PermissionRequestActivity to show permission");
            Intent intent = new Intent();
            intent.setClass(context, PermissionRequestActivity.class);
            intent.putExtra("permissions", new String[] {permission});
            intent.putExtra("orientation", orientation);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK
                // on Android.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // Registration comes after startActivity. That call returns before the new activity runs,
        // so the entry exists before results can be dispatched. The listener is stored as passed,
        // without the recording wrapper that requestPermissions adds.
        addListenerToMap(permission, listener);
    }

    public void requestPermission(Context context, String permission, OnRequestPermissionResultListener listener, boolean shouldCheckWithRecent) {
        QQLiveLog.i(TAG, "requestPermission : " + permission);
        // Delegates with orientation 0.
        requestPermission(context, permission, 0, listener, shouldCheckWithRecent);
    }

    /**
     * 获取权限对应Key
     */
    public String getPermissionKey(String permission) {
        // For example "request_" followed by the full permission name; this is the KV key of the
        // first-request flag.
        return "request_" + permission;
    }

    /**
     * 标记非首次申请某项权限
     */
    public static void markNotFirstPermissionRequest(PermissionManager manager, String permission) {
        manager.setNotFirstPermissionRequest(permission);
    }

    /**
     * 检查是否已获得权限
     */
    public boolean checkPermission(Context context, String permission) {
        // before Android 6.0, should be granted when install
        if (!ContextUtils.isMarshmallowOrLater()) {
            // Below Android 6.0 permissions are granted at install, so this returns true without
            // looking at context or permission.
            return true;
        }

        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        boolean isPermissionGranted = false;

        // WRITE_SETTINGS is not reported through checkSelfPermission, so it is checked with
        // Settings.System.canWrite. The inner version check repeats the guard above.
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isPermissionGranted = Settings.System.canWrite(context);
            }
        } else {
            try {
                int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
                isPermissionGranted = (permissionCheck == PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {
                // Any exception leaves the result false.
                e.printStackTrace();
            }
        }
        return isPermissionGranted;
    }

    public void onRequestPermissionResult(String permission, boolean granted, boolean isFirstRequest) {
        // The task is removed before listeners run, so a listener that starts a new request from
        // its callback can find the map empty and launch a fresh page.
        Task task = taskHashMap.remove(permission);
        if (task == null) {
            return;
        }
        ArrayList<OnRequestPermissionResultListener> list = task.listenerArrayList;
        if (list == null) {
            return;
        }
        // Iterates the list of the removed task, which no later addListenerToMap call for this
        // permission can reach, because that call creates a new task.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OnRequestPermissionResultListener listener = list.get(i);
            if (listener != null) {
                listener.onRequestPermissionResult(permission, granted, isFirstRequest);
            }
        }
    }

    public void onRequestPermissionEverDeny(String permission) {
        // Same removal-then-notify flow as onRequestPermissionResult. After this call the
        // permission gets no further result callback for the current registrations.
        Task task = taskHashMap.remove(permission);
        if (task == null) {
            return;
        }
        ArrayList<OnRequestPermissionResultListener> list = task.listenerArrayList;
        if (list == null) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OnRequestPermissionResultListener listener = list.get(i);
            if (listener != null) {
                listener.onRequestPermissionEverDeny(permission);
            }
        }
    }

    /**
     * 判断外部存储权限
     */
    public boolean checkExternalStoragePermission() {
        // Uses the application context, so no activity is needed.
        return checkPermission(BasicApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestPermissions(Context context, String[] permissions, OnRequestPermissionResultListener listener, boolean shouldCheckWithRecent) {
        long now = System.currentTimeMillis();

        // The first permission found inside the window is reported denied and the method returns.
        // For [A, B] with A requested 2 days ago, the listener gets only (A, false, false); B gets
        // no callback and no timestamps are updated.
        if (shouldCheckWithRecent) {
            for (String permission : permissions) {
                long lastCheckTime = KV.getLongSafely(PERMISSION_CHECK_TIME + permission, 0L);
                if (now - lastCheckTime < 7 * 24 * 60 * 60 * 1000) {
                    listener.onRequestPermissionResult(permission, false, false);
                    return;
                }
            }
        }

        // An empty array is answered with a single denied result whose permission name is the
        // empty string.
        if (permissions == null || permissions.length == 0) {
            listener.onRequestPermissionResult("", false, false);
            return;
        }
        // With no context, each permission is reported denied and no timestamps are written.
        if (context == null) {
            for (String permission : permissions) {
                listener.onRequestPermissionResult(permission, false, false);
            }
            return;
        }

        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            // Every permission's timestamp is written before launching, so the week starts now
            // even when another request is pending and this one is answered denied at once.
            KV.putSafely(PERMISSION_CHECK_TIME + permissions[i], System.currentTimeMillis());
        }

        // 还未授权，启动权限申请页
        if (taskHashMap.size() == 0) {
            QQLiveLog.i(TAG, "start PermissionRequestActivity to show permission");
            Intent intent = new Intent();
            intent.setClass(context, PermissionRequestActivity.class);
            // The whole array travels in one intent, unlike the single-permission method, and the
            // orientation is fixed at 0.
            intent.putExtra("permissions", permissions);
            intent.putExtra("orientation", 0);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            // When another request is pending, each permission is reported denied at once and the
            // listener is not queued, so it receives no further result for this call.
            for (String permission : permissions) {
                listener.onRequestPermissionResult(permission, false, false);
            }
            return;
        }

        length = permissions.length;
        // Each permission gets its own wrapper around the same listener. For [A, B] the listener
        // is therefore called once for A and once for B, and each call marks that permission as
        // asked.
        for (int i = 0; i < length; i++) {
            addListenerToMap(permissions[i], getListenerWithRecord(listener));
        }
    }

    /**
     * Button outcomes of showConfirmDialog.
     */
    public interface OnResultListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Returns null without showing anything when the activity is null, or when it is destroyed
     * (CommonActivity) or finishing (any other activity); callers must handle null.
     */
    public static Dialog showConfirmDialog(final Activity activity, String title, String body, String rightText, String leftText, final OnResultListener listener) {
        if (activity == null) {
            return null;
        }
        if (activity instanceof CommonActivity) {
            if (((CommonActivity)activity).isDestroyed()) {
                return null;
            }
        } else {
            if (activity.isFinishing()) {
                return null;
            }
        }

        // The positive button calls onConfirm and the negative button calls onCancel. The negative
        // branch cancels the dialog only when a listener exists, and the positive branch never
        // cancels it here. Other button values are ignored.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if (listener != null) {
                        listener.onCancel();
                        dialogInterface.cancel();
                    }
                    break;
            }
        };

        QQLiveLog.i(TAG, "show permission dialog : " + title);

        CommonChoiceDialog dialog = new CommonChoiceDialog(activity, onClickListener);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setTitle(title);
        dialog.setContent(body);
        dialog.show();
        return dialog;
    }

    /**
     * Same dialog with no follow-up listener.
     */
    public static Dialog showOpenPermissionDialog(Activity activity, String body) {
        return showOpenPermissionDialog(activity, body, null);
    }

    public static Dialog showOpenPermissionDialog(Activity activity, String body, OnResultListener onResultListener) {
        // Only isFinishing is checked here; showConfirmDialog repeats its own checks before
        // showing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Button labels come from the application context and the title from Utils.getString, so
        // the text does not depend on the activity's resources.
        Context context = BasicApplication.getAppContext();
        return showConfirmDialog(activity,
                Utils.getString(R.string.request_permission),
                body,
                context.getString(R.string.go_setting),
                context.getString(R.string.cancel),
                new OnResultListener() {
                    @Override
                    public void onConfirm() {
                        // The settings page is opened before the caller's onConfirm runs.
                        goSystemPermissionPage(activity);
                        if (onResultListener != null) {
                            onResultListener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (onResultListener != null) {
                            onResultListener.onCancel();
                        }
                    }
                }
        );
    }

    public static void goSystemPermissionPage(Activity activity) {
        if (activity == null) {
            return;
        }
        boolean success = false;

        // The || chain short-circuits. Each helper returns false unless the device matches its
        // manufacturer check and startActivity does not throw, so the first helper that succeeds
        // ends the chain and the order decides which page wins.
        success = goXiomiPermissionPage(activity)
                || goVivoPermissionPage(activity)
                || goHuaweiPermissionPage(activity)
                || goOPPOPermissionPage(activity)
                || goMeizuPermissionPage(activity)
                || goLGPermissionPage(activity)
        ;

        // 对于手机系统已经做了修改，导致跳转不成功等情况，需要给用户适当的引导
        if (!success) {
            // Falls back to the standard app-details screen when no vendor page opened.
            getAppDetailSettingPage(activity);
        }
    }

    /**
     * 获取应用详情页面intent
     * <p>
     * 如果找不到要跳转的界面，也可以先把用户引导到系统设置页面
     * <p>
     * 适用所有手机，至少能到设置页面，尽力而为...
     */
    private static void getAppDetailSettingPage(Activity activity) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI carrying this app's package name selects which app's details are shown.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // A failure is only printed. This method returns nothing, so neither
        // goSystemPermissionPage nor the dialog learns that no page opened.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 华为跳转系统权限设置页面
     */
    private static boolean goHuaweiPermissionPage(Activity activity) {
        // Each vendor helper follows this pattern: try only on a matching manufacturer, and report
        // success only if startActivity did not throw, for example because the component is not
        // installed.
        boolean isSuccess = false;
        if (OEMUtils.isHuaWeiManufacturer()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            try {
                activity.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * vivo手机跳转系统权限设置页面
     */
    private static boolean goVivoPermissionPage(Activity activity) {
        boolean isSuccess = false;
        if (OEMUtils.isVivoManufacturer()) {
            // Three explicit components are tried in order, each only when the one before failed;
            // the method returns false only if all three throw.
            Intent intent1 = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
            intent1.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));
            try {
                activity.startActivity(intent1);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isSuccess) {// 跳转到应用的跳转页
                Intent intent2 = new Intent("com.iqoo.secure.PERMISSION_MANAGER");
                intent2.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                try {
                    activity.startActivity(intent2);
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!isSuccess) {// 跳转到vivo桌面
                Intent intent3 = new Intent("com.bbk.launcher.installshortcutpermission.open");
                intent3.setComponent(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity"));
                try {
                    activity.startActivity(intent3);
                    isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }

    /**
     * meizu跳转系统权限设置页面
     */
    private static boolean goMeizuPermissionPage(Activity activity) {
        boolean isSuccess = false;
        if (OEMUtils.isMEIZUManufacturer()) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // This app's package is passed as the "packageName" extra. Unlike most helpers, no
            // NEW_TASK flag is set here.
            intent.putExtra("packageName", activity.getPackageName());
            try {
                activity.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * oppo跳转系统权限设置页面
     */
    private static boolean goOPPOPermissionPage(Activity activity) {
        boolean isSuccess = false;
        if (OEMUtils.isOppoManufacturer()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Targets an explicit component and passes this app's package as the "packageName"
            // extra.
            intent.putExtra("packageName", activity.getPackageName());
            intent.setComponent(new ComponentName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity"));
            try {
                activity.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * LG跳转系统权限设置页面
     */
    private static boolean goLGPermissionPage(Activity activity) {
        boolean isSuccess = false;
        if (OEMUtils.isLGManufacturer()) {
            // Uses the MAIN action with an explicit component in the system settings package,
            // passing the package name as an extra.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", activity.getPackageName());
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(comp);
            try {
                activity.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    /**
     * 小米跳转系统权限设置页面
     */
    private static boolean goXiomiPermissionPage(Activity activity) {
        boolean isSuccess = false;
        if (OEMUtils.isXiaoMiManufacturer()) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.setComponent(componentName);
            // This component reads the package name from "extra_pkgname" rather than
            // "packageName".
            intent.putExtra("extra_pkgname", activity.getPackageName());
            try {
                activity.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

}
