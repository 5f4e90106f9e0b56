/*
 * Runs download tasks with bounded concurrency on its own thread. addTask queues a holder unless
 * its tag is already running or the same holder is queued. The run loop moves queued holders into
 * runningMap and posts their tasks to the module host executor while fewer than maxTaskCount are
 * running; otherwise it waits on lock. Every addTask or removeTask notifies the loop. Entries
 * leave runningMap only through removeTask, so a posted task keeps its slot until it is removed by
 * tag. runningMap and taskQueue are only touched inside synchronized blocks on lock.
 */
package com.tencent.videolite.android.offline;

import android.text.TextUtils;

import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class OfflineTaskScheduler extends Thread {
    private static final String TAG = "offline_scheduler";

    private HashMap<String, DownloadTaskHolder> runningMap = new HashMap<>();
    private final Object lock = new Object();
    private Queue<DownloadTaskHolder> taskQueue = new LinkedList<DownloadTaskHolder>();

    /**
     * Upper bound on runningMap's size. Example: with 2, a third task stays queued until
     * removeTask frees a slot; with 0 nothing ever runs.
     */
    private int maxTaskCount;

    public OfflineTaskScheduler(int maxTaskCount) {
        super(TAG);
        this.maxTaskCount = maxTaskCount;
    }

    public void addTask(DownloadTaskHolder holder) {
        if (holder == null) {
            TraceLog.trace(TAG, "", "加入队列失败 task == null");
            return;
        }
        TraceLog.trace(TAG, "", "尝试加入队列 : task.id = " + holder.tag);
        synchronized (lock) {
            // Running tasks are matched by tag, queued ones by the queue's contains, i.e. holder
            // equality.
            if (!runningMap.containsKey(holder.tag)) {
                if (!taskQueue.contains(holder)) {
                    TraceLog.trace(TAG, "", "成功加入队列 : task.id = " + holder.tag);
                    taskQueue.offer(holder);
                } else {
                    // 已经存在任务
                    TraceLog.trace(TAG, "", "已经存在任务，不可加入");
                }
            } else {
                // 已经存在任务
                TraceLog.trace(TAG, "", "mRunningMap已经存在任务，不可加入");
            }
            // Notifies even when the holder was rejected; the loop simply re-checks its conditions
            // and waits again.
            lock.notify();
        }
    }

    public void removeTask(String tag) {
        if (TextUtils.isEmpty(tag)) {
            TraceLog.trace(TAG, "", "删除队列失败 : key == null");
            return;
        }
        TraceLog.trace(TAG, "", "尝试删除队列 : key = " + tag);
        synchronized (lock) {
            DownloadTaskHolder holderForDel = null;
            // Only the first queued holder with the tag is removed.
            for (DownloadTaskHolder holder : taskQueue) {
                if (tag.equals(holder.tag)) {
                    holderForDel = holder;
                    break;
                }
            }
            if (holderForDel != null) {
                TraceLog.trace(TAG, "", "mQueue成功删除task: key = " + tag);
                taskQueue.remove(holderForDel);
            } else {
                TraceLog.trace(TAG, "", "mQueue中没有找到key = " + tag + "的task");
            }
            if (runningMap.containsKey(tag)) {
                TraceLog.trace(TAG, "", "mRunningMap成功删除task: key = " + tag);
                runningMap.remove(tag);
            } else {
                TraceLog.trace(TAG, "", "mRunningMap 没有这个key = " + tag + "的task");
            }
            // Removing a running tag frees a slot, so the waiting loop is woken to start the next
            // queued task.
            lock.notify();
        }
    }

    @Override
    public void run() {
        // 未达到最大并发数时从队列取任务执行，否则等待唤醒
        while (true) {
            synchronized (lock) {
                // A task starts only when both the queue is non-empty and a slot is free;
                // otherwise the thread waits until a notify.
                if (taskQueue.size() != 0 && runningMap.size() < maxTaskCount) {
                    DownloadTaskHolder holder = taskQueue.poll();
                    runningMap.put(holder.tag, holder);
                    TraceLog.trace(TAG, "", "执行Task key = " + holder.tag);
                    // Posting happens while lock is held; the task itself runs on the host
                    // executor, not on this thread.
                    OfflineModule.getHost().post(holder.task);
                } else {
                    try {
                        if (taskQueue.size() == 0) {
                            TraceLog.trace(TAG, "", "队列任务个数为0");
                        }
                        if (runningMap.size() >= maxTaskCount) {
                            TraceLog.trace(TAG, "", "执行任务大于" + maxTaskCount + "个");
                        }
                        TraceLog.trace(TAG, "", "进入等待状态");
                        // wait releases lock so addTask and removeTask can proceed; an interrupt
                        // is only printed and the loop continues.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
