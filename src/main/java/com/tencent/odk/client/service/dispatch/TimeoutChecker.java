/*
 * Checks EventBatchManager's pending batches on a timer and stores the events of each slow batch
 * in EventBuffer while its response is still awaited. It reschedules itself every 2000 ms while
 * batches remain. Once the map is empty it stops and clears the manager's running flag, so the
 * next enqueue schedules a new check.
 */
package com.tencent.odk.client.service.dispatch;

import com.tencent.odk.client.store.EventBuffer;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.SchedulerHolder;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class TimeoutChecker implements Runnable {
    public final EventBatchManager manager;

    TimeoutChecker(EventBatchManager eventBatchManager) {
        manager = eventBatchManager;
    }

    @Override
    public void run() {
        if (EventBatchManager.getPendingBatches(manager).size() == 0) {
            Logger.debug("no sending events cancel timeout check ");
            // 复位标记, 下次入队时重新启动超时检查
            EventBatchManager.getTimeoutCheckRunning(manager).compareAndSet(true, false);
            return;
        }
        // Rescheduled before the scan, so an exception while scanning does not stop later checks.
        SchedulerHolder.scheduler.schedule(
                this, 2000L, TimeUnit.MILLISECONDS);
        Iterator iterator = EventBatchManager.getPendingBatches(manager).values().iterator();
        long now = System.nanoTime();
        while (iterator.hasNext()) {
            ReportTask reportTask = (ReportTask) iterator.next();
            // Compares the System.nanoTime difference with 2000. The compareAndSet from 1 to 2
            // lets each task be stored only once, and marks it for deletion on a later success or
            // recovery on a later failure.
            if ((now - reportTask.getCreatedNanos())
                    > 2000L
                    && reportTask
                    .getRefCount()
                    .compareAndSet(1, 2)) {
                EventBuffer.getInstance(StatService.getContext())
                        .insertEvents(reportTask.getEvents(), true);
                Logger.debug("send "
                                + reportTask.getEvents().size()
                                + " event timeout");
            }
        }
    }
}
