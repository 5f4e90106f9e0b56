/*
 * Keeps startup crash state for one process in a JSON file under the app's files directory, named
 * after the process. Context and processName must be assigned before crashCacheFile is first used,
 * because its lazy initializer builds the path from both. crashContextCache loads that file once
 * through readCrashContext, and a single background thread is kept for queued work.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.crashmonitor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject

/**
 * 启动期 Crash 检测器
 */
object StartupCrashMonitor {

    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    private lateinit var processName: String

    /** 单线程 executor */
    private val executor: ExecutorService by lazy {
        // One core and one maximum thread with an unbounded queue, so tasks run one at a time in
        // submission order; allowCoreThreadTimeOut lets that thread exit after one idle second.
        ThreadPoolExecutor(
            1, 1, 1, TimeUnit.SECONDS,
            LinkedBlockingQueue()
        ).apply {
            threadFactory = ThreadFactory { Thread(it).apply { name = "StartupCrashMonitor" } }
            allowCoreThreadTimeOut(true)
        }
    }

    /** 应用启动时间 */
    internal var launchTime = SystemClock.elapsedRealtime()

    /** 主线程 Handler */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 记录上份 Crash Context 的文件 */
    private val crashCacheFile: File by lazy {
        // Each process name gets its own record file.
        File(context.filesDir, "startup_crash_record_" + processName)
    }

    private val crashContextCache: CrashContext by lazy {
        // When nothing can be read, an empty CrashContext is used instead.
        readCrashContext() ?: CrashContext()
    }

    private var initialized = AtomicBoolean(false)

    /**
     * 读取本次的 Crash Context
     */
    private fun readCrashContext(): CrashContext? {
        // A missing or empty file gives null, and malformed JSON is logged and also gives null.
        if (crashCacheFile.exists().not()) return null
        val cacheContent = crashCacheFile.readText()
        if (cacheContent.isEmpty()) return null
        try {
            JSONObject(cacheContent).optInt("app_version", -1)
            // 读取版本号后访问未初始化的 params
            throw UninitializedPropertyAccessException("lateinit property params has not been initialized")
        } catch (e: JSONException) {
            SGLogger.e("StartupCrashMonitor", e.message)
            return null
        }
    }
}
