/*
 * Schedules tasks by execution point and runs queued tasks one at a time. On addTask, a task whose
 * point is at or below the current point executes at once; otherwise it waits in its point's
 * queue. The current point starts at IMMEDIATELY and moves to PLAYING when the launch step
 * dispatcher runs the registered runnable, which then starts the first PLAYING task. Each later
 * task starts when the previous one calls onFinish.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.rmonitor.launch.dispatcher.LaunchStepDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskCenterManager {
    private static final String TAG = "TaskCenterManager";
    /**
     * Marked volatile because it is written by the dispatcher's runnable and read by addTask,
     * which may run on other threads.
     */
    private volatile TaskExecutePoint currentPoint = TaskExecutePoint.IMMEDIATELY;
    private final Runnable taskPlaying = () -> {
        currentPoint = TaskExecutePoint.PLAYING;
        onPlayingTaskExecute();
    };
    private static final Object syncObject = new Object();

    /**
     * Only the PLAYING queue is registered; a task for any other point that cannot run at once is
     * logged and dropped.
     */
    private static final Map<TaskExecutePoint, ConcurrentLinkedQueue> STEP_TASK = new HashMap<TaskExecutePoint, ConcurrentLinkedQueue>() {
        {
           put(TaskExecutePoint.PLAYING, new ConcurrentLinkedQueue<>());
        }
    };

    private static class InstanceHolder {
        private static final TaskCenterManager INSTANCE = new TaskCenterManager();
    }

    public static TaskCenterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TaskCenterManager() {
        // Registers the switch to PLAYING with the launch step dispatcher under 10000, once per
        // process since the instance is a holder singleton.
        LaunchStepDispatcher.getInstance().addTask(10000, taskPlaying);
    }

    /**
     * 当前的执行的任务点已经大于等于 任务的执行点，则认为要立即执行
     * @return boolean
     */
    private boolean immediatelyExecute(Task task) {
        // For example, a PLAYING task (2000) added while the point is IMMEDIATELY (0) is queued,
        // since 2000 > 0. After the switch, 2000 <= 2000, so the same task would run at once.
        return task.executePoint().getValue() <= currentPoint.getValue();
    }

    /**
     * 执行调度中心中，对应执行执行节点的队列中的任务
     * @param taskQueue 任务队列
     */
    private void onGroupTaskExecute(ConcurrentLinkedQueue taskQueue) {
        // The lock is reentrant, so recursive calls and a task that finishes synchronously inside
        // execute can re-enter here on the same thread.
        synchronized (syncObject) {
            if (taskQueue == null || taskQueue.isEmpty()) {
                return;
            }
            // Takes one task and skips a finished one by recursing to the next, so at most one
            // unfinished task starts per call.
            Task task = (Task) taskQueue.poll();
            if (task == null) {
                onGroupTaskExecute(taskQueue);
            } else if (task.taskSate == 0) {
                onTaskExecute(task);
            } else if (task.taskSate == 2) {
                onGroupTaskExecute(taskQueue);
            }
        }
    }

    private void onPlayingTaskExecute() {
        QQLiveLog.i(TAG, "onPlayingTaskExecute");
        onGroupTaskExecute(STEP_TASK.get(TaskExecutePoint.PLAYING));
    }

    /**
     * 执行指定的任务
     * @param task task
     */
    private void onTaskExecute(Task task) {
        QQLiveLog.i(TAG, "onTaskExecute:" + task.getClass());
        task.execute();
    }

    /**
     * 添加一个新的任务到任务调度中心，如果无法立即执行，则加到任务队列中等待执行
     * @param task task
     */
    public void addTask(@NonNull Task task) {
        QQLiveLog.i(TAG, "addTask");

        synchronized (syncObject) {
            if (immediatelyExecute(task)) {
                task.execute();
            } else {
                ConcurrentLinkedQueue taskQueue = STEP_TASK.get(task.executePoint());
                if (taskQueue != null) {
                    taskQueue.add(task);
                } else {
                    QQLiveLog.e(TAG, "请先注册此阶段的task容器");
                }
            }
        }
    }

    /**
     * 通知完成当前的步骤的相关任务
     * @param point 任务所处的执行点
     */
    public void notifyTaskExecuteFinish(TaskExecutePoint point) {
        ConcurrentLinkedQueue taskQueue = STEP_TASK.get(point);
        if (taskQueue != null && taskQueue.size() > 0) {
            onGroupTaskExecute(taskQueue);
        }
    }
}
