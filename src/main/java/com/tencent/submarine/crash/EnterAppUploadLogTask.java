/*
 * Launch task that runs in the main process on a worker thread at the attach-base stage and
 * retries crash and ANR events not confirmed during the previous run.
 */
package com.tencent.submarine.crash;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

public class EnterAppUploadLogTask extends InitTask {

    public EnterAppUploadLogTask() {
        super(LoadType.AttachBase, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        EnterAppUploadLog.reportLastCrashAndAnr();
        // Always reports the task as done.
        return true;
    }
}
