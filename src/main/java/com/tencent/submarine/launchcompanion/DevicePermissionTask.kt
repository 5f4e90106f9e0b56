/*
 * Asks for READ_PHONE_STATE during launch when it is not yet held. onPreparing returns true only
 * when a top activity exists and the permission check fails. onDispatching then requests the
 * permission through PermissionManager and suspends until one of the listener's callbacks resumes
 * it. Both callbacks resume with true, so the result of the request never changes the task's
 * outcome.
 */
package com.tencent.submarine.launchcompanion

import android.Manifest
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.submarine.basic.lifecycle.LifeCycleModule
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.framework.permission.PermissionManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * @description 设备权限请求
 */
class DevicePermissionTask : BaseLaunchCompanionTask() {

    private val TAG = "DevicePermissionTask"

    override suspend fun onDispatching(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val activity = LifeCycleModule.getTopStackActivity()
            if (activity != null) {
                PermissionManager.getInstance()
                    .requestPermission(activity, Manifest.permission.READ_PHONE_STATE, object :
                        PermissionManager.OnRequestPermissionResultListener {
                        override fun onRequestPermissionResult(permission: String, bGranted: Boolean
                        , bNoAsk: Boolean) {
                            // Only two outcomes are traced and logged: granted, and denied with
                            // asking still allowed. A denial with bNoAsk set falls through without
                            // a log and still resumes.
                            if (bGranted) {
                                SimpleTracer.trace(TAG, "", "already granted")
                                QQLiveLog.i(TAG, "requestPhonePermission click OK")
                            }
                            if (!bNoAsk && !bGranted) {
                                SimpleTracer.trace(TAG, "", "show ask again")
                                QQLiveLog.i(TAG, "requestPhonePermission click NO")
                            }
                            // Resumes true whether or not the permission was granted, so a refusal
                            // does not fail the task.
                            continuation.resume(true)
                        }

                        override fun onRequestPermissionEverDeny(permission: String) {
                            QQLiveLog.e(TAG, "自己的权限弹窗要求不再弹出")
                            // This callback also resumes with true, ending the task the same way
                            // as a normal result.
                            continuation.resume(true)
                        }
                    }, true)
            }
        }
    }

    override suspend fun onPreparing(): Boolean {
        // Stays false when there is no top activity, so the task is not run in that case.
        var need = false
        LifeCycleModule.getTopStackActivity()?.let {
            need = !PermissionManager.getInstance().checkPermission(it, Manifest.permission.READ_PHONE_STATE)
        }
        return need
    }

    /**
     * Returns 1, the lowest of the three task priorities shown here.
     */
    override fun priority(): Int {
        return 1
    }
}
