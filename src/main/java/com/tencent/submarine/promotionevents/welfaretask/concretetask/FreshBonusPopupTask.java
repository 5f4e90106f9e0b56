package com.tencent.submarine.promotionevents.welfaretask.concretetask;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageReward;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.ImmediateTask;

/**
 * The new user's red-envelope popup task: once the server reports it completed, its reward (the
 * money of the first reward) is ready to be shown at launch. Starting it does nothing itself;
 * the launch companion shows the popup.
 */
public class FreshBonusPopupTask extends ImmediateTask {
    private final EncourageTask task;

    public FreshBonusPopupTask(@NonNull EncourageTask task) {
        this.task = task;
    }

    @NonNull
    @Override
    public EncourageTask getTaskInfo() {
        return task;
    }

    @Override
    public boolean needStartTask() {
        return EncourageTaskUtils.isTaskNeedExecute(task);
    }

    @Override
    public void startTask() {
        // do nothing
    }

    public boolean isRewardReady() {
        return EncourageTaskUtils.isTaskComplete(task);
    }

    /**
     * The first reward's amount, 0 without one.
     */
    public float getMoney() {
        if (task.rewards != null) {
            for (EncourageReward reward : task.rewards) {
                if (reward != null && reward.amount != null) {
                    return reward.amount;
                }
            }
        }
        return 0f;
    }
}
