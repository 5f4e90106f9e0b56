/*
 * Initializes the key-value helper in every process, on the main looper at the AttachBase stage.
 */
package com.tencent.submarine.init.task.all;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.kvimpl.SubmarineKVHelper;

/**
 * MMKV的初始化
 */
public class MMKVInitTask extends InitTask {

    public MMKVInitTask() {
        super(LoadType.AttachBase,
                ThreadStrategy.MainLooper, ProcessStrategy.ALL
        );
    }

    @Override
    public boolean execute() {
        // The process name is read when the task runs, so each process passes its own name.
        SubmarineKVHelper.init(ProcHelper.getProcName());

        return true;
    }

}
