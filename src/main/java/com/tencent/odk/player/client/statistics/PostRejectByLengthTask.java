package com.tencent.odk.player.client.statistics;

/**
 * Counts one event dropped for its length.
 */
class PostRejectByLengthTask implements Runnable {
    private final StatisticsManager manager;

    PostRejectByLengthTask(StatisticsManager manager) {
        this.manager = manager;

    }

    @Override
    public void run() {
        // Counters exist only once DelayedLoadJob has loaded them.
        if (!manager.loaded) {
            return;
        }
        manager.currentCounter.addRejectByLengthCount(1);
    }
}
