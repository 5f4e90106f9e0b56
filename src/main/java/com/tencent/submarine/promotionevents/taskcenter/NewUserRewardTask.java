/*
 * Pulls the new-user task through NewUserTaskRequester once the task center reaches the PLAYING
 * point, then passes the first subtask and the task status to a finish callback. The task is
 * marked finished on every response, before the result is checked, so the next queued task can
 * run.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.GetTaskResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubTask;
import com.tencent.qqlive.protocol.pb.submarine.TaskStatus;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;

public class NewUserRewardTask extends SingleRequesterTask {
    private static final String TAG = "NewUserTask";

    private final NewUserRewardTaskFinishCallback finishCallback;

    public NewUserRewardTask(String taskId, @NonNull NewUserRewardTaskFinishCallback finishCallback) {
        super(taskId);
        this.finishCallback = finishCallback;
    }

    /**
     * True when the response, its task or the task status is null; such a reply is treated as an
     * exception.
     */
    private boolean isExceptionResponse(GetTaskResponse getTaskResponse) {
        // 过滤异常值
        return !(getTaskResponse != null && getTaskResponse.task != null && getTaskResponse.task.status != null);
    }

    @Override
    public TaskExecutePoint executePoint() {
        return TaskExecutePoint.PLAYING;
    }

    @Override
    public void onRequestFinish(String taskId, int errorCode, @Nullable GetTaskResponse getTaskResponse, Throwable throwable) {
        QQLiveLog.i(TAG, String.format("TaskRequestFinish:%s ,errorCode:%d", taskId, errorCode));

        onFinish();

        if (finishCallback == null) {
            return;
        }

        // A nonzero error code ends here without calling the callback.
        if (errorCode != 0) {
            QQLiveLog.i(TAG, "errorCode:" + errorCode);
            return;
        }

        // 请求成功，判断返回值是否异常
        if (isExceptionResponse(getTaskResponse)) {
            // A malformed reply is reported as stopped, with no subtask.
            finishCallback.finish(null, TaskStatus.TASK_STATUS_STOP);
            QQLiveLog.i(TAG, "isExceptionResponse");
            return;
        }

        com.tencent.qqlive.protocol.pb.submarine.Task task = getTaskResponse.task;
        List<SubTask> subTaskList = task.sub_tasks;
        // Only the first subtask is passed on; an empty or null list gives null.
        SubTask subTask = (subTaskList != null && subTaskList.size() > 0) ? subTaskList.get(0) : null;
        QQLiveLog.i(TAG, "taskStatus:" + task.status);
        finishCallback.finish(subTask, getTaskResponse.task.status);
    }

    @Override
    public TaskRequester taskRequester() {
        return new NewUserTaskRequester();
    }

    public interface NewUserRewardTaskFinishCallback {
        void finish(@Nullable SubTask subTask, TaskStatus taskState);
    }
}
