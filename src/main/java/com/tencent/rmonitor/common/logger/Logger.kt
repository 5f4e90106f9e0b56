package com.tencent.rmonitor.common.logger

import android.util.Log

/**
 * The monitor's log: each call takes the tag and then the parts of the message. Lines at or above
 * the set level go to the log proxy when one is set, else to logcat.
 */
object Logger {

    @JvmField
    var debug = false

    @Volatile
    private var logLevel = LogState.INFO

    @Volatile
    private var logProxy: ILogProxy? = null

    fun setLogProxy(proxy: ILogProxy?) {
        logProxy = proxy
    }

    fun setLogLevel(level: LogState) {
        logLevel = level
    }

    fun v(vararg args: String?) = log(LogState.VERBOS, args)

    fun d(vararg args: String?) = log(LogState.DEBUG, args)

    fun i(vararg args: String?) = log(LogState.INFO, args)

    fun w(vararg args: String?) = log(LogState.WARN, args)

    fun e(vararg args: String?) = log(LogState.ERROR, args)

    fun exception(tag: String, t: Throwable?) {
        exception(tag, "", t)
    }

    fun exception(tag: String, msg: String, t: Throwable?) {
        log(LogState.ERROR, arrayOf(tag, msg, t?.let { Log.getStackTraceString(it) } ?: ""))
    }

    private fun log(state: LogState, args: Array<out String?>) {
        if (args.isEmpty() || state.value > logLevel.value) {
            return
        }
        val proxy = logProxy
        if (proxy != null) {
            proxy.doLog(state, *args)
            return
        }
        val tag = args[0] ?: "RMonitor"
        val msg = StringBuilder().apply { for (i in 1 until args.size) append(args[i]) }.toString()
        when (state) {
            LogState.ERROR -> Log.e(tag, msg)
            LogState.WARN -> Log.w(tag, msg)
            LogState.INFO -> Log.i(tag, msg)
            LogState.DEBUG -> Log.d(tag, msg)
            LogState.VERBOS -> Log.v(tag, msg)
            LogState.OFF -> {}
        }
    }
}
