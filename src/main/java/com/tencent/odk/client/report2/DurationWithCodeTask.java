/*
 * Runnable that records one coded sample in the shared StatisticsCounter. Count is added to
 * eventMin and pageCount is bumped. Amount is added to pageMinDuration, batchTotal keeps the
 * largest amount and batchCount keeps the smallest. The code then picks one pair of counters to
 * receive count and a one-step tally. Codes 4008, 4010, 4011, 4012 and any unlisted code all land
 * in reportCount and sendCount.
 */
package com.tencent.odk.client.report2;

class DurationWithCodeTask
  implements Runnable
{
  public final StatisticsCounter statistics;
  public final int count;
  public final int amount;
  public final int code;

  public DurationWithCodeTask(StatisticsCounter statisticsCounter, int count, int amount, int code)
  {
    this.statistics = statisticsCounter;
    this.count = count;
    this.amount = amount;
    this.code = code;
  }

  @Override
  public void run()
  {
    StatisticsCounter.setEventMin(this.statistics, StatisticsCounter.getEventMin(this.statistics) + this.count);
    StatisticsCounter.nextPageCount(this.statistics);
    StatisticsCounter.setPageMinDuration(this.statistics, StatisticsCounter.getPageMinDuration(this.statistics) + this.amount);
    if (this.amount > StatisticsCounter.getBatchTotal(this.statistics))
      StatisticsCounter.setBatchTotal(this.statistics, this.amount);
    // A stored 0 counts as empty, so the first amount always sets batchCount.
    if ((this.amount < StatisticsCounter.getBatchCount(this.statistics)) || (StatisticsCounter.getBatchCount(this.statistics) == 0))
      StatisticsCounter.setBatchCount(this.statistics, this.amount);
    // 4003 feeds failCount and successCount, 4006 feeds pendingCount and launchCount, 4009 feeds
    // flushCount and accumulatedCount, and 4004 feeds sessionCount and errorCount; for example,
    // code 4003 with count 2 adds 2 to failCount and 1 to successCount.
    switch (this.code)
    {
    case 4003:
      StatisticsCounter.setFailCount(this.statistics, StatisticsCounter.getFailCount(this.statistics) + this.count);
      StatisticsCounter.incrementSuccessCount(this.statistics);
      break;
    default:
      StatisticsCounter.setReportCount(this.statistics, StatisticsCounter.getReportCount(this.statistics) + this.count);
      StatisticsCounter.incrementSendCount(this.statistics);
      break;
    case 4006:
      StatisticsCounter.setPendingCount(this.statistics, StatisticsCounter.getPendingCount(this.statistics) + this.count);
      StatisticsCounter.incrementLaunchCount(this.statistics);
      break;
    case 4008:
    case 4010:
    case 4011:
    case 4012:
      StatisticsCounter.setReportCount(this.statistics, StatisticsCounter.getReportCount(this.statistics) + this.count);
      StatisticsCounter.incrementSendCount(this.statistics);
      break;
    case 4009:
      StatisticsCounter.setFlushCount(this.statistics, StatisticsCounter.getFlushCount(this.statistics) + this.count);
      StatisticsCounter.incrementAccumulatedCount(this.statistics);
      break;
    case 4004:
      StatisticsCounter.setSessionCount(this.statistics, StatisticsCounter.getSessionCount(this.statistics) + this.count);
      // Last case in the switch, so no break is needed.
      StatisticsCounter.incrementErrorCount(this.statistics);
    }
  }
}
