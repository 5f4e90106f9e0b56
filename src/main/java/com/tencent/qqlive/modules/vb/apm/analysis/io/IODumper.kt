/*
 * Collects read and write counters for the whole process and for each of its threads from the
 * Linux /proc io files, and writes them as JSON. init stores a baseline summary and a per-thread
 * list in the shared ioStatsModel. dump then fills in the current values and serializes the whole
 * model with DumpUtils.gson to the iostats file. The JSON therefore shows how much IO happened
 * between init and dump. Per-thread files are read in parallel on a small pool, and both pool
 * creation and task submission go through the two ThreadHooker-backed methods at the end of the
 * object.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.io

import android.os.Process

import androidx.annotation.VisibleForTesting

import com.tencent.qqlive.modules.vb.apm.analysis.DumpUtils
import com.tencent.qqlive.modules.vb.apm.analysis.IOUtils
import com.tencent.qqlive.modules.vb.apm.analysis.thread.ThreadIOStats
import com.tencent.qqlive.modules.vb.apm.service.internal.Logger
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.ImplementedInterface
import com.tencent.roc.weaver.base.annotations.Skip

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

object IODumper {

    private const val TAG = "IODumper"

    /**
     * A single mutable model shared by init and dump. dump never resets the baseline, so the
     * baseline always comes from the last init call.
     */
    private var ioStatsModel = IOStatsModel()

    /**
     * 读取整个进程的io统计数据
     * @param pid 进程ID
     * @return 如果读取失败则返回null
     */
    private fun readIOStatsSummary(pid: Int): IOStats? {
        // A read failure is logged and gives null. A parse failure also gives null, via
        // parseIOStats, but without a log.
        return try {
            parseIOStats(File("/proc/$pid/io").readText())
        } catch (e: Exception) {
            Logger.logger?.e(TAG, "Failed to read io stats of process $pid")
            null
        }
    }

    /**
     * 读取各线程的io统计数据
     * @param pid 进程ID
     * @return 包含所有可读取线程的io统计结果列表
     */
    private fun readThreadIOStats(pid: Int): List<ThreadIOStats> {
        val res = mutableListOf<ThreadIOStats>()
        // Each entry under task is a thread id. It is used to find that thread's io and comm
        // files.
        val tasks = File("/proc/$pid/task").list()
        val executorService: ExecutorService =
            INVOKESTATIC_com_tencent_qqlive_modules_vb_apm_analysis_io_IODumper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(10)
        try {
            // 多线程同时读取各个线程的io统计数据
            val futures = mutableListOf<Future<*>>()
            for (task in tasks) {
                val future =
                    INVOKEINTERFACE_com_tencent_qqlive_modules_vb_apm_analysis_io_IODumper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(
                        executorService, Runnable {
                            // Any error is swallowed, for example from a thread that exits before
                            // its files are read, and that thread is simply left out of the
                            // result.
                            try {
                                val ioStats =
                                    parseIOStats(File("/proc/$pid/task/$task/io").readText())
                                ioStats?.let {
                                    val threadIOStats = ThreadIOStats()
                                    threadIOStats.ioStats = it
                                    // Directory names are numeric thread ids. A name that is not a
                                    // number would be stored as 0.
                                    threadIOStats.threadId = task.toIntOrNull() ?: 0
                                    threadIOStats.threadName =
                                        File("/proc/$pid/task/$task/comm").readText().trim()
                                    // Workers add to the list concurrently, so it is locked. Its
                                    // order follows the order in which reads finish, not the task
                                    // listing.
                                    synchronized(res) {
                                        res.add(threadIOStats)
                                    }
                                }
                            } catch (t: Throwable) {
                            }
                        })
                futures.add(future)
            }
            // Waiting on every future ensures all reads have finished before res is returned.
            for (future in futures) {
                future.get()
            }
        } finally {
            // The pool is shut down even if waiting fails, so its threads do not outlive this
            // call.
            executorService.shutdown()
        }
        return res
    }

    /**
     * Should run before dump, so that the initial fields hold a baseline to compare against.
     */
    fun init() {
        val pid = Process.myPid()
        ioStatsModel.initIOStatsSummary = readIOStatsSummary(pid)
        ioStatsModel.initThreadIOStats = readThreadIOStats(pid)
    }

    fun dump() {
        val pid = Process.myPid()
        ioStatsModel.currIOStatsSummary = readIOStatsSummary(pid)
        ioStatsModel.currThreadIOStats = readThreadIOStats(pid)
        val path = DumpUtils.getDumpPath("iostats")
        IOUtils.writeFile(File(path), DumpUtils.gson.toJson(ioStatsModel))
    }

    /**
     * 解析/proc/self/io和/proc/self/task/[tid]/io的内容
     * @param content 文件内容
     * @return 按rchar、wchar、syscr等字段顺序解析出的io统计数据，内容为空或解析失败时返回null
     */
    @VisibleForTesting
    fun parseIOStats(content: String): IOStats? {
        if (content.isEmpty()) {
            return null
        }
        return try {
            val arr = mutableListOf<Long>()
            // Each non-blank line looks like "rchar: 1234". Lines that do not split into exactly a
            // name and a value are skipped. Values are collected by position, not by name.
            for (line in content.lines()) {
                if (line.trim().isEmpty()) {
                    continue
                }
                val tmp = line.split(Regex(":[ ]+"))
                if (tmp.size != 2) {
                    continue
                }
                arr.add(tmp[1].toLong())
            }
            // The indexes follow the kernel's field order: rchar, wchar, syscr, syscw, read_bytes,
            // write_bytes, cancelled_write_bytes. With fewer than seven values, arr[6] throws and
            // the catch returns null. A non-numeric value fails in toLong and also ends in null.
            IOStats().apply {
                totalReadBytes = arr[0]
                totalWriteBytes = arr[1]
                totalReadCallCount = arr[2]
                totalWriteCallCount = arr[3]
                totalReadBytesFromDisk = arr[4]
                totalWriteBytesToDisk = arr[5]
                cancelledWriteBytes = arr[6]
            }
        } catch (e: Exception) {
            null
        }
    }

    /***************************************** 用于hook修复，不要删除 *****************************************/

    @JvmStatic
    @HookCaller("newFixedThreadPool")
    @HookClass("java.util.concurrent.Executors")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker","com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger")
    fun INVOKESTATIC_com_tencent_qqlive_modules_vb_apm_analysis_io_IODumper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_newFixedThreadPool(
        nThreads: Int
    ): ExecutorService {
        return ThreadHooker.newFixedThreadPool(nThreads)
    }

    @JvmStatic
    @HookCaller("submit")
    @ImplementedInterface(scope = Scope.ALL, value = ["java.util.concurrent.ExecutorService"])
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker","com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger")
    fun INVOKEINTERFACE_com_tencent_qqlive_modules_vb_apm_analysis_io_IODumper_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(
        service: ExecutorService,
        runnable: Runnable
    ): Future<*> {
        // ThreadHooker may return null. In that case the runnable is submitted directly to the
        // service, so callers always get a Future.
        return ThreadHooker.submit(service, runnable) ?: service.submit(runnable)
    }

}
