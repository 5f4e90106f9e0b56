/*
 * Receives the outcome of a permission request as a VNPermissionResponse.
 */
package com.tencent.vectorlayout.core.permission;

import androidx.annotation.NonNull;

public interface IVNPermissionRequestCallback {

    void onRequestPermissionsResult(@NonNull VNPermissionResponse response);
}
