/*
 * Main-process launch task that registers a shortcut list refresh with KeyPointManager under the
 * "take_tab" key point; when that callback runs, the refresh is handed to SubmarineThreadManager
 * instead of running inline.
 */
package com.tencent.submarine.init.task.all

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.qqlive.module.launchtask.task.LoadType
import com.tencent.submarine.basic.basicapi.BasicApplication
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.shortcuts.ShortcutManager
import com.tencent.submarine.rmonitor.point.KeyPointManager

class ShortcutsUpdateTask :
    InitTask(LoadType.IdleHigh, ThreadStrategy.SubThread, ProcessStrategy.MAIN) {

    override fun execute(): Boolean {
        QQLiveLog.i("InitTask", "ShortcutsUpdateTask.execute()")
        KeyPointManager.getInstance().doTaskByKeyPoint("take_tab") {
            SubmarineThreadManager.getInstance().execTask {
                // Uses the application context, so the refresh holds no reference to an activity.
                ShortcutManager.getInstance().updateShortcutsList(BasicApplication.getAppContext())
            }
        }

        // The result does not depend on whether the shortcut update succeeds.
        return true
    }
}
