package com.tencent.odk.player.client.statistics;

/**
 * Records the local store's size (and whether it was rebuilt) once the store is prepared, then lets trySend report earlier days.
 */
class ApplyDbPreparedTask implements Runnable {
    private final StatisticsManager manager;
    private final boolean isRebuild;
    private final int count;
    ApplyDbPreparedTask(StatisticsManager manager, boolean isRebuild, int count) {
        this.manager = manager;
        this.isRebuild = isRebuild;
        this.count = count;
    }

    @Override
    public void run() {
        // Counters exist only once DelayedLoadJob has loaded them.
        if (!manager.loaded) {
            return;
        }
        StatisticsManager.applyDbPreparedOf(manager, isRebuild, count);
        // Earlier days now carry the next day's store size, so they may be reported.
        manager.ready = true;
    }
}
