package com.tencent.odk.player.client.statistics;

/**
 * Reports the oldest earlier-day counter while online. It leaves the list until its report ends:
 * MessageHandler then deletes its file, or hands it back through addCounter, and ends the round
 * through flush.
 */
class TrySendTask implements Runnable {
    private final StatisticsManager manager;

    TrySendTask(StatisticsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.sending || manager.counters.isEmpty() || !manager.statService.isNetworkConnected()) {
            return;
        }
        manager.sending = true;
        StatisticsCounter counter = (StatisticsCounter) manager.counters.remove(0);
        new ReportStatisticsJob(manager.context, counter).run();
    }
}
