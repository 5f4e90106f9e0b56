/*
 * Contract for checking and requesting runtime permissions. Its result constants equal the
 * platform PackageManager grant values, so a results array can be checked with the two isAll
 * methods.
 */
package com.tencent.vectorlayout.core.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public interface IVNPermissionRequestManager {

    /**
     * Marks a response whose request code was never set, which is the default in
     * VNPermissionResponse.Builder.
     */
    int PERMISSION_REQUEST_CODE_NOT_GENERATE = -1;

    int PERMISSION_REQUEST_RESULT_GRANTED = PackageManager.PERMISSION_GRANTED;

    int PERMISSION_REQUEST_RESULT_DENIED = PackageManager.PERMISSION_DENIED;

    /** 权限是否已授予 */
    boolean hasPermission(@NonNull String permission);

    /** 权限请求 */
    void requestPermissions(@NonNull VNPermissionRequest vnPermissionRequest);

    boolean isAllPermissionsGranted(@NonNull int[] results);

    boolean isAllPermissionsDenied(@NonNull int[] results);
}
