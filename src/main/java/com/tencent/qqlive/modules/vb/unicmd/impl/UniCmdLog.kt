/*
 * Passes each log call on to a proxy set by initLog. While that proxy is null, every level call is
 * dropped silently, and only the null setup itself is reported through android.util.Log.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.util.Log

/**
 * description :日志log
 */
object UniCmdLog {
    private const val TAG = "UniCmdLog"

    var logProxy: IUniCmdLogProxy? = null

    fun initLog(logProxy: IUniCmdLogProxy?) {
        this.logProxy = logProxy
        if (logProxy == null) {
            Log.w(TAG, "initLog: logProxy is null")
        }
    }

    fun i(tag: String, content: String) {
        logProxy?.i(tag, content)
    }

    fun d(tag: String, content: String) {
        logProxy?.d(tag, content)
    }

    fun w(tag: String, content: String) {
        logProxy?.w(tag, content)
    }

    fun e(tag: String, content: String) {
        logProxy?.e(tag, content)
    }
}
