/*
 * Starting this service triggers the offline-download module's initialization in the process that
 * hosts it. It does this at most once per process, guarded by a shared flag, and then stops
 * itself. It also overrides unregisterReceiver so that some failed unregister calls do not crash.
 */
package com.tencent.submarine.business.offlinedownload

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.IBinder

import com.tencent.qqlive.whitecrash.utils.ReThrowUtils
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.HookImpl
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.basic.basicapi.helper.ProcHelper
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.impl.OfflineVideoDownloadServicesHelper

/**
 * 离线下载进程的服务：创建时在本进程初始化一次离线下载模块，然后停止自身
 */
class OfflineVideoDownloadService : Service() {
    override fun onCreate() {
        super.onCreate()
        QQLiveLog.i(TAG, "OfflineVideoDownloadService onCreate, proc: ${ProcHelper.getProcName()}")
        // The flag is set before init, so a later onCreate in the same process skips init even if
        // this call throws.
        if (!OfflineVideoDownloadServicesHelper.hasInit) {
            OfflineVideoDownloadServicesHelper.hasInit = true
            OfflineDownloadModule.initInOfflineProc()
        }
        // Stops right after onCreate, since the service exists only to run the init above.
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Binding is not supported; clients get a null binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @HookClass(scope = Scope.DIRECT, value = "android.app.Service")
    @HookImpl(mayCreateSuper = true, value = "unregisterReceiver")
    @Skip(
        "com.tencent.rfix+",
        "com.tencent.tinker+",
        "com.tencent.mobileqq.qfix+",
        "com.tencent.mobileqq.commonutils+"
    )
    override fun unregisterReceiver(receiver: BroadcastReceiver?) {
        try {
            super.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException is swallowed unless ReThrowUtils asks for it to be
            // rethrown; other exceptions pass through.
            if (ReThrowUtils.shouldReThrowUnregisterReceiverEx(e)) {
                throw e
            }
        }
    }

    companion object {
        const val TAG = "OfflineVideoDownloadService"
    }
}
