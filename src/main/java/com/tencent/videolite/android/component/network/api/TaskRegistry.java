/*
 * Maps request ids to live tasks so that a task can be found by its id from any thread.
 */
package com.tencent.videolite.android.component.network.api;

import android.util.SparseArray;

public class TaskRegistry {

    /**
     * SparseArray is not thread-safe, so every access locks on it; 128 is only the initial
     * capacity.
     */
    private static final SparseArray<BaseTask> tasks = new SparseArray<>(128);

    public static void register(int id, BaseTask task) {
        synchronized (tasks) {
            tasks.put(id, task);
        }
    }

    public static void unregister(int id) {
        synchronized (tasks) {
            tasks.remove(id);
        }
    }

    public static BaseTask getTask(int id) {
        synchronized (tasks) {
            return tasks.get(id);
        }
    }
}
