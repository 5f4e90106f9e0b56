/*
 * Runnable that folds one sample into the shared StatisticsCounter. It adds count to eventTotal,
 * bumps exceptionCount, adds amount to totalDuration, keeps the largest amount in maxDuration and
 * keeps the smallest in maxEventValue.
 */
package com.tencent.odk.client.report2;

class DurationTask
  implements Runnable
{
  public final int count;
  public final int amount;
  public final StatisticsCounter statistics;

  public DurationTask(StatisticsCounter statisticsCounter, int count, int amount)
  {
    this.statistics = statisticsCounter;
    this.count = count;
    this.amount = amount;
  }

  @Override
  public void run()
  {
    StatisticsCounter.setEventTotal(this.statistics, StatisticsCounter.getEventTotal(this.statistics) + this.count);
    StatisticsCounter.nextExceptionCount(this.statistics);
    StatisticsCounter.setTotalDuration(this.statistics, StatisticsCounter.getTotalDuration(this.statistics) + this.amount);
    if (this.amount > StatisticsCounter.getMaxDuration(this.statistics))
      StatisticsCounter.setMaxDuration(this.statistics, this.amount);
    // A stored 0 means no value yet, so the first sample always sets it; amounts 30 then 10 leave
    // 10, and an amount of 0 is replaced by the next sample.
    if ((this.amount < StatisticsCounter.getMaxEventValue(this.statistics)) || (StatisticsCounter.getMaxEventValue(this.statistics) == 0))
      StatisticsCounter.setMaxEventValue(this.statistics, this.amount);
  }
}
