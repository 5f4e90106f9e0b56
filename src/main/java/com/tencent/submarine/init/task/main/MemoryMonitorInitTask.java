/*
 * Launch task whose execute starts the shared MemoryMonitor instance and always reports success;
 * its constructor gives the base InitTask IdleLow, SubThread and MAIN as load type, thread and
 * process strategies.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.monitor.memory.MemoryMonitor;

public class MemoryMonitorInitTask extends InitTask {

    public MemoryMonitorInitTask() {
        super(LoadType.IdleLow, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        MemoryMonitor.getInstance().start();
        return true;
    }

}
