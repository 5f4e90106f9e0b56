/*
 * Supplies the single logging service used inside the APM module, resolved once on first access.
 * It asks the RAFT framework for an IVBLogService and falls back to a local implementation when
 * that lookup returns null or throws. The fallback forwards only some calls to android.util.Log
 * and silently ignores the others.
 */
package com.tencent.qqlive.modules.vb.apm.service.internal

import android.util.Log
import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.qqlive.modules.vb.log.VBLogTag
import com.tencent.raft.raftframework.RAFT

/**
 * APM 内部日志打印工具类
 *
 * 使用懒加载的 IVBLogService 实例，如果获取失败则使用默认实现（通过 Android Log 输出）
 */
internal object Logger {

    /**
     * 延迟获取 IVBLogService 实例
     * 如果获取失败，使用默认实现
     */
    val logger: IVBLogService by lazy {
        // The lazy delegate runs this block once, on the first read of logger, and caches the
        // outcome. A fallback chosen here stays for the life of the process.
        try {
            RAFT.get(IVBLogService::class.java) ?: createDefaultLogger()
        } catch (e: Exception) {
            // Goes straight to android.util.Log because no logger exists yet at this point.
            Log.e("ApmLogger", "Failed to get log service", e)
            createDefaultLogger()
        }
    }

    /**
     * 创建默认的日志实现
     * 当无法从 RAFT 获取 IVBLogService 时使用
     */
    private fun createDefaultLogger(): IVBLogService {
        // Output comes only from the String-tag v, i, w, d and e overloads and from iff. Every
        // VBLogTag overload, vf, df, wf, ef, quit and clear does nothing.
        return object : IVBLogService {
            override fun getLogFolderPath(): String {
                return "'"
            }

            override fun syncGetLogZipFilePath(): String {
                return ""
            }

            /**
             * Always reports failure, whatever maxTime is.
             */
            override fun syncFlush(maxTime: Long): Boolean {
                return false
            }

            override fun quit() {
            }

            override fun v(logTag: VBLogTag, content: String) {
            }

            override fun i(logTag: VBLogTag, content: String) {
            }

            override fun w(logTag: VBLogTag, content: String) {
            }

            override fun d(logTag: VBLogTag, content: String) {
            }

            override fun e(logTag: VBLogTag, content: String) {
            }

            override fun v(tag: String, content: String) {
                Log.v(tag, content)
            }

            override fun i(tag: String, content: String) {
                Log.i(tag, content)
            }

            override fun w(tag: String, content: String) {
                Log.w(tag, content)
            }

            override fun d(tag: String, content: String) {
                Log.d(tag, content)
            }

            override fun e(tag: String, content: String) {
                Log.e(tag, content)
            }

            override fun e(logTag: String, throwable: Throwable?) {
                // A null throwable, or one without a message, is logged with an empty message
                // string.
                val message = throwable?.message
                Log.e(
                    logTag,
                    if (message == null) "" else message,
                    throwable
                )
            }

            override fun e(logTag: String, str: String?, throwable: Throwable?) {
                Log.e(logTag, str, throwable)
            }

            override fun clear() {
            }

            override fun vf(tag: String, format: String?, vararg params: Any?) {
            }

            override fun df(tag: String, format: String?, vararg params: Any?) {
            }

            override fun iff(logTag: String, format: String?, vararg params: Any?) {
                if (format != null) {
                    // Formats with the default locale, so "%d items" with 3 gives "3 items". A
                    // pattern that lacks its arguments throws out of here to the caller.
                    val c = String.format(format, *params)
                    Log.i(logTag, c)
                }
            }

            override fun wf(tag: String, format: String?, vararg params: Any?) {
            }

            override fun ef(tag: String, format: String?, vararg params: Any?) {
            }

        }
    }
}
