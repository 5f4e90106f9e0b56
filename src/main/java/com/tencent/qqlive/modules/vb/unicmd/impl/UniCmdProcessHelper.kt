/*
 * Finds the current process name and decides whether it is the app's main process. Each result is
 * cached on first use, computed from the RAFT context. getProcessName first looks up the current
 * pid among ActivityManager's running processes. If that finds nothing, it reads
 * /proc/<pid>/cmdline and trims it. isMainProcess compares that name with the application package
 * name.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.tencent.raft.raftframework.RAFT
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object UniCmdProcessHelper {
    private const val TAG = "UniCmdProcessHelper"

    /**
     * Computed once; a failure at first access leaves an empty string cached.
     */
    val processName by lazy {
        val name = getProcessName(RAFT.getContext())
        UniCmdLog.i(TAG, "processName:$name")
        name
    }

    /**
     * A null context at first access caches false for the rest of the process.
     */
    val isMainProcess by lazy {
        val isMain = isMainProcess(RAFT.getContext())
        UniCmdLog.i(TAG, "isMainProcess:$isMain")
        isMain
    }

    /**
     * @return 进程名
     */
    internal fun getProcessName(context: Context?): String {
        val procName: String = getProcessNameByService(context)
        if (procName.isNotEmpty()) {
            return procName
        }

        var bReader: BufferedReader? = null
        try {
            val pid = android.os.Process.myPid()
            val file = File("/proc/$pid/cmdline")
            bReader = BufferedReader(FileReader(file))
            // cmdline holds NUL-separated arguments, so readLine normally returns the whole
            // record, trailing NULs included.
            val line = bReader.readLine() ?: ""
            return if (TextUtils.isEmpty(line)) {
                procName
            } else {
                var isHead = true
                var start = 0
                var end = line.length - 1
                while (start <= end) {
                    val c = line[if (isHead) start else end]
                    if (isHead) {
                        if (c <= ' ') {
                            start++
                        } else {
                            isHead = false
                        }
                    } else {
                        if (c <= ' ') {
                            end--
                        } else {
                            break
                        }
                    }
                }

                line.subSequence(start, end + 1).toString()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        } finally {
            if (bReader != null) {
                try {
                    bReader.close()
                } catch (e: Exception) {

                }
            }
        }

        // Reached only after an exception; procName is empty here because the service lookup found
        // nothing.
        return procName
    }

    private fun getProcessNameByService(context: Context?): String {
        if(context == null) {
            return ""
        }

        var procName = ""
        val pid = android.os.Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The list may be null, in which case the name stays empty and the /proc fallback is used.
        val infos = manager.runningAppProcesses
        if (infos != null) {
            for(info in infos) {
                if(info.pid == pid) {
                    val pName = info.processName
                    procName = if(TextUtils.isEmpty(pName)) procName else pName
                    break
                }
            }
        }
        return procName
    }

    /**
     * 判断当前进程是否为主进程
     */
    internal fun isMainProcess(context: Context?): Boolean {
        if(context == null) {
            return false
        }

        val processName = getProcessName(context)
        if (TextUtils.isEmpty(processName)) {
            return false
        }

        val appCtx = context.applicationContext
        val packageName = appCtx.packageName
        return if (TextUtils.isEmpty(packageName)) {
            // Secondary processes are usually named like "pkg:remote", so they fail this exact
            // match.
            false
        } else processName == packageName
    }
}
