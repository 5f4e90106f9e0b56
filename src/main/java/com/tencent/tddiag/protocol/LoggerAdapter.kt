package com.tencent.tddiag.protocol

import java.io.File

/** The app's log, as remote diagnosis uses it: its files, its level, its key, and a line out. */
interface LoggerAdapter {
    fun setColorLevel(level: Int)

    fun flushLog()

    fun getLogFiles(beginStamp: Long, endStamp: Long): List<File>?

    fun getPubKey(): String? = null

    fun printDiagnoseLog(tag: String, message: String, throwable: Throwable?)
}
