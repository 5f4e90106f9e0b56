/*
 * Classifies an EncourageTask by its task_state enum as completed but unclaimed, completed or
 * rewarded, still to run, or rewarded. A missing state counts as not complete and not rewarded,
 * but as needing execution.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskState;

import java.util.EnumSet;

public class EncourageTaskUtils {

    /**
     * 任务是否完成（不包括领取奖励）
     *
     * @param task 任务
     * @return 是否完成
     */
    public static boolean isTaskComplete(@NonNull EncourageTask task) {
        if (task.task_state == null) {
            return false;
        }
        return task.task_state == EncourageTaskState.ENCOURAGE_TASK_STATE_COMPLETED;
    }

    /**
     * 任务是否完成（包括领取奖励）
     *
     * @param task 任务
     * @return 是否完成
     */
    public static boolean isTaskCompleteOrReward(@NonNull EncourageTask task) {
        if (task.task_state == null) {
            return false;
        }
        // COMPLETED alone means done but not claimed; adding REWARDED also counts claimed tasks. A
        // new EnumSet is built on each call.
        EnumSet<EncourageTaskState> completeStateSet = EnumSet.of(EncourageTaskState.ENCOURAGE_TASK_STATE_COMPLETED,
                EncourageTaskState.ENCOURAGE_TASK_STATE_REWARDED);
        return completeStateSet.contains(task.task_state);
    }

    /**
     * 任务是否需要执行
     *
     * @param task 任务
     * @return 任务是否需要执行
     */
    public static boolean isTaskNeedExecute(@NonNull EncourageTask task) {
        if (task.task_state == null) {
            // Unlike the other three checks, a null state returns true here; apart from that, only
            // NOT_START and EXECUTING return true.
            return true;
        }
        EnumSet<EncourageTaskState> executeStateSet = EnumSet.of(EncourageTaskState.ENCOURAGE_TASK_STATE_NOT_START,
                EncourageTaskState.ENCOURAGE_TASK_STATE_EXECUTING);
        return executeStateSet.contains(task.task_state);
    }

    /**
     * 任务是否已领奖
     *
     * @param task 任务
     * @return 任务是否已领奖
     */
    public static boolean isTaskReward(@NonNull EncourageTask task) {
        if (task.task_state == null) {
            return false;
        }
        return task.task_state == EncourageTaskState.ENCOURAGE_TASK_STATE_REWARDED;
    }

}
