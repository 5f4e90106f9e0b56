/*
 * Singleton executor for the plain play-duration task. The first non-empty list it accepts sets
 * isExecuting and starts that list's first task if the task needs it. Every later accept only
 * logs. Both reset methods do nothing, so the flag is never cleared by this class.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.PlayDurationTask;

import java.util.List;

/**
 * 观看时长执行器
 */
public class PlayDurationExecutor implements WelfareTaskExecutor {
    private static final String TAG = "PlayDurationExecutor";
    private PlayDurationTask task;
    /**
     * Once this flag is set it stays true, because no method shown here clears it.
     */
    private volatile boolean isExecuting = false;

    private PlayDurationExecutor() {
    }

    public static PlayDurationExecutor getInstance() {
        return PlayDurationExecutor.InstanceHolder.get();
    }

    @Override
    public boolean accept(@NonNull List<WelfareTask> taskList) {
        // An empty list is refused with false. Any non-empty list returns true, even when it is
        // ignored as a repeat.
        if (taskList.isEmpty()) {
            return false;
        }
        if (isExecuting) {
            QQLiveLog.i(TAG, "repeated dispatch task");
        } else {
            isExecuting = true;
            // Only the first element is used, and it must be a PlayDurationTask.
            task = (PlayDurationTask) taskList.get(0);
            if (task.needStartTask()) {
                task.startTask();
            } else {
                QQLiveLog.i(TAG, "task don't need execute");
            }
        }
        return true;
    }

    @Override
    public void resetAccountTasks() {
    }

    @Override
    public void resetTasksWhenMidnight() {
    }

    @NonNull
    @Override
    public EncourageTaskType getTaskType() {
        return EncourageTaskType.ENCOURAGE_TASK_TYPE_PLAYVIDEO_DURATION;
    }

    /**
     * The holder idiom creates INSTANCE when get is first called, because that is when the holder
     * class is initialised.
     */
    public static class InstanceHolder {
        private static final PlayDurationExecutor INSTANCE = new PlayDurationExecutor();

        private InstanceHolder() {
        }

        public static PlayDurationExecutor get() {
            return INSTANCE;
        }
    }
}
