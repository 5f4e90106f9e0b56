/*
 * Wraps an InitTask so that it executes at most once, whenever it is first needed. syncInit uses
 * double-checked locking on the volatile hasInit flag. The unlocked check skips the lock once the
 * task is done, and the locked check stops two racing callers from both executing it. asyncInit
 * schedules syncInit on a worker thread or on the main looper, following the task's thread
 * strategy, so the same once-only guard applies.
 */
package com.tencent.submarine.business.framework.launch

import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog

class OnDemandInitTask<T : InitTask>(val initTask: T) {

    companion object {
        private const val TAG = "OnDemandInitTask"
    }

    /**
     * Set only after execute returns; if execute throws, the flag stays false and a later call
     * tries again.
     */
    @Volatile
    private var hasInit = false

    fun syncInit() {
        QQLiveLog.i(TAG, "syncInit hasInit:$hasInit")
        if (hasInit) {
            return
        }
        synchronized(this) {
            if (!hasInit) {
                QQLiveLog.i(TAG, "syncInit initTask.execute() type:" + initTask::class.java)
                initTask.execute()
                hasInit = true
            }
        }
    }

    fun asyncInit() {
        // This check is only a shortcut; syncInit checks again because the task may finish before
        // the scheduled run.
        if (hasInit) {
            return
        }
        val threadStrategy = initTask.threadStrategy
        val type: Class<*> = initTask::class.java
        QQLiveLog.i(TAG, "asyncInit threadStrategy:$threadStrategy type:$type")
        // A null strategy is treated like SubThread; any other strategy schedules nothing and
        // returns silently.
        when (initTask.threadStrategy) {
            null, ThreadStrategy.SubThread -> SubmarineThreadManager.getInstance()
                .execComputationalTask { syncInit() }
            ThreadStrategy.MainLooper -> SubmarineThreadManager.getInstance().postOnMainThread { syncInit() }
            else -> {
            }
        }
    }
}
