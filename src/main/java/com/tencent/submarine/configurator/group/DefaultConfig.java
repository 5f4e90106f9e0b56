/*
 * Holds the "default" group's settings: one boolean switch and a first-launch flag that gates
 * tasks. Tasks submitted before the flag is set are queued in two static collections and run once
 * setDidFirstLaunchedTask stores the flag. Tasks submitted after that run at once on the caller's
 * thread.
 */
package com.tencent.submarine.configurator.group;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.kvimpl.CacheProxy;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class DefaultConfig extends BaseGroupConfig {

    private static final String GROUP_NAME = "default";
    private static final String EPISODE_AUTO_UNLOCK_NEXT_ONE_WHEN_GOLD_IS_ENOUGH
            = "episode_auto_unlock_next_one_when_gold_is_enough";
    private static final String DID_LAUNCH_TASK = "did_first_launch_task";
    /**
     * Used only as a map value and never read, since the map serves as a weak set of runnables.
     */
    private static final int SET_PLACEHOLDER_VALUE = -1;
    /**
     * This map is static, so queued tasks are shared by every instance, while the synchronized
     * methods lock only on their own instance. Keys are weak, so queued tasks are also held
     * strongly in doneFirstLaunchTaskHolder until they have run.
     */
    private static final WeakHashMap<Runnable, Integer> doneFirstLaunchListenerSet = new WeakHashMap<>();
    private static final Set<Runnable> doneFirstLaunchTaskHolder = new HashSet<>();

    public DefaultConfig(CacheProxy cacheProxy) {
        super(cacheProxy);
    }

    @Override
    public String getGroupName() {
        return GROUP_NAME;
    }

    public boolean getEpisodeAutoUnlockNextOneWhenGoldIsEnough() {
        return getBool(EPISODE_AUTO_UNLOCK_NEXT_ONE_WHEN_GOLD_IS_ENOUGH, false);
    }

    public void putEpisodeAutoUnlockNextOneWhenGoldIsEnough(boolean episodeProgramUnlockTip) {
        put(EPISODE_AUTO_UNLOCK_NEXT_ONE_WHEN_GOLD_IS_ENOUGH, episodeProgramUnlockTip);
    }

    /**
     * 判断当前是否已经执行完了首次启动任务
     */
    public synchronized boolean hasDidFirstLaunchedTask() {
        return getBool(DID_LAUNCH_TASK, false);
    }

    /**
     * 在首次启动任务完成后，执行相关任务
     */
    public synchronized void invokeWhenHasDoneFirstLaunch(@NonNull Runnable runnable) {
        // The check and the queuing both happen under the instance lock, so on one instance a task
        // cannot slip into the queue while setDidFirstLaunchedTask is storing the flag and
        // draining it.
        if (hasDidFirstLaunchedTask()) {
            // 首次启动任务已经完成，直接执行
            runnable.run();
        } else {
            // 首次启动任务未完成，将该任务缓存
            doneFirstLaunchListenerSet.put(runnable, SET_PLACEHOLDER_VALUE);
            doneFirstLaunchTaskHolder.add(runnable);
        }
    }

    public synchronized void setDidFirstLaunchedTask() {
        put(DID_LAUNCH_TASK, true);

        // 执行缓存的清单任务
        for (Runnable runnable : doneFirstLaunchListenerSet.keySet()) {
            // WeakHashMap does not keep submission order, so queued tasks must not rely on running
            // in sequence. A runnable queued twice is a single key and runs once.
            runnable.run();
        }
        // Both collections are cleared only after the loop finishes. If a task throws, the loop
        // stops and neither collection is cleared, though the flag is already stored.
        doneFirstLaunchListenerSet.clear();
        doneFirstLaunchTaskHolder.clear();
    }
}
