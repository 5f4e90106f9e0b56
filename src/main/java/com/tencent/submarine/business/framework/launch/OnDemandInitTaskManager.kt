/*
 * Keeps a registry that maps the concrete class of each InitTask to one OnDemandInitTask wrapper.
 * Tasks are registered with addOnDemandTask and later run by class through asyncInit or syncInit,
 * which delegate to the wrapper's once-only logic. Both run methods return true whenever the class
 * is registered, even if the task already ran, and return false for an unknown class.
 */
package com.tencent.submarine.business.framework.launch

import androidx.annotation.MainThread
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.submarine.basic.log.QQLiveLog
import java.util.concurrent.ConcurrentHashMap

object OnDemandInitTaskManager {

    private const val TAG = "OnDemandInitTaskManager"
    /**
     * Keyed by the runtime class, so a lookup must pass the concrete task class; a supertype or
     * interface finds nothing.
     */
    private val initClassToInitTask: ConcurrentHashMap<Class<*>, OnDemandInitTask<out InitTask>> =
        ConcurrentHashMap()

    @MainThread
    fun addOnDemandTask(initTask: InitTask): Boolean {
        QQLiveLog.i(TAG, "addOnDemandTask:" + initTask::class.java)
        // For example, if two instances of class X are registered, the first call returns true and
        // the second returns false, and only the first instance is ever run.
        if (initClassToInitTask.containsKey(initTask::class.java)) {
            QQLiveLog.e(TAG, "addSameInitTask:" + initTask::class.java)
            return false
        }
        val task = OnDemandInitTask(initTask)
        initClassToInitTask[initTask::class.java] = task
        return true
    }

    fun asyncInit(clazz: Class<*>): Boolean {
        QQLiveLog.i(TAG, "asyncInit Class:$clazz")
        if (initClassToInitTask.containsKey(clazz)) {
            QQLiveLog.i(TAG, "asyncInit task:" + initClassToInitTask[clazz])
            val task = initClassToInitTask[clazz]
            task?.asyncInit()
            return true
        }
        return false
    }

    fun syncInit(clazz: Class<*>): Boolean {
        QQLiveLog.i(TAG, "syncInit Class:$clazz")
        if (initClassToInitTask.containsKey(clazz)) {
            QQLiveLog.i(TAG, "syncInit task:" + initClassToInitTask[clazz])
            val task = initClassToInitTask[clazz]
            task?.syncInit()
            return true
        }
        return false
    }
}
