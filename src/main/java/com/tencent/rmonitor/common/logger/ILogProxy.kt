package com.tencent.rmonitor.common.logger

/** Where the monitor's log lines go instead of logcat: args[0] is the tag, the rest the message. */
interface ILogProxy {
    fun doLog(state: LogState?, vararg args: String?)

    fun flush(logInfo: String?)
}
