/*
 * Static predicates that compare an old snapshot and a new snapshot of the same task to detect a
 * state change. The executors use them when they replace tasks. needStartTask stands for "still
 * executing", and complete and reward are judged by EncourageTaskUtils.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor;

import androidx.annotation.NonNull;

import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;

public class TaskExecutorUtils {
    /**
     * 从完成到执行中
     */
    public static boolean fromCompletedToExecuting(@NonNull WelfareTask oldTask, @NonNull WelfareTask newTask) {
        // True only when the old task needed no start and the new one does.
        return !oldTask.needStartTask() && newTask.needStartTask();
    }

    /**
     * 从执行中到完成
     */
    public static boolean fromExecutingToCompleted(@NonNull WelfareTask oldTask, @NonNull WelfareTask newTask) {
        return oldTask.needStartTask() && !newTask.needStartTask();
    }

    /**
     * 从完成到可以领奖
     */
    public static boolean fromCompletedToReward(@NonNull WelfareTask oldTask, WelfareTask newTask) {
        // Both snapshots are read, so newTask must be non-null despite lacking @NonNull.
        return EncourageTaskUtils.isTaskComplete(oldTask.getTaskInfo())
                && EncourageTaskUtils.isTaskReward(newTask.getTaskInfo());
    }
}
