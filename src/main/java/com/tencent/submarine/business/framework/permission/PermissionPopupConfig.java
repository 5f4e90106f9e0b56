/*
 * Maps a fixed set of six Android permissions to a drawable and an explanation message for the
 * permission popup. getConfig checks the permission against the set, and getDescObj then builds a
 * PermissionRequestDescription from getIconRes and getMsg, which each repeat the same membership
 * check. Read and write storage share one icon and message, as do read and write calendar. Empty,
 * null or unlisted permissions yield null, and -1 for the icon.
 */
package com.tencent.submarine.business.framework.permission;

import android.Manifest;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;

import java.util.HashSet;

public class PermissionPopupConfig {
    private static final String TAG = "PermissionPopupConfig";
    /**
     * Explanation texts, one each for storage, camera, location and calendar, paired with the
     * drawables below.
     */
    private static final String MSG_REQUEST_STORAGE = "存储权限用于保存图片、访问相册二维码等信息";
    private static final String MSG_REQUEST_CAMERA = "相机权限用于扫描二维码场景";
    private static final String MSG_REQUEST_LOCATION = "允许使用位置信息，用于第三方应用提供地理位置";
    private static final String MSG_REQUEST_CALENDAR = "允许使用日历权限，可更好地避免您错过活动奖励";

    private static final int ICON_RESOURCE_STORAGE = R.drawable.icon_permission_popup_storage;
    private static final int ICON_RESOURCE_LOCATION = R.drawable.icon_permission_popup_location;
    private static final int ICON_RESOURCE_CAMERA = R.drawable.icon_permission_popup_camera;
    private static final int ICON_RESOURCE_CALENDAR = R.drawable.icon_permission_popup_calendar;
    /**
     * Whitelist filled once by an instance initializer at class load; a permission added here also
     * needs cases in getIconRes and getMsg, or it falls to their default branches and gets -1 and
     * null.
     */
    private static final HashSet<String> permissions = new HashSet<String>() {
        {
            add(Manifest.permission.READ_EXTERNAL_STORAGE);
            add(Manifest.permission.CAMERA);
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            add(Manifest.permission.ACCESS_COARSE_LOCATION);
            add(Manifest.permission.READ_CALENDAR);
            add(Manifest.permission.WRITE_CALENDAR);
        }
    };

    /**
     * Non-static inner class, so each instance needs an enclosing PermissionPopupConfig, which
     * getDescObj supplies.
     */
    public class PermissionRequestDescription {
        public String permission;
        public int permissionIconResource;
        public String permissionReqDescMsg;

        public PermissionRequestDescription(String permission, int permissionIconResource, String permissionReqDescMsg) {
            this.permission = permission;
            this.permissionIconResource = permissionIconResource;
            this.permissionReqDescMsg = permissionReqDescMsg;
        }
    }

    private PermissionPopupConfig() {
    }

    /**
     * Logs and returns null for a permission outside the set; otherwise bundles the permission
     * with its icon and message.
     */
    private PermissionRequestDescription getDescObj(String permission) {
        if (permissions.isEmpty() || !permissions.contains(permission)) {
            QQLiveLog.e(TAG, "Failed to getDescObj by permission : " + permission);
            return null;
        }
        return new PermissionRequestDescription(permission, getIconRes(permission), getMsg(permission));
    }

    /**
     * Returns -1 for invalid input; for example, WRITE_EXTERNAL_STORAGE falls through to the
     * storage icon.
     */
    private int getIconRes(String permission) {

        if (!isValidPermission(permission)) {
            QQLiveLog.e(TAG, "Failed to getIconRes by permission : " + permission);
            return -1;
        }
        // A switch on a String throws on null, so the null check in isValidPermission must come
        // first.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return ICON_RESOURCE_STORAGE;
            case Manifest.permission.CAMERA:
                return ICON_RESOURCE_CAMERA;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return ICON_RESOURCE_LOCATION;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return ICON_RESOURCE_CALENDAR;
            // Reached only for a permission that is in the set but has no case here.
            default:
                QQLiveLog.e(TAG, "Failed to match permission : " + permission + " when getIconRes");
                return -1;
        }
    }

    /**
     * Each call builds a fresh object; it holds no per-instance state, so any instance gives the
     * same answers.
     */
    public static PermissionPopupConfig getInstance() {
        return new PermissionPopupConfig();
    }

    /**
     * Same branches as getIconRes, but returns null where that method returns -1.
     */
    @Nullable
    private String getMsg(String permission) {
        if (!isValidPermission(permission)) {
            QQLiveLog.e(TAG, "Failed to getIconRes by permission : " + permission);
            return null;
        }
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return MSG_REQUEST_STORAGE;
            case Manifest.permission.CAMERA:
                return MSG_REQUEST_CAMERA;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return MSG_REQUEST_LOCATION;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                return MSG_REQUEST_CALENDAR;
            default:
                QQLiveLog.e(TAG, "Failed to match permission : " + permission + " when getMsg");
                return null;
        }
    }

    private boolean isValidPermission(String permission) {
        // TextUtils.isEmpty is true for both null and "", so null never reaches contains or a
        // switch.
        return !TextUtils.isEmpty(permission) && permissions.contains(permission);
    }

    /**
     * Entry point: CAMERA yields the camera icon and message, while a permission such as
     * WRITE_SETTINGS yields null.
     */
    public PermissionRequestDescription getConfig(String permission) {
        return isValidPermission(permission) ? getDescObj(permission) : null;
    }
}
