/*
 * Launch task that initialises the v2 download module on a worker thread in the main process at
 * AttachBase, using the OkHttp download task class and the default key generator.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.download.v2.dl.key.DefaultKeyGenerator;
import com.tencent.submarine.basic.downloadimpl.v2.DownloadV2ImplModule;
import com.tencent.submarine.basic.downloadimpl.v2.okhttp.OkHttpDownloadTask;

/**
 * 下载库初始化任务
 */
public class DownloadModuleInitTask extends InitTask {
    public DownloadModuleInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The OkHttp task is passed as a class, not an instance, while the key generator is passed
        // as a fresh DefaultKeyGenerator instance.
        DownloadV2ImplModule.init(OkHttpDownloadTask.class, new DefaultKeyGenerator());
        return true;
    }
}
