/*
 * Queue listener that runs one BaseTaskProcessor at a time. onHandleTask stores the task context,
 * registers itself as the processor's finish listener and starts it. onProcessed finishes that
 * stored context and frees the slot for the next task.
 */
package com.tencent.qqlive.commonbase.task;

import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.taskqueuev2.ITaskListener;
import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;
import com.tencent.qqlive.taskqueuev2.entity.TaskWrapper;

public class TaskHandler implements ITaskListener, BaseTaskProcessor.ITaskFinishListener {

    private static final String TAG = "TaskHandler";
    public TaskContext mContext = null;

    @Override
    public boolean onTaskFinish(TaskWrapper task) {
        Logger.d(TAG, "onHandleTask -> " + task.getTaskKey());
        return false;
    }

    @Override
    public void onTaskQueueStateChange(int state, TaskWrapper task) {

    }

    @Override
    public void onTaskStateChange(int oldState, int newState, TaskWrapper task) {

    }

    @Override
    public boolean onHandleTask(TaskContext task) {
        // While a context is held, further tasks are declined with false.
        if (mContext != null) {
            return false;
        }

        Logger.d(TAG, "onHandleTask -> " + task.getTaskKey());
        AbstractTaskData obj = task.getTaskData();
        if (obj instanceof BaseTaskProcessor) {
            mContext = task;
            BaseTaskProcessor processor = (BaseTaskProcessor)obj;
            processor.setTaskFinishListener(this);
            return processor.onHandleTask(task);
        }

        // Data of any other type is set to state 3 and finished at once.
        task.updateState(3);
        task.finish();

        return false;
    }

    @Override
    public void onProcessed(boolean result) {
        if (mContext != null) {
            Logger.d(TAG, "onProcessed finish task -> " + mContext.getTaskKey());
            // The result flag is ignored; success and failure both just finish the stored task.
            mContext.finish();
            mContext = null;
        }
    }

}
