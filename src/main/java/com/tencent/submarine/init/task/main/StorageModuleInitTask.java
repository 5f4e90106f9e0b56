/*
 * Initializes the storage module on the main looper at AttachBase in the main process. It passes a
 * supplier that always yields 0L and a thread proxy whose io calls run on the app's shared IO
 * executor.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.proxy.ThreadProxyEmpty;
import com.tencent.submarine.basic.storage.StorageModule;

public class StorageModuleInitTask extends InitTask {

    public StorageModuleInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The proxy is built around the manager's IO executor, and its io override hands each task
        // to execIOTask on the same manager.
        StorageModule.init(() -> 0L, new ThreadProxyEmpty(SubmarineThreadManager.getInstance().getIoExecutor()) {
            @Override
            public void io(Runnable task) {
                SubmarineThreadManager.getInstance().execIOTask(task);
            }
        });
        return true;
    }
}
