/*
 * Runs the offline download module's init as a launch task at app creation, off the main thread in
 * the main process. It reports success whatever init does, unless init throws.
 */
package com.tencent.submarine.business.offlinedownload

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy
import com.tencent.qqlive.module.launchtask.task.InitTask
import com.tencent.qqlive.module.launchtask.task.LoadType

/**
 * 应用启动时在主进程子线程初始化离线下载模块
 */
class VideoOfflineDownloadInitTask : InitTask(LoadType.AppCreate, ThreadStrategy.SubThread, ProcessStrategy.MAIN) {
    override fun execute(): Boolean {
        OfflineDownloadModule.init()
        return true
    }
}
