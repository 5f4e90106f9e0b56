/*
 * Integer log levels restricted by IntDef and kept at runtime. Values rise from VERBOSE 1 to NONE
 * 7, and the receiver's range check relies on that order. UNKNOWN 0 falls outside the range and is
 * rejected.
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * 模块日志等级, 用于颜色日志命令下发的时候约束日志的打印等级.
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(LogLevel.UNKNOWN, LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFO, LogLevel.WARN, LogLevel.ERROR, LogLevel.FATAL, LogLevel.NONE)
annotation class LogLevel {
    /**
     * Any new level must keep this ordering, or range checks on VERBOSE..NONE will change meaning.
     */
    companion object {
        /**
         * 未知
         */
        const val UNKNOWN = 0
        /**
         * 逐行跟踪
         */
        const val VERBOSE = 1
        /**
         * 调试信息
         */
        const val DEBUG = 2
        /**
         * 常规信息
         */
        const val INFO = 3
        /**
         * 警告
         */
        const val WARN = 4
        /**
         * 异常
         */
        const val ERROR = 5
        /**
         * 致命异常
         */
        const val FATAL = 6
        /**
         * 关闭所有日志
         */
        const val NONE = 7
    }
}
