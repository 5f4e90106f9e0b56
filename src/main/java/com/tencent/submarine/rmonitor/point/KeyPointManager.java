/*
 * Holds tasks until a named key point is reported done and then runs them, while tasks added after
 * that run at once on the caller's thread. State lives in static maps shared by the single
 * instance: done flags in a concurrent map and per-point task queues in a plain HashMap.
 * doTaskByKeyPoint and notifyKeyPointDone are synchronized on the instance, so a task cannot be
 * queued after its point's queue has been drained. Queued tasks run in insertion order on the
 * thread calling notifyKeyPointDone, which still holds the lock.
 */
package com.tencent.submarine.rmonitor.point;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * key point manager, 监控关键点，当关键点完成，执行挂载到这关键点上的task。
 * 跨线程执行，需要同步机制
 */
public class KeyPointManager {

    private static final String TAG = "KeyPointManager";

    /**
     * 缓存关键点的状态
     */
    private static final Map<String, Boolean> KEY_POINT_STATE = new ConcurrentHashMap<>();

    /**
     * 缓存关键点的task
     */
    private static final Map<String, ConcurrentLinkedQueue<Runnable>> KEY_POINT_TASK = new HashMap<>();

    public static KeyPointManager getInstance() {
        return INSTANCE.get();
    }


    /**
     * 得到KeyPoint manager 的instance
     */
    private static final Singleton<KeyPointManager> INSTANCE = new Singleton<KeyPointManager>() {
        @Override
        public KeyPointManager create(Object... args) {
            return new KeyPointManager();
        }
    };


    /**
     * KeyPoint manager 构造函数
     */
    private KeyPointManager() {
    }

    /**
     * 关键点状态已经完成，就执行挂在关键点上的task
     * @param keyPoint 关键点done.
     */
    private void notifyKeyPointExecute(String keyPoint) {
        QQLiveLog.i(TAG, "notifyKeyPointExecute:" + keyPoint);

        // Reached only from notifyKeyPointDone, so the plain HashMap is read under the same lock
        // that doTaskByKeyPoint writes it with.
        if (!KEY_POINT_TASK.containsKey(keyPoint)) {
            // 没有任务直接返回
            QQLiveLog.i(TAG, "this keyPoint no task");
            return;
        }

        ConcurrentLinkedQueue<Runnable> queue = KEY_POINT_TASK.get(keyPoint);
        if (queue == null || queue.size() == 0) {
            QQLiveLog.i(TAG, "this keyPoint no task need execute");
            return;
        }

        // Polls exactly the tasks present at this moment; the emptied queue stays in the map.
        int size = queue.size();
        for (int i = 0; i < size; i++) {
            Runnable poll = queue.poll();
            if (poll != null) {
                poll.run();
            }
        }
    }

    /**
     * 把task 挂在keyPoint执行
     * @param keyPoint keyPoint
     * @param runnable 挂在关键点上的task
     */
    public synchronized void doTaskByKeyPoint(String keyPoint, @NonNull Runnable runnable) {

        //如果关键点已经done 直接执行
        boolean isDone = getStateWithKeyPoint(keyPoint);
        if (isDone) {
            runnable.run();
            return;
        }

        //否则加入到队列中 等待关键点done后，执行
        ConcurrentLinkedQueue<Runnable> queue = KEY_POINT_TASK.get(keyPoint);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            KEY_POINT_TASK.put(keyPoint, queue);
        }
        queue.add(runnable);
    }

    /**
     * 获取关键点状态
     * @param keyPoint keyPoint
     * @return 关键点是否已经完成
     */
    public boolean getStateWithKeyPoint(String keyPoint) {
        Boolean isDone = KEY_POINT_STATE.get(keyPoint);
        // A point never reported reads as not done.
        return isDone == null? false : isDone;
    }

    /**
     * 当关键点完成
     * @param keyPoint keyPoint
     */
    public synchronized void notifyKeyPointDone(String keyPoint) {
        QQLiveLog.i(TAG, "notifyKeyPointDone:" + keyPoint);
        // The flag is set before draining, so a queued task that registers on the same point runs
        // immediately instead of being left in the queue.
        KEY_POINT_STATE.put(keyPoint, true);
        this.notifyKeyPointExecute(keyPoint);
    }
}
