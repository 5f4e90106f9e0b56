/*
 * Base for scheduled tasks; subclasses call onFinish when done, which marks the task finished and
 * starts the next queued task at its point.
 */
package com.tencent.submarine.promotionevents.taskcenter;

public abstract class Task {
    // 0: 未执行, 2: 执行结束
    public int taskSate = 0;

    /**
     * 执行任务
     */
    public abstract void execute();

    public abstract TaskExecutePoint executePoint();

    /**
     * 设置任务为执行结束
     */
    public void onFinish() {
        taskSate = 2;
        TaskCenterManager.getInstance().notifyTaskExecuteFinish(executePoint());
    }
}
