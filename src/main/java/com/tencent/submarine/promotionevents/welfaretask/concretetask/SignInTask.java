/*
 * Wraps an encourage task and its tips as an immediate task. Whether it needs to start depends
 * only on the task's state, and startTask itself does nothing.
 */
package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.ImmediateTask;

public class SignInTask extends ImmediateTask {
    private final EncourageTask task;
    private final String tips;

    public SignInTask(@NonNull EncourageTask task, @NonNull String tips, int goldAmount) {
        this.task = task;
        this.tips = tips;
    }

    @NonNull
    @Override
    public EncourageTask getTaskInfo() {
        return task;
    }

    @NonNull
    public String getTips() {
        return tips;
    }

    /**
     * Uses the same state check as the play-duration tasks, driven by the EncourageTask passed at
     * construction.
     */
    @Override
    public boolean needStartTask() {
        return EncourageTaskUtils.isTaskNeedExecute(task);
    }

    @Override
    public void startTask() {
        // do nothing
    }
}
