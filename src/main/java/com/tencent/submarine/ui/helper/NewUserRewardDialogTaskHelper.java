/*
 * Queues new-user tasks on the shared TaskCenterManager and reacts to their outcome. The
 * launch-dialog path, also exposed as a router function, adds a dialog task whose finish callback
 * only logs. The reward path adds a task whose status callback posts UI work through HandlerUtils.
 * A stopped task swaps the panel's second spot to a LotteryCarousel. Any other status shows the
 * new-user reward pendant, whose callback queues a follow-up reward task with the new task id.
 */
package com.tencent.submarine.ui.helper;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType;
import com.tencent.qqlive.protocol.pb.submarine.TaskStatus;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.pendant.LotteryCarousel;
import com.tencent.submarine.promotionevents.pendant.newuser.NewUserRewardPendant;
import com.tencent.submarine.promotionevents.pendant.newuser.NewUserRewardPendantPresent;
import com.tencent.submarine.promotionevents.taskcenter.NewUserTaskCreator;
import com.tencent.submarine.promotionevents.taskcenter.TaskCenterManager;
import com.tencent.submarine.routeannotation.LRouterFunction;
import com.tencent.submarine.ui.pendant.PendantPanelController;

public class NewUserRewardDialogTaskHelper {

    private static final String TAG = "NewUserRewardDialogTaskHelper";

    public static void addLaunchRewardDialogTask(ColdLaunchWinType coldLaunchWinType) {
        TaskCenterManager.getInstance().addTask(NewUserTaskCreator.createNewUserDialogTask(coldLaunchWinType, () -> {
            onNewUserRewardDialogTaskFinish();
        }));
    }

    @LRouterFunction
    public static void addNewUserRewardDialogTask(String action, Bundle bundle, Context context) {
        addLaunchRewardDialogTask(ColdLaunchWinType.WIN_TYPE_NEW_USER_WATCH_TASK);
    }

    public static void addNewUserRewardTask(@NonNull Context context, @NonNull PendantPanelController controller, @Nullable String taskId) {
        QQLiveLog.i(TAG, "executeNewUserRewardTask:" + taskId);
        // Checks for null despite @NonNull, since those annotations are not enforced at runtime.
        if (context == null || controller == null) {
            return;
        }
        TaskCenterManager.getInstance().addTask(NewUserTaskCreator.createNewUserRewardTask(taskId, (task, status) -> {
            QQLiveLog.i(TAG, "onNewUserRewardTaskFinishCallback");
            // 任务停止后换成LotteryCarousel，其余状态时显示NewUserRewardPendant
            if (status == TaskStatus.TASK_STATUS_STOP) {
                HandlerUtils.post(() -> {
                    // Rechecked when the posted work runs: the swap happens only if the view model
                    // exists and the second spot still shows a NewUserRewardPendant, so a
                    // different view placed there meanwhile is left alone.
                    if (controller == null || controller.getPendantPanelViewModel() == null ||
                            !(controller.getSecondSpotView() instanceof NewUserRewardPendant)) {
                        return;
                    }
                    QQLiveLog.i(TAG, "switch to LotteryCarousel");
                    controller.getPendantPanelViewModel().setSecondSpotViewSupplier(() -> {
                        return new LotteryCarousel(context);
                    });
                });
            } else {
                HandlerUtils.post(() -> {
                    NewUserRewardPendantPresent.getInstance().showNewUserRewardPendant(context,
                            controller.getPendantPanelViewModel(), task, status, (newTaskId -> {
                                // Each such callback queues another reward task through this same
                                // method, so the chain goes on with whatever id the pendant
                                // supplies.
                                addNewUserRewardTask(context, controller, newTaskId);
                            }));
                });
            }
        }));
    }

    private static void onNewUserRewardDialogTaskFinish() {
        QQLiveLog.i(TAG, "onNewUserRewardDialogTaskFinish");
    }
}
