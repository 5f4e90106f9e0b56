package com.tencent.submarine.promotionevents.welfaretask.executor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;

import java.util.List;

/**
 * 福利任务执行器
 */
public interface WelfareTaskExecutor {

    /**
     * 接受任务
     */
    boolean accept(@NonNull List<WelfareTask> taskList);

    /**
     * 重置账号相关的任务
     */
    void resetAccountTasks();

    /**
     * 凌晨0点时重置任务
     */
    void resetTasksWhenMidnight();

    /**
     * 福利任务执行器的类型
     */
    @NonNull
    EncourageTaskType getTaskType();
}
