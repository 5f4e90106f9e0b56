/*
 * Base for tasks that make a single task request. execute fetches the task by id and routes both
 * outcomes to onRequestFinish, which subclasses implement.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.GetTaskResponse;

/**
 * task包含有一个request的接口
 */
public abstract class SingleRequesterTask extends Task{
    private final String taskId;

    public SingleRequesterTask(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void execute() {
        // taskRequester is called on each execution, and the stored task id is sent.
        taskRequester().fetchTask(taskId, listener);
    }

    private final TaskRequester.PBListener listener = new TaskRequester.PBListener() {
        @Override
        public void onFailure(int errCode, @Nullable GetTaskResponse getTaskResponse, Throwable throwable) {
            // Failure and success share one handler. Success is reported with error code 0 and no
            // throwable, so subclasses tell the two apart by the code.
            onRequestFinish(taskId, errCode, getTaskResponse, throwable);
        }

        @Override
        public void onSuccess(@Nullable GetTaskResponse getTaskResponse) {
            onRequestFinish(taskId, 0, getTaskResponse, null);
        }
    };

    public abstract TaskRequester taskRequester();

    /**
     * 请求finish后
     * @param taskId  任务id
     * @param errCode 错误码
     * @param getTaskResponse 响应
     * @param throwable 异常
     */
    public abstract void onRequestFinish(String taskId, int errCode, @Nullable GetTaskResponse getTaskResponse, Throwable throwable);
}
