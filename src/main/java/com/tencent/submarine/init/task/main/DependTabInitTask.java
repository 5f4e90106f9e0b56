/*
 * Queues a LowDeviceOptimizedInitTask run on the IO thread, so execute returns true at once
 * without waiting for that task.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;

/**
 * 依赖tab的初始化
 */
public class DependTabInitTask extends InitTask {
    @Override
    public boolean execute() {
        SubmarineThreadManager.getInstance().execIo(() -> new LowDeviceOptimizedInitTask().execute());

        return true;
    }
}
