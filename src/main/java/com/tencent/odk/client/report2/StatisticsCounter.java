/*
 * Process-wide accumulator of reporting statistics. Each public static record or report method
 * first checks that StatService has stat events enabled, then gets the singleton and queues a
 * small task on SchedulerHolder.executor. That task does the arithmetic through the package-level
 * static getters and setters. The first reportEventCount call also schedules a ReportTask after
 * the configured statistics cycle, guarded by uploadScheduled. The counter's callback, a
 * StatsResultHandler, only logs results other than 200.
 */
package com.tencent.odk.client.report2;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.service.dispatch.StatService;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.ResponseListener;
import com.tencent.odk.client.utils.SchedulerHolder;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class StatisticsCounter
{
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a partly
   * built instance.
   */
  private static volatile StatisticsCounter stats = null;
  /**
   * reportEventCountTask flips this from false to true with compareAndSet, so only the caller that
   * wins the flip schedules a ReportTask; nothing in this class clears it, and getUploadScheduled
   * exposes the flag.
   */
  private AtomicBoolean uploadScheduled = new AtomicBoolean(false);
  /**
   * Counters and extremes written by the task classes; all start at 0 and resetCounters returns
   * them to 0. In the smallest-value fields (maxEventValue, batchCount, stopCount, minLatency), 0
   * means no sample yet.
   */
  private int eventCount = 0;
  private int eventTotal = 0;
  private int eventMin = 0;
  private int sessionCount = 0;
  private int errorCount = 0;
  private int pendingCount = 0;
  private int launchCount = 0;
  private int reportCount = 0;
  private int sendCount = 0;
  private int failCount = 0;
  private int successCount = 0;
  private int maxEventValue = 0;
  private int maxDuration = 0;
  private int totalDuration = 0;
  private int exceptionCount = 0;
  private int batchCount = 0;
  private int batchTotal = 0;
  private int pageMinDuration = 0;
  private int pageCount = 0;
  private int flushCount = 0;
  private int accumulatedCount = 0;
  private int sampleCount = 0;
  private int startCount = 0;
  private int stopCount = 0;
  private int pauseCount = 0;
  private int resumeCount = 0;
  private int retryCount = 0;
  private int minLatency = 0;
  private int maxLatency = 0;
  private int totalLatency = 0;
  private int sequence = 0;
  /**
   * One callback per instance, built during field initialisation with this counter as its target.
   */
  private ResponseListener callback = new StatsResultHandler(this);
  /**
   * The context passed to the first getInstance call; contexts passed later are ignored.
   */
  private Context context;

  private StatisticsCounter(Context context)
  {
    this.context = context;
  }

  /**
   * These static wrappers give the same-package task classes access to private state; setters
   * return the value stored.
   */
  public static AtomicBoolean getUploadScheduled(StatisticsCounter stats)
  {
    return stats.uploadScheduled;
  }

  public static Context getContext(StatisticsCounter stats)
  {
    return stats.context;
  }

  public static void resetCountersOf(StatisticsCounter stats)
  {
    stats.resetCounters();
  }

  /**
   * The next and increment wrappers return the value before the increase, so on a fresh counter
   * this returns 0 and leaves 1.
   */
  public static int nextExceptionCount(StatisticsCounter stats)
  {
    return stats.exceptionCount++;
  }

  public static int getMaxDuration(StatisticsCounter stats)
  {
    return stats.maxDuration;
  }

  public static int setMaxDuration(StatisticsCounter stats, int maxDuration)
  {
    stats.maxDuration = maxDuration;
    return maxDuration;
  }

  public static int nextSequence(StatisticsCounter stats)
  {
    return stats.sequence++;
  }

  public static int getMinLatency(StatisticsCounter stats)
  {
    return stats.minLatency;
  }

  public static int nextPageCount(StatisticsCounter stats)
  {
    return stats.pageCount++;
  }

  public static int getPageMinDuration(StatisticsCounter stats)
  {
    return stats.pageMinDuration;
  }

  public static int setPageMinDuration(StatisticsCounter stats, int pageMinDuration)
  {
    stats.pageMinDuration = pageMinDuration;
    return pageMinDuration;
  }

  public static int getBatchCount(StatisticsCounter stats)
  {
    return stats.batchCount;
  }

  public static int incrementErrorCount(StatisticsCounter stats)
  {
    return stats.errorCount++;
  }

  public static int incrementLaunchCount(StatisticsCounter stats)
  {
    return stats.launchCount++;
  }

  public static int incrementSendCount(StatisticsCounter stats)
  {
    return stats.sendCount++;
  }

  public static int incrementAccumulatedCount(StatisticsCounter stats)
  {
    return stats.accumulatedCount++;
  }

  public static int incrementRetryCount(StatisticsCounter stats)
  {
    return stats.retryCount++;
  }

  public static ResponseListener getCallback(StatisticsCounter stats)
  {
    return stats.callback;
  }

  public static int getSendCount(StatisticsCounter stats)
  {
    return stats.sendCount;
  }

  public static int getErrorCount(StatisticsCounter stats)
  {
    return stats.errorCount;
  }

  public static int getEventMin(StatisticsCounter stats)
  {
    return stats.eventMin;
  }

  public static int setEventMin(StatisticsCounter stats, int eventMin)
  {
    stats.eventMin = eventMin;
    return eventMin;
  }

  public static int getEventTotal(StatisticsCounter stats)
  {
    return stats.eventTotal;
  }

  public static int setEventTotal(StatisticsCounter stats, int eventTotal)
  {
    stats.eventTotal = eventTotal;
    return eventTotal;
  }

  public static int getPendingCount(StatisticsCounter stats)
  {
    return stats.pendingCount;
  }

  public static int setPendingCount(StatisticsCounter stats, int pendingCount)
  {
    stats.pendingCount = pendingCount;
    return pendingCount;
  }

  public static int getSuccessCount(StatisticsCounter stats)
  {
    return stats.successCount;
  }

  public static int setSessionCount(StatisticsCounter stats, int sessionCount)
  {
    stats.sessionCount = sessionCount;
    return sessionCount;
  }

  public static int getTotalDuration(StatisticsCounter stats)
  {
    return stats.totalDuration;
  }

  public static int getMaxEventValue(StatisticsCounter stats)
  {
    return stats.maxEventValue;
  }

  public static int setMaxEventValue(StatisticsCounter stats, int maxEventValue)
  {
    stats.maxEventValue = maxEventValue;
    return maxEventValue;
  }

  public static int setTotalDuration(StatisticsCounter stats, int totalDuration)
  {
    stats.totalDuration = totalDuration;
    return totalDuration;
  }

  public static int getEventCount(StatisticsCounter stats)
  {
    return stats.eventCount;
  }

  public static int setEventCount(StatisticsCounter stats, int eventCount)
  {
    stats.eventCount = eventCount;
    return eventCount;
  }

  public static int getMaxLatency(StatisticsCounter stats)
  {
    return stats.maxLatency;
  }

  public static int setMaxLatency(StatisticsCounter stats, int maxLatency)
  {
    stats.maxLatency = maxLatency;
    return maxLatency;
  }

  public static int getSequence(StatisticsCounter stats)
  {
    return stats.sequence;
  }

  public static int getRetryCount(StatisticsCounter stats)
  {
    return stats.retryCount;
  }

  public static int setRetryCount(StatisticsCounter stats, int retryCount)
  {
    stats.retryCount = retryCount;
    return retryCount;
  }

  public static int getPauseCount(StatisticsCounter stats)
  {
    return stats.pauseCount;
  }

  public static int setPauseCount(StatisticsCounter stats, int pauseCount)
  {
    stats.pauseCount = pauseCount;
    return pauseCount;
  }

  public static int getStopCount(StatisticsCounter stats)
  {
    return stats.stopCount;
  }

  public static int setStopCount(StatisticsCounter stats, int stopCount)
  {
    stats.stopCount = stopCount;
    return stopCount;
  }

  public static int getSessionCount(StatisticsCounter stats)
  {
    return stats.sessionCount;
  }

  public static int getLaunchCount(StatisticsCounter stats)
  {
    return stats.launchCount;
  }

  public static int getReportCount(StatisticsCounter stats)
  {
    return stats.reportCount;
  }

  public static int incrementSuccessCount(StatisticsCounter stats)
  {
    return stats.successCount++;
  }

  public static int getFailCount(StatisticsCounter stats)
  {
    return stats.failCount;
  }

  public static int setFailCount(StatisticsCounter stats, int failCount)
  {
    stats.failCount = failCount;
    return failCount;
  }

  public static int getStartCount(StatisticsCounter stats)
  {
    return stats.startCount;
  }

  public static int setStartCount(StatisticsCounter stats, int startCount)
  {
    stats.startCount = startCount;
    return startCount;
  }

  public static int getBatchTotal(StatisticsCounter stats)
  {
    return stats.batchTotal;
  }

  public static int setBatchTotal(StatisticsCounter stats, int batchTotal)
  {
    stats.batchTotal = batchTotal;
    return batchTotal;
  }

  public static int setBatchCount(StatisticsCounter stats, int batchCount)
  {
    stats.batchCount = batchCount;
    return batchCount;
  }

  public static int setReportCount(StatisticsCounter stats, int reportCount)
  {
    stats.reportCount = reportCount;
    return reportCount;
  }

  public static int setFlushCount(StatisticsCounter stats, int flushCount)
  {
    stats.flushCount = flushCount;
    return flushCount;
  }

  public static int getFlushCount(StatisticsCounter stats)
  {
    return stats.flushCount;
  }

  public static int getSampleCount(StatisticsCounter stats)
  {
    return stats.sampleCount;
  }

  public static int setSampleCount(StatisticsCounter stats, int sampleCount)
  {
    stats.sampleCount = sampleCount;
    return sampleCount;
  }

  public static int getExceptionCount(StatisticsCounter stats)
  {
    return stats.exceptionCount;
  }

  public static int getPageCount(StatisticsCounter stats)
  {
    return stats.pageCount;
  }

  public static int getAccumulatedCount(StatisticsCounter stats)
  {
    return stats.accumulatedCount;
  }

  public static int setResumeCount(StatisticsCounter stats, int resumeCount)
  {
    stats.resumeCount = resumeCount;
    return resumeCount;
  }

  public static int getResumeCount(StatisticsCounter stats)
  {
    return stats.resumeCount;
  }

  public static int setTotalLatency(StatisticsCounter stats, int totalLatency)
  {
    stats.totalLatency = totalLatency;
    return totalLatency;
  }

  public static int getTotalLatency(StatisticsCounter stats)
  {
    return stats.totalLatency;
  }

  public static int setMinLatency(StatisticsCounter stats, int minLatency)
  {
    stats.minLatency = minLatency;
    return minLatency;
  }

  /**
   * Double-checked locking: the lock is taken only while no instance exists, and the second check
   * stops two racing callers from creating two instances.
   */
  public static StatisticsCounter getInstance(Context context)
  {
    if (stats == null)
      synchronized (StatisticsCounter.class) {
        if (stats == null)
          stats = new StatisticsCounter(context);
      }
    return stats;
  }

  /**
   * When stat events are disabled, nothing is queued and the singleton is not created. sampleCount
   * becomes the task's count, while retryCount becomes the task's value, which feeds resumeCount,
   * pauseCount and stopCount; the retryCount field itself goes up by one per task.
   */
  public static void recordEvent(Context context, int sampleCount, int retryCount)
  {
    if (StatService.getInstance(context).isStatEventEnabled())
      getInstance(context).recordEventTask(sampleCount, retryCount);
  }

  private void recordEventTask(int sampleCount, int retryCount)
  {
    SchedulerHolder.executor.execute(new RecordEventTask(this, sampleCount, retryCount));
  }

  public static void recordLatency(Context context, int latency, int maxLatency, int startCount)
  {
    if (StatService.getInstance(context).isStatEventEnabled())
      getInstance(context).recordLatencyTask(latency, maxLatency, startCount);
  }

  /**
   * The task receives latency as its amount, which goes to startCount, and startCount as its
   * latency, which goes to totalLatency, minLatency and maxLatency.
   */
  private void recordLatencyTask(int latency, int maxLatency, int startCount)
  {
    SchedulerHolder.executor.execute(new RecordLatencyTask(this, latency, startCount));
  }

  public static void reportEventCount(Context context, int count)
  {
    if (StatService.getInstance(context).isStatEventEnabled())
      getInstance(context).reportEventCountTask(count);
  }

  /**
   * The upload is scheduled at most once while the flag stays set, with a delay in milliseconds
   * from StatConfig; the count itself is queued on every call, including the first.
   */
  private void reportEventCountTask(int count)
  {
    if (uploadScheduled.compareAndSet(false, true))
    {
      Logger.debug("begin event upload statistics");
      SchedulerHolder.executor.schedule(new ReportTask(this), StatConfig.getStatisticsCycle(), TimeUnit.MILLISECONDS);
    }
    SchedulerHolder.executor.execute(new EventCountTask(this, count));
  }

  /**
   * exceptionCount becomes the task's count, added to eventTotal, and maxDuration becomes its
   * amount, used for totalDuration and the extremes.
   */
  public static void recordDuration(Context context, int exceptionCount, int maxDuration)
  {
    if (StatService.getInstance(context).isStatEventEnabled())
      getInstance(context).recordDurationTask(exceptionCount, maxDuration);
  }

  private void recordDurationTask(int exceptionCount, int maxDuration)
  {
    SchedulerHolder.executor.execute(new DurationTask(this, exceptionCount, maxDuration));
  }

  public static void recordDurationWithCode(Context context, int pageCount, int code, int duration)
  {
    if (StatService.getInstance(context).isStatEventEnabled())
      getInstance(context).recordDurationWithCodeTask(pageCount, code, duration);
  }

  /**
   * The argument order changes here: the task takes count, amount and then code, so duration is
   * passed before code.
   */
  private void recordDurationWithCodeTask(int pageCount, int code, int duration)
  {
    SchedulerHolder.executor.execute(new DurationWithCodeTask(this, pageCount, duration, code));
  }

  /**
   * Zeroes every counter, extreme and sequence; uploadScheduled, callback and context are left as
   * they are.
   */
  private void resetCounters()
  {
    this.eventCount = 0;
    this.eventTotal = 0;
    this.eventMin = 0;
    this.sessionCount = 0;
    this.errorCount = 0;
    this.pendingCount = 0;
    this.launchCount = 0;
    this.reportCount = 0;
    this.sendCount = 0;
    this.failCount = 0;
    this.successCount = 0;
    this.maxEventValue = 0;
    this.maxDuration = 0;
    this.totalDuration = 0;
    this.exceptionCount = 0;
    this.batchCount = 0;
    this.batchTotal = 0;
    this.pageMinDuration = 0;
    this.pageCount = 0;
    this.flushCount = 0;
    this.accumulatedCount = 0;
    this.sampleCount = 0;
    this.startCount = 0;
    this.stopCount = 0;
    this.pauseCount = 0;
    this.resumeCount = 0;
    this.retryCount = 0;
    this.minLatency = 0;
    this.maxLatency = 0;
    this.totalLatency = 0;
    this.sequence = 0;
  }

}
