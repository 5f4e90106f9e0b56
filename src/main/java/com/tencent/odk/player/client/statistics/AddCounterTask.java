package com.tencent.odk.player.client.statistics;

/**
 * Puts a counter (one whose report failed) back into the earlier-day list, for the next trySend.
 */
class AddCounterTask implements Runnable {
    private final StatisticsManager manager;
    private final StatisticsCounter counter;

    AddCounterTask(StatisticsManager manager, StatisticsCounter counter) {
        this.manager = manager;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (!manager.counters.contains(counter)) {
            manager.counters.add(counter);
        }
    }
}
