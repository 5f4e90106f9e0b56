/*
 * Holds registered startup tasks in a process-wide singleton, in two maps: task name to task, and
 * load type to that type's tasks in insertion order. Adds and clears take the write lock so both
 * maps change together, while list reads take the read lock and return fresh copies. containsTask
 * and getTask read the name map without the lock, relying on ConcurrentHashMap for visibility.
 */
package com.tencent.qqlive.module.launchtask;

import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * TaskCollection, guarded by a read-write lock.
 * Singleton via {@link TaskCollectionHolder}.
 */
class TaskCollection {
    /**
     * lazy init holder.
     */
    public static class TaskCollectionHolder {
        /** 单例 */
        private static final TaskCollection INSTANCE = new TaskCollection();

        private TaskCollectionHolder() {

        }
    }

    public static TaskCollection getInstance() {
        return TaskCollectionHolder.INSTANCE;
    }

    /** 初次化容量设置 */
    private final ConcurrentHashMap<String, InitTask> mTaskCollection =
            new ConcurrentHashMap<String, InitTask>(128);
    /** 初次化容量设置 */
    private final ConcurrentHashMap<LoadType, List<InitTask>> mTaskCategories =
            new ConcurrentHashMap<LoadType, List<InitTask>>(16);

    /**
     * Non-fair read-write lock: several readers may copy lists at once, while adds and clears are
     * exclusive.
     */
    private final ReadWriteLock mLock = new ReentrantReadWriteLock(false);
    private final Lock mReadLock = mLock.readLock();
    private final Lock mWriteLock = mLock.writeLock();

    /**
     * 任务的线程策略是否匹配.
     */
    private boolean isMatch(InitTask task, ThreadStrategy strategy) {
        return strategy == task.getThreadStrategy();
    }

    /**
     * 添加task到缓存中.
     */
    public boolean addTask(final InitTask task) {
        //atomic.
        boolean result = false;
        mWriteLock.lock();
        try {
            // Duplicate names are rejected and return false, so the first task stored under a name
            // stays.
            if (!mTaskCollection.containsKey(task.getTaskName())) {
                mTaskCollection.put(task.getTaskName(), task);
                List<InitTask> cateList = mTaskCategories.get(task.getLoadType());
                if (cateList == null) {
                    // The per-type LinkedList is not thread safe by itself, so it is changed only
                    // under the write lock and read only under the read lock, where it is copied.
                    cateList = new LinkedList<>();
                }
                cateList.add(task);
                mTaskCategories.put(task.getLoadType(), cateList);
                result = true;
            }
        } finally {
            mWriteLock.unlock();
        }
        return result;
    }

    public void clear() {
        mWriteLock.lock();
        try {
            mTaskCollection.clear();
            mTaskCategories.clear();
        } finally {
            mWriteLock.unlock();
        }
    }

    /**
     * Lock-free, so it can briefly see a task whose category list has not yet been updated by an
     * add still in progress.
     */
    public boolean containsTask(String taskName) {
        return mTaskCollection.containsKey(taskName);
    }

    /**
     * 每次从map里面去取实例。
     *
     * @return InitTask.
     */
    public InitTask getTask(final String taskInfo) {
        return this.mTaskCollection.get(taskInfo);
    }

    /**
     * 根据载入类型获取.
     *
     * @param type  load type.
     * @return List.
     */
    public List<InitTask> getTasks(final LoadType type) {
        mReadLock.lock();
        try {
            List<InitTask> taskList = mTaskCategories.get(type);
            if (taskList == null || taskList.isEmpty()) {
                // A missing or empty type yields a new empty list, never null.
                return new LinkedList<>();
            }
            // The copy lets callers iterate without holding the lock.
            return new LinkedList<InitTask>(taskList);
        } finally {
            mReadLock.unlock();
        }
    }

    private TaskCollection() {
    }

    public List<InitTask> getTasks(final LoadType type, final ThreadStrategy strategy) {
        mReadLock.lock();
        try {
            List<InitTask> taskList = mTaskCategories.get(type);
            if (taskList == null || taskList.isEmpty()) {
                return new LinkedList<>();
            }

            // Keeps insertion order; a strategy that no task uses gives an empty list.
            List<InitTask> matchList = new LinkedList<>();
            for (InitTask task : taskList) {
                if (isMatch(task, strategy)) {
                    matchList.add(task);
                }
            }
            return matchList;
        } finally {
            mReadLock.unlock();
        }
    }
}
