package com.tencent.odk.player.client.statistics;

/**
 * Counts one play event for today: as a connected event while the device is online, else as a disconnected one.
 */
class PostOnEventTask implements Runnable {
    private final StatisticsManager manager;

    PostOnEventTask(StatisticsManager manager) {
        this.manager = manager;

    }

    @Override
    public void run() {
        // Counters exist only once DelayedLoadJob has loaded them.
        if (!manager.loaded) {
            return;
        }
        if (manager.statService.isNetworkConnected()) {
            manager.currentCounter.addConEventCount(1);
        } else {
            manager.currentCounter.addDisConEventCount(1);
        }
    }
}
