/*
 * Implements IVBLogService by passing plain string-tag log calls and iff to android.util.Log,
 * while the VBLogTag overloads and the other formatted variants discard their input. It holds no
 * state, so calls need no order. The lifecycle methods clear and quit do no work.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

import android.util.Log
import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.qqlive.modules.vb.log.VBLogTag

/**
 * 简单的 Logcat 实现，作为 [IVBLogService] 的兜底方案。
 */
internal class LogcatLogService : IVBLogService {
    override fun clear() = Unit

    override fun getLogFolderPath(): String = "'"

    /**
     * Reports false because nothing is buffered to flush; maxTime is ignored.
     */
    override fun syncFlush(maxTime: Long): Boolean = false

    override fun syncGetLogZipFilePath(): String? = ""

    override fun quit() = Unit

    override fun i(logTag: VBLogTag, content: String) = Unit

    override fun i(tag: String, content: String) {
        Log.i(tag, content)
    }

    override fun w(logTag: VBLogTag, content: String) = Unit

    override fun w(tag: String, content: String) {
        Log.w(tag, content)
    }

    override fun d(logTag: VBLogTag, content: String) = Unit

    override fun d(tag: String, content: String) {
        Log.d(tag, content)
    }

    override fun e(logTag: VBLogTag, content: String) = Unit

    override fun e(tag: String, content: String) {
        Log.e(tag, content)
    }

    override fun v(logTag: VBLogTag, content: String) = Unit

    override fun v(tag: String, content: String) {
        Log.v(tag, content)
    }

    /**
     * Formats with String.format in the default locale. A null format drops the message, and a
     * format that does not match params throws from String.format.
     */
    override fun iff(tag: String, format: String?, vararg params: Any) {
        if (format != null) {
            Log.i(tag, String.format(format, *params))
        }
    }

    override fun df(tag: String, format: String?, vararg params: Any) = Unit

    override fun wf(tag: String, format: String?, vararg params: Any) = Unit

    override fun ef(tag: String, format: String?, vararg params: Any) = Unit

    override fun vf(tag: String, format: String?, vararg params: Any) = Unit

    /**
     * Uses the throwable's message as the log text, or an empty message when the throwable or its
     * message is null; Log.e still prints the stack trace of a non-null throwable.
     */
    override fun e(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message ?: "", throwable)
    }

    override fun e(tag: String, content: String, throwable: Throwable?) {
        Log.e(tag, content, throwable)
    }
}
