package com.tencent.odk.player.client.statistics;

/**
 * Counts one event the local store could not keep.
 */
class PostRejectByDbTask implements Runnable {
    private final StatisticsManager manager;

    PostRejectByDbTask(StatisticsManager manager) {
        this.manager = manager;

    }

    @Override
    public void run() {
        // Counters exist only once DelayedLoadJob has loaded them.
        if (!manager.loaded) {
            return;
        }
        manager.currentCounter.addRejectByDbCount(1);
    }
}
