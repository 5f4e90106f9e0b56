/*
 * Each report is one info line through LogUtil, tagged tddiag.report and stamped with the current
 * guid. The pack, upload and finish reports share report(), which adds the time since the stage
 * began and the task's key, type and zip size.
 */
package com.tencent.tddiag.util

import android.os.SystemClock
import com.tencent.tddiag.upload.UploadTask

/** Writes the SDK's own event reports (config, pack, upload, finish) to the diagnose log. */
internal object ReportUtil {
    private const val TAG = "tddiag.report"

    /**
     * Volatile, so a guid set on one thread appears in reports written on others; until setGuid
     * runs, reports print null.
     */
    @Volatile
    private var guid: String? = null

    fun setGuid(guid: String) {
        this.guid = guid
    }

    fun reportAtta(id: Int, params: Map<String, Any?>) {
        LogUtil.i(TAG, "event=$id guid=$guid $params")
    }

    fun reportPack(success: Boolean, task: UploadTask, reason: Int = 0, msg: String = "") {
        report("pack", success, task, task.packStartTime, reason, msg)
    }

    fun reportUpload(success: Boolean, task: UploadTask, reason: Int = 0, msg: String = "") {
        report("upload", success, task, task.uploadStartTime, reason, msg)
    }

    fun reportFinish(success: Boolean, task: UploadTask, msg: String) {
        report("finish", success, task, task.finishStartTime, 0, msg)
    }

    /**
     * cost subtracts the stage start time from elapsedRealtime, so the task's start times must
     * come from that same clock.
     */
    private fun report(stage: String, success: Boolean, task: UploadTask, startTime: Long, reason: Int, msg: String) {
        LogUtil.i(TAG, "event=$stage guid=$guid status=${if (success) 1 else 0} " +
                "cost=${SystemClock.elapsedRealtime() - startTime} id=${task.taskKey} " +
                "type=${task.uploadType} size=${task.zipSize} reason=$reason msg=$msg")
    }
}
