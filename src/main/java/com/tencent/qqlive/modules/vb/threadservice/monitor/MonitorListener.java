/*
 * Callbacks a MonitoredThreadPoolExecutor makes: a periodic check, a check after each submission
 * and a report when each task ends.
 */
package com.tencent.qqlive.modules.vb.threadservice.monitor;

import java.util.List;
import java.util.concurrent.BlockingQueue;

public interface MonitorListener {

    /**
     * @Description : 定时检测正在运行的任务
     */
    public void checkRunningTasks(List<MonitoredTask> runningTasks);

    /**
     * @Description : 提交任务后检查正在运行的任务和等待队列
     */
    public void checkQueue(List<MonitoredTask> runningTasks, BlockingQueue<Runnable> workQueue);

    /**
     * @Description : 任务执行完成后的回调
     */
    void onTaskFinished(MonitoredTask task);
}
