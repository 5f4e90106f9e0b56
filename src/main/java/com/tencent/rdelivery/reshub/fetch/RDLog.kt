/*
 * Sends rdelivery AbsLog output to LogDebug after dropping known BuglyHelper noise. Both log
 * overloads filter the same way, then call the LogDebug method for the level.
 */
package com.tencent.rdelivery.reshub.fetch

import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.reshub.LogDebug

/**
 * 兼容各业务 SDK 的日志打印。
 */
internal class RDLog : AbsLog() {

    /**
     * 根据 tag 与内容忽略日志
     */
    private fun ignoreLog(tag: String?, msg: String?): Boolean {
        // A null tag or message is never suppressed.
        if (tag == null || msg == null) {
            return false
        }

        // 忽略 bugly helper garlaria 错误日志
        if (tag.contains("BuglyHelper")) {
            // Substring checks: a tag containing BuglyHelper whose message contains either text is
            // dropped, and that tag's other messages still log.
            if (msg.contains("NoSuchMethodException")) {
                return true
            }
            if (msg.contains("init error")) {
                return true
            }
        }
        return false
    }

    override fun log(tag: String?, logLevel: Level, msg: String?) {
        // 忽略日志
        if (ignoreLog(tag, msg)) {
            return
        }
        when (logLevel) {
            Level.VERBOSE -> LogDebug.v(tag, msg)
            Level.DEBUG -> LogDebug.d(tag, msg)
            Level.INFO -> LogDebug.i(tag, msg)
            Level.WARN -> LogDebug.w(tag, msg)
            Level.ERROR -> LogDebug.e(tag, msg)
        }
    }

    /**
     * Filtering uses only tag and message; the throwable has no effect on whether an entry is
     * dropped.
     */
    override fun log(tag: String?, logLevel: Level, msg: String?, throwable: Throwable?) {
        // 忽略日志
        if (ignoreLog(tag, msg)) {
            return
        }
        when (logLevel) {
            Level.VERBOSE -> LogDebug.v(tag, msg)
            Level.DEBUG -> LogDebug.d(tag, msg, throwable)
            Level.INFO -> LogDebug.i(tag, msg, throwable)
            Level.WARN -> LogDebug.w(tag, msg, throwable)
            Level.ERROR -> LogDebug.e(tag, msg, throwable)
        }
    }
}
