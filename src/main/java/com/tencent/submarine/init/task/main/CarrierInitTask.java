/*
 * Launch task that runs carrier initialisation through CarrierInitHelper on a worker thread in the
 * main process, scheduled with the IdleHigh load type.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.carrierinit.CarrierInitHelper;

/**
 * Carrier初始化任务
 */
public class CarrierInitTask extends InitTask {
    public CarrierInitTask() {
        super(LoadType.IdleHigh, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // True is returned after the helper call, whatever path it took inside.
        CarrierInitHelper.initCarrier();
        return true;
    }
}
