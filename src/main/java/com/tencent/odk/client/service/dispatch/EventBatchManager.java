/*
 * Keeps in-flight send batches in a map from integer batch id to ReportTask, and starts a
 * TimeoutChecker when a batch is queued while no check is running. NormalSendCallback, built here
 * around this manager, looks a batch up by the id that enqueue returned and removes it when the
 * response arrives.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.SchedulerHolder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class EventBatchManager {
  private AtomicInteger nextBatchId = new AtomicInteger(0);
  /**
   * Keys are autoboxed Integer batch ids; the initial capacity comes from
   * StatConfig.getMaxBatchReportCount.
   */
  private ConcurrentHashMap pendingBatches = new ConcurrentHashMap(StatConfig.getMaxBatchReportCount());
  /**
   * True while a TimeoutChecker is scheduled; TimeoutChecker resets it to false once the map is
   * empty.
   */
  private AtomicBoolean timeoutCheckRunning = new AtomicBoolean(false);
  private ErrorCallback sendCallback = new NormalSendCallback(this);


  private EventBatchManager() {
  }

  EventBatchManager(ReportTaskToken token) {
    this();
  }

  public static ConcurrentHashMap getPendingBatches(EventBatchManager manager) {
    return manager.pendingBatches;
  }

  public static AtomicBoolean getTimeoutCheckRunning(EventBatchManager manager) {
    return manager.timeoutCheckRunning;
  }

  public ErrorCallback getSendCallback() {
    return sendCallback;
  }

  public static EventBatchManager getInstance() {
    return ReportHelperHolder.getInstance();
  }

  /**
   * Ids start at 0 and rise by one per call. With shouldSave true, the refcount starts at 2, which
   * NormalSendCallback answers with deleteEvents on success and recoverEvents on failure.
   */
  public int enqueue(List eventList, boolean shouldSave) {
    int batchId = nextBatchId.getAndIncrement();
    ReportTask  reportTask = new ReportTask(this);
    reportTask.setEvents(eventList);
    if (shouldSave) {
      reportTask.getRefCount().set(2);
    }
    pendingBatches.put(batchId, reportTask);
    // The compareAndSet lets only one caller schedule the checker, which first runs 2000 ms later.
    if (timeoutCheckRunning.compareAndSet(false, true)) {
      SchedulerHolder.scheduler.schedule(new TimeoutChecker(this), 2000L,
          TimeUnit.MILLISECONDS);
    }
    return batchId;
  }

}
