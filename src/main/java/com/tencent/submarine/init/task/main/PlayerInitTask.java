/*
 * Launch task that calls PlayerInitHelper.initPlayerAfterQimei on a sub thread during AppCreate in
 * the MAIN process and returns true once that call returns.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.attach.PlayerInitHelper;

public class PlayerInitTask extends InitTask {

    public PlayerInitTask() {
        super(LoadType.AppCreate, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        PlayerInitHelper.initPlayerAfterQimei();
        return true;
    }
}
