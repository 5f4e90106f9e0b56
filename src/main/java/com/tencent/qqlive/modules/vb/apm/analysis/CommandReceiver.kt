/*
 * Lets an external tool trigger diagnostic dumps by writing JSON to a command file under the dump
 * path. start creates that file on a background thread and begins watching it. On 32-bit processes
 * it also schedules a periodic VSS check on the main looper. Each create or modify event,
 * debounced to 100 ms, starts a thread that reads and parses the file. When procId matches this
 * process, the command is split into words and passed to handleDump, which dispatches on the first
 * word.
 */
package com.tencent.qqlive.modules.vb.apm.analysis

import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.util.Log
import com.tencent.qqlive.modules.vb.apm.analysis.fd.FdDumper
import com.tencent.qqlive.modules.vb.apm.analysis.io.IODumper
import com.tencent.qqlive.modules.vb.apm.analysis.thread.ThreadDumper
import com.tencent.qqlive.modules.vb.apm.analysis.vss.VssDumper
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmGlobal
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmUtils
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import org.json.JSONException
import java.io.File

/**
 * 通过命令行发送dump信息的接收方
 */
object CommandReceiver {
    private const val TAG = "CommandReceiver"
    private const val VSS_AUTO_CHECK_INTERVAL = 5000L // ms
    /**
     * Compared against the first value from MemoryUtils.getVss. At or above it, the periodic check
     * dumps the thread list and VSS stacks and mappings.
     */
    private const val VSS_AUTO_CHECK_THRESHOLD = 3.6507222016E9
    private const val COMMAND_DUMP_MEMORY = "vss"
    private const val COMMAND_THREAD_STACK = "thread_stack"
    private const val COMMAND_THREAD_LIST = "thread_list"
    private const val COMMAND_CRASH = "crash"
    private const val COMMAND_ANR = "anr"
    private const val COMMAND_IO = "io"
    private const val COMMAND_FD = "fd"

    private val commandFileObserver = object : FileObserver(DumpUtils.getDumpPath("command")) {
        private var lastActionTime = 0L

        override fun onEvent(event: Int, path: String?) {
            if (event == CREATE || event == MODIFY) {
                // Events within 100 ms of the last handled one are dropped, so a single write
                // raising both CREATE and MODIFY is read only once.
                if (System.currentTimeMillis() - lastActionTime < 100) {
                    return
                }
                lastActionTime = System.currentTimeMillis()
                // The read and parse run on a separate thread so the observer's callback thread is
                // not blocked by file IO.
                startThread(Thread({
                           Thread.currentThread().name = "ApmCommandProcessor"
                           try {
                               val text = File(DumpUtils.getDumpPath("command")).readText().trim()
                               val commandInfo = DumpUtils.gson.fromJson(text, CommandInfo::class.java)
                               // A command addressed to another pid, or a file Gson parses to
                               // null, is logged and ignored.
                               if (commandInfo?.procId == Process.myPid()) {
                                   // The regex collapses runs of spaces, e.g. "vss  stack vma"
                                   // becomes ["vss", "stack", "vma"].
                                   handleDump(commandInfo.command.split("[ ]+".toRegex()).toTypedArray())
                               } else {
                                   Log.e(TAG, "Failed to parse command")
                               }
                           } catch (e: Exception) {
                               Log.e(TAG, "Failed to parse command")
                           }
                       }))
            }
        }
    }

    /**
     * 优先交给ThreadHooker启动线程，未处理时直接启动
     */
    private fun startThread(thread: Thread) {
        // A false result means ThreadHooker did not start the thread, so it is started directly.
        if (!ThreadHooker.startThread(thread)) {
            thread.start()
        }
    }

    /**
     * 定期创建task，检测Vss内存
     */
    private fun checkVssPeriodicIfNeeded() {
        if (!ApmUtils.isProcess64Bit(ApmGlobal.appContext)) { // 只检测32位
            val handler = Handler(Looper.getMainLooper())
            // The runnable reposts itself after every run, so the check repeats every 5 seconds
            // for as long as the main looper lives.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val vssSize = MemoryUtils.getVss(Process.myPid())
                    val vss = vssSize[0].toDouble()
                    if (vss >= VSS_AUTO_CHECK_THRESHOLD) {
                        ThreadDumper.dumpThreadList()
                        VssDumper.dump(listOf("stack", "vma"))
                    }
                    // 延时再检测
                    handler.postDelayed(this, VSS_AUTO_CHECK_INTERVAL)
                }
            }, VSS_AUTO_CHECK_INTERVAL)
        }
    }

    private fun generateANR() {
        Handler(Looper.getMainLooper()).post {
            // Blocking the main looper for 10 seconds is used to provoke an ANR.
            SystemClock.sleep(10000)
        }
    }

    private fun generateCrash() {
        Handler(Looper.getMainLooper()).post {
            // Thrown inside a main-looper message, this exception is not caught here and crashes
            // the process.
            throw RuntimeException("Generate crash from Command line provider")
        }
    }

    @Throws(JSONException::class)
    fun handleDump(args: Array<String>?) {
        Log.i(TAG, "receive command: ${args?.joinToString(" ")}")
        if (args.isNullOrEmpty()) {
            return
        }
        // An unknown first word matches no branch and does nothing.
        when (args[0]) {
            COMMAND_DUMP_MEMORY -> startThread(Thread({
                                                          // Words after "vss" become dump options, e.g. "vss
                                                          // stack vma" passes ["stack", "vma"], while a lone
                                                          // "vss" passes null. The other commands run on the
                                                          // calling thread.
                                                          VssDumper.dump(if (args.size >= 2) args.slice(1 until args.size) else null)
                                                      }))
            COMMAND_THREAD_LIST -> ThreadDumper.dumpThreadList()
            COMMAND_THREAD_STACK -> ThreadDumper.dumpStack()
            COMMAND_IO -> IODumper.dump()
            COMMAND_FD -> FdDumper.dump()
            COMMAND_CRASH -> generateCrash()
            COMMAND_ANR -> generateANR()
        }
    }

    fun start() {
        startThread(Thread {
            runCatching {
                // Failure is ignored, and an existing file is left as it is.
                File(DumpUtils.getDumpPath("command")).createNewFile()
            }
            // Watching starts only after the file has been created, so the tool's first write
            // raises an event.
            commandFileObserver.startWatching()
            checkVssPeriodicIfNeeded()
        })
    }
}
