/*
 * Runs queued Runnables on one HandlerThread per worker. Tasks go into a blocking queue, and a
 * single VLDomTaskImpl posted to the handler drains that queue in order. The isRunning flag lets
 * callers skip posting while a drain is already in progress. The thread and the handler are
 * created lazily, on the first executeTask call.
 */
package com.tencent.vectorlayout.vnutil.dispatcher

import android.os.Handler
import android.os.HandlerThread
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import java.util.concurrent.LinkedBlockingQueue

internal open class VLDomWorker(private val workerId: Int) {

    /**
     * Reading handler forces this, so the thread is created and started on first use.
     */
    private val thread by lazy {
        createThread()
    }

    internal val handler by lazy {
        Handler(thread.looper)
    }

    private val taskImpl = VLDomTaskImpl()

    private fun createThread() : HandlerThread {
        val thread = HandlerThread("VLDomThread-${workerId}")

        // The thread is started before the handler is built, because Handler(thread.looper) needs
        // a started HandlerThread to provide its looper.
        __t_INVOKEVIRTUAL_startHandlerThread(thread)
        return thread
    }

    internal open fun executeTask(runnable: Runnable) {
        taskImpl.addTask(runnable)
        // Posting only when no drain is active avoids one handler message per task. If extra posts
        // happen anyway, they find an empty queue and return at once.
        if (!taskImpl.isRunning) {
            handler.post(taskImpl)
        }
    }

    /**
     * Counts only tasks still waiting, because poll removes the task that is currently running.
     */
    internal fun getTaskCount() = taskImpl.taskQueue.size

    class VLDomTaskImpl : Runnable {
        @Volatile
        internal var isRunning = false

        internal val taskQueue = LinkedBlockingQueue<Runnable>()
        private fun runInternal() {
            var task = taskQueue.poll()
            while (task != null) {
                task.run()
                task = taskQueue.poll()
            }
        }

        fun addTask(task: Runnable) {
            taskQueue.add(task)
        }

        override fun run() {

            // The queue is checked again after isRunning is cleared. A task added while the flag
            // was still true was not posted, and this check makes sure it still runs.
            do {
                isRunning = true
                runInternal()
                isRunning = false
            } while (taskQueue.isNotEmpty())
        }

    }
}

@HookCaller("start")
@HookClass("android.os.HandlerThread", scope = Scope.ALL_SELF)
@Skip(value = [
    "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
    "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
    "com.tencent.rfix+",
    "com.tencent.tinker+",
    "com.tencent.mobileqq.qfix+",
    "com.tencent.mobileqq.commonutils+",
    "com.tencent.tbscommon+",
    "com.tencent.tbs+",
    "com.tencent.smtt+",
    "com.tencent.mtt+",
    "com.tencent.xweb+"
])
/**
 * ThreadHooker gets the first chance to start the HandlerThread. If it returns false, the plain
 * Thread start path is tried.
 */
private fun __t_INVOKEVIRTUAL_startHandlerThread(handlerThread: HandlerThread) {
    if (!ThreadHooker.startHandlerThread(handlerThread)) {
        __t_INVOKEVIRTUAL_startThread(handlerThread)
    }
}

@HookCaller("start")
@HookClass("java.lang.Thread", scope = Scope.ALL_SELF)
@Skip(value = [
    "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
    "com.tencent.rfix+",
    "com.tencent.tinker+",
    "com.tencent.mobileqq.qfix+",
    "com.tencent.mobileqq.commonutils+"
])
/**
 * If ThreadHooker.startThread also declines, start() is called directly.
 */
private fun __t_INVOKEVIRTUAL_startThread(handlerThread: HandlerThread) {
    if (!ThreadHooker.startThread(handlerThread)) {
        handlerThread.start()
    }
}
