/*
 * Runnable that adds count to the counter's eventCount; StatisticsCounter queues one on every
 * reportEventCount call that passes the enabled check.
 */
package com.tencent.odk.client.report2;

class EventCountTask
  implements Runnable
{
  public final int count;
  public final StatisticsCounter counter;

  public EventCountTask(StatisticsCounter statisticsCounter, int count)
  {
    this.counter = statisticsCounter;
    this.count = count;
  }

  @Override
  public void run()
  {
    StatisticsCounter.setEventCount(this.counter, StatisticsCounter.getEventCount(this.counter) + this.count);
  }
}
