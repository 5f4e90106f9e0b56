package com.tencent.odk.player.client.statistics;

/**
 * Ends a report round, so trySend may start the next one.
 */
class FlushTask implements Runnable {
    private final StatisticsManager manager;

    FlushTask(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.sending = false;
    }
}
