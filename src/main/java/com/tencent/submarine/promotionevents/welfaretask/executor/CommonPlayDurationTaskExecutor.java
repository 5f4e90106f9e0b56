/*
 * Keeps the play-duration welfare tasks of one EncourageTaskType and drives them through a single
 * shared taskListener. accept merges each incoming batch into the held list through mergeTaskList.
 * mergeTaskList hands the new or changed tasks to initTaskList and initTask. Those methods report
 * already finished tasks to the listener at once and start the ones that still need to run. When a
 * task finishes, the listener posts its commit to WelfareTaskManager. Both reset methods abandon
 * every held task and empty the list, so the next accept is handled as a first batch.
 */
package com.tencent.submarine.promotionevents.welfaretask.executor;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.manager.GoldTipsQueueManager;
import com.tencent.submarine.promotionevents.welfaretask.EncourageTaskUtils;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTask;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTaskManager;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.BasePlayDurationTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通用观看时长的执行器
 */
public class CommonPlayDurationTaskExecutor implements WelfareTaskExecutor {
    /**
     * The task type is appended in the constructor, so log lines from executors of different types
     * can be told apart.
     */
    private String tag = "CommonPlayDurationTaskExecutor";
    private final EncourageTaskType taskType;
    private ArrayList<WelfareTask> welfareTasks = new ArrayList<>();

    public CommonPlayDurationTaskExecutor(@NonNull EncourageTaskType encourageTaskType) {
        taskType = encourageTaskType;
        tag = tag + " " + taskType;
    }

    /**
     * Each task is abandoned before the list is cleared, so no dropped task keeps running. The
     * list is emptied in place, so the welfareTasks field keeps the same list object.
     */
    private void clearTask(@NonNull List<WelfareTask> taskList) {
        for (WelfareTask task : taskList) {
            task.abandonTask();
        }
        taskList.clear();
    }

    /**
     * A task that is neither complete/rewarded nor in need of execution is left alone: it is not
     * started and not reported. The cast assumes that every task needing execution is a
     * BasePlayDurationTask.
     */
    private void initTask(WelfareTask task) {
        // 如果任务已经完成或领奖，则直接完成，不需要执行
        if (EncourageTaskUtils.isTaskCompleteOrReward(task.getTaskInfo())) {
            taskListener.onTaskFinish(task);
        } else if (EncourageTaskUtils.isTaskNeedExecute(task.getTaskInfo())) {
            BasePlayDurationTask playDurationTask = (BasePlayDurationTask) task;
            playDurationTask.setTaskListener(taskListener);
            task.startTask();
        }
    }

    private void initTaskList(ArrayList<WelfareTask> old, List<WelfareTask> newList) {
        // Tasks are initialised from last to first. They are then all appended to old in their
        // original order, whether they were started, reported or skipped.
        for (int i = newList.size() - 1; i >= 0; i--) {
            WelfareTask newTask = newList.get(i);
            initTask(newTask);
        }
        old.addAll(newList);
    }

    @Override
    public synchronized boolean accept(@NonNull List<WelfareTask> newList) {
        QQLiveLog.i(tag, "old size=" + welfareTasks.size() + ",new list size=" + newList.size());
        mergeTaskList(welfareTasks, newList);
        return true;
    }

    @NonNull
    @Override
    public EncourageTaskType getTaskType() {
        return taskType;
    }

    /**
     * This method takes no lock of its own; accept calls it while holding the executor's monitor.
     * It also removes matched entries from the caller's newList. Example: old holds A (executing)
     * and B (complete), and the new list holds A' (completed), B' (rewarded) and C. A is abandoned
     * and replaced by A', B is replaced by B', and C is unmatched, so filterTask becomes [A', B',
     * C].
     */
    public void mergeTaskList(ArrayList<WelfareTask> old, List<WelfareTask> newList) {
        if (old.size() == 0) {
            QQLiveLog.i(tag, "accept first task");
            initTaskList(old, newList);
            return;
        }

        QQLiveLog.i(tag, "replace task");
        List<WelfareTask> filterTask = new ArrayList<>();
        for (Iterator<WelfareTask> iter = old.iterator(); iter.hasNext(); ) {
            WelfareTask oldTask = iter.next();
            for (Iterator<WelfareTask> iterNew = newList.iterator(); iterNew.hasNext(); ) {
                WelfareTask replaceTask = iterNew.next();
                // 任务ID相同，判断任务是否进入可领奖状态
                if (oldTask.getTaskInfo().task_id.equals(replaceTask.getTaskInfo().task_id)) {
                    // The old task was still running, so it is abandoned before its completed
                    // replacement takes its place.
                    if (TaskExecutorUtils.fromExecutingToCompleted(oldTask, replaceTask)) {
                        QQLiveLog.i(tag, "replace task, notify completed");
                        oldTask.abandonTask();
                        iter.remove();
                        filterTask.add(replaceTask);
                    } else if (TaskExecutorUtils.fromCompletedToReward(oldTask, replaceTask)) {
                        QQLiveLog.i(tag, "replace task, notify reward");
                        iter.remove();
                        filterTask.add(replaceTask);
                    } else {
                        // On an unchanged state the old task stays and the new copy is discarded.
                        QQLiveLog.i(tag, "replace task, same task state");
                    }
                    iterNew.remove();
                    break;
                }
            }
        }
        // New tasks whose task_id matches no old task are appended after the replacements.
        filterTask.addAll(newList);
        QQLiveLog.i(tag, "filterTask size=" + filterTask.size());
        // Replacements go through initTask, so a task that arrives completed or rewarded is
        // reported to the listener immediately.
        initTaskList(old, filterTask);
    }

    @Override
    public synchronized void resetAccountTasks() {
        clearTask(welfareTasks);
    }

    @Override
    public synchronized void resetTasksWhenMidnight() {
        clearTask(welfareTasks);
    }

    /**
     * This single listener is shared by every task this executor starts, and by the immediate
     * reports made in initTask.
     */
    private final WelfareTask.TaskListener taskListener = new WelfareTask.TaskListener() {
        @Override
        public void onProgressChanged(@NonNull WelfareTask welfareTask, int progress) {
        }

        @Override
        public void onTaskFinish(@NonNull WelfareTask welfareTask) {
            // The body is posted through HandlerUtils, so the commit and the tip removal run
            // later, outside this executor's lock.
            HandlerUtils.post(() -> {
                BasePlayDurationTask p = (BasePlayDurationTask) welfareTask;
                WelfareTaskManager.getInstance().commitTask(welfareTask);
                // Gold tips for the task id are removed only when the task is rewarded and not in
                // the complete state.
                if (!EncourageTaskUtils.isTaskComplete(welfareTask.getTaskInfo())) {
                    if (EncourageTaskUtils.isTaskReward(welfareTask.getTaskInfo())) {
                        GoldTipsQueueManager.getInstance().removeTips(welfareTask.getTaskInfo().task_id);
                    }
                }
            });
        }

        @Override
        public void onTaskFailed(@NonNull WelfareTask welfareTask, int code, @NonNull String message) {
        }
    };
}
