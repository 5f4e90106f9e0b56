/*
 * Keeps one priority queue of dialog tasks per integer key, creating it on the first enqueue for
 * that key and dropping it on clear. Dequeue and peek return the highest-priority task for a key,
 * or null when the key is NON_KEY or has no queue.
 */
package com.tencent.videolite.android.business.framework.dialog.center;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;

public class DialogTaskQueue {

    /**
     * Keyed by activity key; a key has an entry only between its first enqueue and clearQueue.
     */
    private Map<Integer, PriorityQueue<DialogTask>> queues = new HashMap<>();

    public DialogTaskQueue() {}

    public void enqueue(int key, DialogTask task) {
        if (key == GlobalDialogCenter.NON_KEY || task == null) {
            return;
        }

        PriorityQueue<DialogTask> queue = queues.get(key);

        if (queue == null) {
            // 优先级高的任务排在队首
            queue = new PriorityQueue<>(4, new Comparator() {
                @Override
                public int compare(Object o, Object o1) {
                    return compareTasks((DialogTask) o, (DialogTask) o1);
                }

                public int compareTasks(DialogTask t1, DialogTask t2) {
                    // Higher priority sorts first: priorities 5 and 2 give 2 - 5 = -3, so 5 is
                    // polled first; tasks of equal priority come out in no defined order.
                    return t2.priority - t1.priority;
                }
            });
            queues.put(key, queue);
        }
        queue.offer(task);
    }

    public DialogTask dequeue(int key) {
        if (key == GlobalDialogCenter.NON_KEY) {
            return null;
        }

        PriorityQueue<DialogTask> taskQueue = queues.get(key);
        return taskQueue != null ? taskQueue.poll() : null;
    }

    public DialogTask peek(int key) {
        if (key == GlobalDialogCenter.NON_KEY) {
            return null;
        }

        PriorityQueue<DialogTask> taskQueue = queues.get(key);
        return taskQueue != null ? taskQueue.peek() : null;
    }

    public void clearQueue(int key) {

        if (key == GlobalDialogCenter.NON_KEY) {
            return;
        }

        // Removing the map entry means the next enqueue for this key builds a fresh queue.
        PriorityQueue<DialogTask> taskQueue = queues.remove(key);
        if (taskQueue != null) {
            taskQueue.clear();
        }
    }
}
