/*
 * Queues Runnables under integer launch steps and runs them when notifyStepExecute is called for
 * that step. Steps must exist in STEP_TASK beforehand; only 10000 is registered, so addTask for
 * any other step logs an error and returns false. Tasks run synchronously on the thread that calls
 * notifyStepExecute and are polled off as they run, so each added task runs at most once.
 */
package com.tencent.submarine.rmonitor.launch.dispatcher;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 按启动阶段分发任务的调度器
 */
public class LaunchStepDispatcher {

    private static final String TAG = "LaunchStepDispatcher";

    /**
     * A plain HashMap filled only in this initializer and read afterwards; concurrent add and poll
     * rely on the ConcurrentLinkedQueue values instead.
     */
    private static final Map<Integer, ConcurrentLinkedQueue> STEP_TASK = new HashMap<Integer, ConcurrentLinkedQueue>() {{
        put(10000, new ConcurrentLinkedQueue<>());
    }};

    private static final Singleton<LaunchStepDispatcher> INSTANCE = new Singleton<LaunchStepDispatcher>() {
        @Override
        public LaunchStepDispatcher create(Object... params) {
            return new LaunchStepDispatcher();
        }
    };

    private LaunchStepDispatcher() {
    }

    public static LaunchStepDispatcher getInstance() {
        return INSTANCE.get();
    }

    /**
     * 功能描述: 向指定阶段添加代码执行块
     */
    public boolean addTask(int step, Runnable task) {
        if (null == task) {
            QQLiveLog.e(TAG, "task 不允许为空:" + step);
            return false;
        }
        if (!STEP_TASK.containsKey(step)) {
            QQLiveLog.e(TAG, "请先注册此阶段的task容器:" + step);
            return false;
        }
        ConcurrentLinkedQueue runnableQueue = STEP_TASK.get(step);
        runnableQueue.add(task);
        return true;
    }

    /**
     * 功能描述: 执行并移除指定阶段已添加的任务
     */
    public void notifyStepExecute(int step) {
        if (!STEP_TASK.containsKey(step)) {
            return;
        }
        ConcurrentLinkedQueue runnableQueue = STEP_TASK.get(step);
        if (null == runnableQueue || runnableQueue.size() == 0) {
            return;
        }
        // The size is captured before polling, so tasks added while earlier ones run wait for the
        // next notify. Example: three tasks are queued and the first adds a fourth; the loop polls
        // three times and the fourth stays queued.
        int size = runnableQueue.size();
        for (int i = 0; i < size; i++) {
            Runnable runnable = (Runnable) runnableQueue.poll();
            // poll returns null if another thread has already drained the queue, so the loop skips
            // that entry instead of failing.
            if (null != runnable) {
                // An exception from a task propagates out; that task is already removed, and the
                // ones after it stay queued for a later notify.
                runnable.run();
            }
        }
    }

    public void removeTask(int step, Runnable task) {
        if (null == task) {
            return;
        }
        if (!STEP_TASK.containsKey(step)) {
            return;
        }
        ConcurrentLinkedQueue queue = STEP_TASK.get(step);
        // Removal uses equals, which for a plain Runnable means the same instance; nothing happens
        // if the task has already run.
        queue.remove(task);
    }

}
