/*
 * Runs onRequestGranted at once when PermissionManager reports the permission as held. Otherwise
 * it requests the permission and calls onRequestGranted on success. A failed request, or one
 * reported as ever denied, calls onRequestDeny if given, with the permission string.
 */
package com.tencent.submarine.business.personalcenter.utils

import com.tencent.submarine.basic.injector.Config
import com.tencent.submarine.business.framework.permission.PermissionManager

fun checkPermission(permission: String, onRequestDeny: ((permission: String?) -> Unit)? = null, onRequestGranted: () -> Unit) {
    if (!PermissionManager.getInstance().checkPermission(Config.getContext(), permission)) {
        PermissionManager.getInstance().requestPermission(Config.getContext(), permission,
            object : PermissionManager.OnRequestPermissionResultListener {
                override fun onRequestPermissionResult(permission: String?,
                                                       isSuccess: Boolean,
                                                       isCallSystem: Boolean) {
                    // isCallSystem is ignored; only isSuccess chooses the callback.
                    if (isSuccess) {
                        onRequestGranted()
                    } else {
                        onRequestDeny?.let { it(permission) }
                    }
                }

                override fun onRequestPermissionEverDeny(permission: String?) {
                   onRequestDeny?.let { it(permission) }
                }
            }, false)
    } else {
        onRequestGranted()
    }
}
