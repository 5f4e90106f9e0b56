/*
 * Caches the current process name, whether it is the app's main process, and a host-process flag.
 * The name and the main-process answer are computed on first use and then kept. The host flag must
 * be set through setHostProcess before isHostProcess is read, or that read throws.
 */
package com.tencent.tddiag.util

import android.app.Application
import android.content.Context
import android.os.Build

internal object ProcessUtil {
    private const val TAG = "ProcessUtil"

    private var mainProcess: Boolean? = null

    private var hostProcess: Boolean? = null

    private var processName: String? = null

    fun getProcessName(): String {
        if (processName == null) {
            // From Android P the public API is used; older versions read the name through
            // ActivityThread by reflection, and a failure is logged and cached as an empty string.
            processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val getProcessName = activityThread.getDeclaredMethod("currentProcessName")
                getProcessName.invoke(null) as String
            } catch (e: Exception) {
                LogUtil.e(TAG, "get process name error", e)
                ""
            }
        }
        return processName!!
    }

    fun isHostProcess(): Boolean {
        checkNotNull(hostProcess) { "call TDDiag.install() first" }
        return hostProcess!!
    }

    fun isMainProcess(context: Context): Boolean {
        if (mainProcess == null) {
            mainProcess = getProcessName() == context.packageName
        }
        return mainProcess!!
    }

    fun setHostProcess(value: Boolean) {
        // Setting the same value again is allowed; only a change throws.
        if (hostProcess != null && hostProcess != value) {
            throw IllegalStateException("host process already set")
        }
        hostProcess = value
    }
}
