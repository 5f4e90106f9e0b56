/*
 * Sends info and error logs to a LoggerAdapter when one is set, otherwise to android.util.Log, and
 * drops debug messages.
 */
package com.tencent.tddiag.util

import android.util.Log
import com.tencent.tddiag.protocol.LoggerAdapter

internal object LogUtil {
    /**
     * Stays null until setLoggerAdapter is called; setting null again restores the
     * android.util.Log fallback.
     */
    private var loggerAdapter: LoggerAdapter? = null

    fun i(tag: String, content: String) {
        val adapter = loggerAdapter
        if (adapter != null) {
            adapter.printDiagnoseLog(tag, content, null)
            return
        }
        Log.i(tag, content)
    }

    fun d(tag: String, msg: String) {
        // Debug output is disabled.
    }

    fun e(tag: String, msg: String, tr: Throwable?) {
        val adapter = loggerAdapter
        if (adapter != null) {
            adapter.printDiagnoseLog(tag, msg, tr)
            return
        }
        Log.e(tag, msg, tr)
    }

    fun setLoggerAdapter(value: LoggerAdapter?) {
        loggerAdapter = value
    }
}
