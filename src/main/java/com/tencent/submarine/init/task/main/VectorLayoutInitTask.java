/*
 * Runs VectorLayout's special-case setup on a sub-thread during low-priority idle time in the main
 * process. Success is always reported.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.business.vectorlayout.VectorLayoutHelper;

/**
 * VectorLayout特殊处理初始化任务
 */
public class VectorLayoutInitTask extends InitTask {
    public VectorLayoutInitTask() {
        super(LoadType.IdleLow, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute(){
        //初始化VectorLayout特殊处理
        VectorLayoutHelper.init();
        return true;
    }
}
