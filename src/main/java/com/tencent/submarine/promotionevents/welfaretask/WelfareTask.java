/*
 * Sets the contract between a welfare task and whoever runs it: the server's task info, whether it
 * needs to run, the start, pause, resume and abandon lifecycle, and a listener told of progress,
 * finish, or failure with a code and message.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;

/**
 * 福利任务：持有服务端下发的任务信息，由执行器启动、暂停、恢复或放弃
 */
public interface WelfareTask {

    @NonNull
    EncourageTask getTaskInfo();

    /**
     * 任务是否需要执行
     */
    boolean needStartTask();

    void startTask();

    void pauseTask();

    void resumeTask();

    void abandonTask();

    /**
     * 任务状态的监听
     */
    interface TaskListener {
        void onProgressChanged(@NonNull WelfareTask welfareTask, int progress);

        void onTaskFinish(@NonNull WelfareTask welfareTask);

        void onTaskFailed(@NonNull WelfareTask welfareTask, int code, @NonNull String message);
    }
}
