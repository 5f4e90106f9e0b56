/*
 * Main-process launch task at AppCreate that only logs which launch path the
 * "toggle_on_demand_init_task" toggle selects; it changes no state and always reports success.
 */
package com.tencent.submarine.init.task.main

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.qqlive.module.launchtask.task.LoadType
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.ToggleConfigCache

class OnDemandTasksInitTask :
        InitTask(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN) {

    companion object {
        private const val TAG = "OnDemandTasksInitTask"
    }

    override fun execute(): Boolean {
        // The toggle is read once, on the main looper during app creation, so the result reflects
        // whatever ToggleConfigCache holds at that moment.
        if (ToggleConfigCache.isToggleOn("toggle_on_demand_init_task")) {
            QQLiveLog.i(TAG, "use OnDemandInitTaskManager")
        } else {
            QQLiveLog.i(TAG, "use launchManager")
        }
        return true
    }
}
