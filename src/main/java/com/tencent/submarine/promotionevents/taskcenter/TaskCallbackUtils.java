/*
 * Final holder of static dispatch entry points that pair a TaskCallback with a task, or with a
 * reward and the task it belongs to.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import com.tencent.qqlive.protocol.pb.submarine.Reward;

public final class TaskCallbackUtils {

    public static void dispatchTaskResult(TaskCallback callback, com.tencent.qqlive.protocol.pb.submarine.Task task) {}

    public static void dispatchRewardResult(TaskCallback callback, Reward reward,
            com.tencent.qqlive.protocol.pb.submarine.Task task) {}

}
