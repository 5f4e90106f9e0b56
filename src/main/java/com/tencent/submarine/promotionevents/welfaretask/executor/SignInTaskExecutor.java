/*
 * Singleton executor that holds at most one SignInTask. The first task accepted is stored and
 * checked by executeTask, which only logs. A later task replaces the stored one only when the task
 * moves from complete to rewarded, and its gold tips are then removed. Both reset methods drop the
 * stored task, so the next accept counts as a first arrival.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.manager.GoldTipsQueueManager;
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.SignInTask;

import java.util.List;

/**
 * 签到任务执行器
 */
public class SignInTaskExecutor implements WelfareTaskExecutor {
    private static final String TAG = "SignInTaskExecutor";
    private volatile SignInTask task;

    /**
     * The method only logs and never starts the task. It needs task to be non-null, which accept
     * ensures before calling it.
     */
    private void executeTask() {
        if (EncourageTaskUtils.isTaskComplete(task.getTaskInfo())) {
            QQLiveLog.i(TAG, "startTask");
        } else {
            QQLiveLog.i(TAG, "task don't need execute");
        }
    }

    public static SignInTaskExecutor getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public synchronized boolean accept(@NonNull List<WelfareTask> taskList) {
        if (taskList.isEmpty()) {
            return false;
        }
        // Only the first element is read. A null element is accepted with true and changes
        // nothing.
        SignInTask newTask = (SignInTask) taskList.get(0);
        if (newTask == null) {
            return true;
        }
        if (task != null) {
            QQLiveLog.i(TAG, "replace task");
            // Any other state change keeps the stored task and discards newTask.
            if (TaskExecutorUtils.fromCompletedToReward(task, newTask)) {
                QQLiveLog.i(TAG, "replace task, notify completed");
                // Tips are removed by the id of the stored task before it is replaced.
                GoldTipsQueueManager.getInstance().removeTips(task.getTaskInfo().task_id);
                task = newTask;
            }
        } else {
            task = newTask;
            executeTask();
        }
        return true;
    }

    @NonNull
    @Override
    public EncourageTaskType getTaskType() {
        return EncourageTaskType.ENCOURAGE_TASK_TYPE_SIGNIN;
    }

    @Override
    public synchronized void resetAccountTasks() {
        task = null;
    }

    @Override
    public synchronized void resetTasksWhenMidnight() {
        task = null;
    }

    public static class InstanceHolder {
        private static final SignInTaskExecutor INSTANCE = new SignInTaskExecutor();

        private InstanceHolder() {
        }

        public static SignInTaskExecutor get() {
            return INSTANCE;
        }
    }
}
