package com.tencent.odk.player.client.statistics;

/**
 * Counts events uploaded one at a time.
 */
class PostSendOkTask implements Runnable {
    private final StatisticsManager manager;
    private final int count;
    PostSendOkTask(StatisticsManager manager, int count) {
        this.manager = manager;
        this.count = count;
    }

    @Override
    public void run() {
        // Counters exist only once DelayedLoadJob has loaded them.
        if (!manager.loaded) {
            return;
        }
        manager.currentCounter.addRealTimeUploadCount(count);
    }
}
