/*
 * Main-process launch task, run on the main looper at AttachBase, that configures LRouter with the
 * app's URI prefix and HomeActivity's simple class name.
 */
package com.tencent.submarine.init.task.main

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.qqlive.module.launchtask.task.LoadType
import com.tencent.submarine.business.route.LRouter
import com.tencent.submarine.ui.activity.HomeActivity

class LRouterInitTask :
    InitTask(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN) {

    private val ACTION_PREFIX = "submarine://com.tencent.submarine"
    override fun execute(): Boolean {
        // Passes only the simple name string, so no package name is included.
        LRouter.init(ACTION_PREFIX, HomeActivity::class.java.simpleName)
        return true
    }
}
