/*
 * Starts the Turing DID manager singleton at AttachBase on the main looper of the main process.
 * execute returns true whatever the init does.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.business.turingd.TuringDIDManager;

public class TuringDIDInitTask extends InitTask {

    public TuringDIDInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        TuringDIDManager.getInstance().init();
        return true;
    }

}
