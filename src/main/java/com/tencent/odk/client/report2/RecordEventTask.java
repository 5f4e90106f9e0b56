/*
 * Runnable that adds count to sampleCount, bumps retryCount, adds value to resumeCount, and tracks
 * the largest value in pauseCount and the smallest in stopCount on the shared StatisticsCounter.
 */
package com.tencent.odk.client.report2;

class RecordEventTask
  implements Runnable
{
  public final int count;

  public final StatisticsCounter statistics;
  public final int value;

  public RecordEventTask(StatisticsCounter statisticsCounter, int count, int value)
  {
    this.statistics = statisticsCounter;
    this.count = count;
    this.value = value;
  }

  @Override
  public void run()
  {
    StatisticsCounter.setSampleCount(this.statistics, StatisticsCounter.getSampleCount(this.statistics) + this.count);
    StatisticsCounter.incrementRetryCount(this.statistics);
    StatisticsCounter.setResumeCount(this.statistics, StatisticsCounter.getResumeCount(this.statistics) + this.value);
    if (this.value > StatisticsCounter.getPauseCount(this.statistics))
      StatisticsCounter.setPauseCount(this.statistics, this.value);
    // A stored 0 means empty; values 5, 3 and 8 leave pauseCount 8, stopCount 3 and resumeCount
    // 16.
    if ((this.value < StatisticsCounter.getStopCount(this.statistics)) || (StatisticsCounter.getStopCount(this.statistics) == 0))
      StatisticsCounter.setStopCount(this.statistics, this.value);
  }
}
