/*
 * Runnable that adds amount to startCount, bumps sequence, adds latency to totalLatency, and keeps
 * the largest latency in maxLatency and the smallest in minLatency.
 */
package com.tencent.odk.client.report2;

class RecordLatencyTask
  implements Runnable
{
  public final StatisticsCounter statistics;
  public final int amount;
  public final int latency;

  public RecordLatencyTask(StatisticsCounter statisticsCounter, int amount, int latency)
  {
    this.statistics = statisticsCounter;
    this.amount = amount;
    this.latency = latency;
  }

  @Override
  public void run()
  {
    StatisticsCounter.setStartCount(this.statistics, StatisticsCounter.getStartCount(this.statistics) + this.amount);
    StatisticsCounter.nextSequence(this.statistics);
    StatisticsCounter.setTotalLatency(this.statistics, StatisticsCounter.getTotalLatency(this.statistics) + this.latency);
    if (this.latency > StatisticsCounter.getMaxLatency(this.statistics))
      StatisticsCounter.setMaxLatency(this.statistics, this.latency);
    // A stored 0 means no sample yet; latencies 120 then 80 leave minLatency 80, maxLatency 120
    // and totalLatency 200.
    if ((this.latency < StatisticsCounter.getMinLatency(this.statistics)) || (StatisticsCounter.getMinLatency(this.statistics) == 0))
      StatisticsCounter.setMinLatency(this.statistics, this.latency);
  }
}
