/*
 * Exposes a static entry point that forwards setup, push data, the user id, config sync and log
 * uploads to TDosDiagnoseCore. Every call other than initialize runs inside GuardUtil.guard and
 * calls TDosDiagnoseCore.getApplication() before its core method, so initialize has to run first.
 * initialize also sets up the guard itself. uploadPaths and uploadFiles both funnel into
 * uploadLogs.
 */
package com.tencent.tddiag

import android.app.Application
import com.tencent.tddiag.core.TDosDiagnoseCore
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.util.GuardUtil
import com.tencent.tddiag.util.ProcessUtil
import java.io.File

object TDDiag {
    @JvmStatic
    fun initialize(app: Application, config: TDDiagConfig) {
        // Passing null lets initializeInternal work out the host flag from the current process.
        initializeInternal(app, config, null)
    }

    @JvmStatic
    fun initialize(app: Application, config: TDDiagConfig, host: Boolean) {
        initializeInternal(app, config, host)
    }

    @JvmStatic
    private fun initializeInternal(
        app: Application,
        config: TDDiagConfig,
        host: Boolean?
    ) {
        // initGuard receives the Application before any guard block runs, so the core init below
        // already goes through the guard.
        GuardUtil.initGuard(app)
        GuardUtil.guard {
            // An explicit host value wins. With null, the flag is whether this is the main
            // process, so initialize(app, config) called in a secondary process passes false.
            TDosDiagnoseCore.init(app, config, host ?: ProcessUtil.isMainProcess(app))
        }
    }

    @JvmStatic
    fun onPush(data: String) = GuardUtil.guard {
        // getApplication() first checks that the core has been initialized
        TDosDiagnoseCore.getApplication()
        TDosDiagnoseCore.onPush(data)
    }

    @JvmStatic
    fun setUserId(id: String) = GuardUtil.guard {
        TDosDiagnoseCore.getApplication()
        TDosDiagnoseCore.setGuid(id)
    }

    @JvmStatic
    fun syncConfig(force: Boolean = false) = GuardUtil.guard(defVal = false) {
        TDosDiagnoseCore.getApplication()
        TDosDiagnoseCore.sync(force)
    }

    @JvmStatic
    fun uploadPaths(
        label: String,
        pathList: List<String>,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) {
        // Both timestamps are 0, and the given paths go through unchanged as extraPathList.
        uploadLogs(label, 0, 0, pathList, summary, extraInfo, listener, saveSync)
    }

    @JvmStatic
    fun uploadFiles(
        label: String,
        fileList: List<File>,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) {
        // Files are reduced to absolute path strings so they can share the uploadLogs route. For
        // example, File("a.log") becomes its full path resolved against the working directory.
        uploadLogs(label, 0, 0, fileList.map { it.absolutePath }, summary, extraInfo, listener, saveSync)
    }

    @JvmStatic
    fun uploadLogs(
        label: String,
        startTimestamp: Long,
        endTimestamp: Long,
        extraPathList: List<String>? = null,
        summary: String? = null,
        extraInfo: String? = null,
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) = GuardUtil.guard {
        TDosDiagnoseCore.getApplication()
        // A null extraInfo is sent as an empty string, while a null extraPathList or summary is
        // passed on as null.
        TDosDiagnoseCore.uploadLog(
            3,
            startTimestamp = startTimestamp,
            endTimestamp = endTimestamp,
            extraPathList = extraPathList,
            label = label,
            summary = summary,
            extraInfo = extraInfo ?: "",
            listener = listener,
            saveSync = saveSync
        )
    }
}
