/*
 * Factory methods that build the two new-user tasks, passing the window type or task id and the
 * finish callback straight to the constructors.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType;

public class NewUserTaskCreator {
    public static NewUserRewardDialogTask createNewUserDialogTask(ColdLaunchWinType winType,
                                                                  @NonNull NewUserRewardDialogTask.NewUserRewardDialogTaskFinishCallback callback) {
        return new NewUserRewardDialogTask(winType, callback);
    }

    /**
     * A null task id is passed through unchanged to the task.
     */
    public static NewUserRewardTask createNewUserRewardTask(@Nullable String taskId,
                                                            @NonNull NewUserRewardTask.NewUserRewardTaskFinishCallback callback) {
        return new NewUserRewardTask(taskId, callback);
    }
}
