/*
 * Marks the first-launch companion sequence as done by setting a flag in the default config.
 * onPreparing returns true only while that flag is unset, so the task dispatches until the flag
 * has been written. Dispatching sets the flag and resumes with true right away. Its priority of 99
 * is the highest value among these tasks.
 */
package com.tencent.submarine.launchcompanion

import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.configurator.ConfigHelper
import com.tencent.submarine.launchcompanion.ext.resumeIfNotCompleted
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 结束任务
 */
class EndTagTask : BaseLaunchCompanionTask() {

    companion object {
        private const val TAG = "EndTagTask"
    }

    override fun priority(): Int {
        return 99
    }

    override suspend fun onDispatching(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            QQLiveLog.i(TAG, "onDispatching")
            // Writing this flag makes later onPreparing calls return false.
            ConfigHelper.getInstance().defaultConfig.setDidFirstLaunchedTask()
            continuation.resumeIfNotCompleted(true)
        }
    }

    override suspend fun onPreparing(): Boolean {
        return !ConfigHelper.getInstance().defaultConfig.hasDidFirstLaunchedTask()
    }
}
