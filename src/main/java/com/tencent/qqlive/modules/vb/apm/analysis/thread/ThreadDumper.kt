/*
 * Captures thread snapshots of the current process and writes them to dump files. init stores a
 * baseline ThreadInfoList, and dumpThreadList writes that baseline together with a fresh snapshot
 * as JSON, so init must run first for the baseline to be present. getThreadInfo merges Java
 * threads found from the root thread group with native threads listed under /proc, whose names
 * come from parseThreadName. dumpStack writes every live thread's stack as plain text.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.thread

import android.os.HandlerThread
import androidx.annotation.VisibleForTesting
import com.tencent.qqlive.modules.vb.apm.analysis.DumpUtils
import com.tencent.qqlive.modules.vb.apm.analysis.IOUtils
import com.tencent.qqlive.modules.vb.apm.service.internal.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * 线程dump
 */
object ThreadDumper {
    private const val TAG = "ThreadDumper"

    /** 启动时所有线程数据 */
    var initThreadInfo: ThreadInfoList? = null

    /**
     * Stores the baseline that dumpThreadList later writes beside the current snapshot; until this
     * runs the baseline stays null.
     */
    fun init() {
        initThreadInfo = getThreadInfo()
    }

    fun dumpStack() {
        val stacks = Thread.getAllStackTraces()
        val sb = StringBuilder()
        for ((key, value) in stacks) {
            if (sb.isNotEmpty()) {
                sb.append("\n\n")
            }
            // Each block starts with a header such as "main" prio=5 tid=1 state=RUNNABLE, followed
            // by one frame per line, and blocks are separated by a blank line.
            sb.append("\"" + key.name + "\"" + " prio=" + key.priority + " tid=" + key.id + " state=" + key.state.name)
            for (s in value) {
                sb.append("\n")
                sb.append(s.toString())
            }
        }
        val file = File(DumpUtils.getDumpPath("thread_stack"))
        IOUtils.writeFile(file, sb.toString())
    }

    fun dumpThreadList() {
        // If init never ran, the init_thread side is null.
        val threadModel = ThreadModel(initThreadInfo, getThreadInfo())
        val file = File(DumpUtils.getDumpPath("thread_list"))
        IOUtils.writeFile(file, DumpUtils.gson.toJson(threadModel))
    }

    /**
     * 获取所有活动的Java层线程
     */
    @VisibleForTesting
    fun getAllActiveJavaThreads(): Array<Thread?>? {
        // Walks up the parent links to the root thread group so that enumerate sees threads in
        // every group, not just the caller's.
        var group = Thread.currentThread().threadGroup
        var parent = group?.parent
        while (parent != null) {
            group = parent
            parent = group.parent
        }
        if (group == null) {
            return null
        }
        // The array is sized at twice the active count plus one because activeCount is only an
        // estimate and threads may start before enumerate runs. Enumerate stops at the array
        // length, and any unfilled slots stay null, which getThreadInfo skips.
        val threads = arrayOfNulls<Thread>(group!!.activeCount() * 2 + 1)
        val count = group.enumerate(threads, true)
        val tmpThreads = arrayOfNulls<Thread>(count)
        for (i in 0 until count) {
            tmpThreads[i] = threads[i]
        }
        return threads
    }

    /**
     * 获取所有线程名。
     * 进程的每个线程在 /proc/<PID>/task 下都有一个以线程ID命名的目录，
     * 从其中的stat文件解析出线程名
     */
    @VisibleForTesting
    fun getAllThreadNames(): List<ThreadInfo> {
        val myPid = android.os.Process.myPid()
        val statusPath = "/proc/$myPid/task/"
        val list = ArrayList<ThreadInfo>()
        val file = File(statusPath)
        if (!file.isDirectory) {
            return list
        }
        val files = file.listFiles()
        files?.forEach {
            val path = it.path + "/stat"
            val name = parseThreadName(File(path))
            // Each task directory is named by a Linux thread id, such as 1234.
            list.add(ThreadInfo(it.name.toInt(), name))
        }
        return list
    }

    /**
     * 获取新的所有线程信息
     */
    @VisibleForTesting
    fun getThreadInfo(): ThreadInfoList {
        val threadInfo = ThreadInfoList()
        val threadArrays = getAllActiveJavaThreads()
        threadArrays?.forEach {
            if (it == null) {
                return@forEach
            }
            // A HandlerThread reports its native thread id, while other threads use the Java
            // Thread id, which is not the Linux tid.
            if (it is HandlerThread) {
                threadInfo.handlerThreads.add(ThreadInfo(it.threadId, it.name))
            } else {
                threadInfo.normalThreads.add(ThreadInfo(it.id.toInt(), it.name))
            }
        }
        threadInfo.allThreads.addAll(getAllThreadNames())
        return threadInfo
    }

    @VisibleForTesting
    fun parseThreadName(taskStatFile: File): String {
        var reader: BufferedReader? = null
        // Only the first line is read, and the reader is closed in finally even on the early
        // return.
        val line: String = try {
            reader = BufferedReader(FileReader(taskStatFile), 100)
            reader.readLine()
        } catch (e: Throwable) {
            Logger.logger?.e(TAG, e)
            return ""
        } finally {
            IOUtils.closeQuietly(reader)
        }
        return try {
            // A stat line such as 1234 (RenderThread) S ... yields RenderThread. When ')' is
            // missing, substring throws and the name is empty.
            line.substring(line.indexOf("(") + 1, line.indexOf(')'))
        } catch (e: Exception) {
            ""
        }
    }
}
