/*
 * Runs a repeating tick on the shared scheduled executor: each tick adds one period to the elapsed
 * time, does the subclass's periodic work, reports progress, and stops the timer once the elapsed
 * time reaches the total. Pausing or abandoning cancels the timer but keeps the elapsed time, so a
 * resume continues from where the count stopped.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务：首次延迟 initialDelay 后每隔 period 执行一次 doPeriodJob，累计 totalDuration 后结束
 */
public abstract class TimingTask implements WelfareTask {
    private static final String TAG = "TimingTask";
    private final long initialDelay;
    private final long period;
    private final long totalDuration;
    // 已经计时的时长
    private long elapsed = 0L;
    private ScheduledFuture<?> future;

    public TimingTask(long initialDelay, long period, long totalDuration) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.totalDuration = totalDuration;
    }

    /**
     * 每个周期执行的工作
     */
    public abstract void doPeriodJob();

    /**
     * 计时进度变化，0-100
     */
    public abstract void onProgressChanged(int progress);

    private void onTick() {
        synchronized (this) {
            // Elapsed grows by one full period per tick, not by measured wall time, so a tick that
            // ran late still counts as exactly one period.
            elapsed += period;
        }
        doPeriodJob();
        // Progress is rounded down and capped at 100; for example, a period of 1000 and a total of
        // 3000 give 33, 66 and then 100 over three ticks.
        onProgressChanged((int) Math.min(100, elapsed * 100.0 / totalDuration));
        if (elapsed >= totalDuration) {
            QQLiveLog.i(TAG, "timing end");
            cancelTimer();
        }
    }

    private synchronized void schedule(long delay) {
        // Keeps at most one timer, so a second start, or a resume while running, is ignored; a
        // period of zero or less never schedules anything.
        if (future != null || period <= 0) {
            return;
        }
        future = SubmarineThreadManager.getInstance().getScheduledExecutorService()
                .scheduleAtFixedRate(this::onTick, delay, period, TimeUnit.MILLISECONDS);
    }

    private synchronized void cancelTimer() {
        if (future != null) {
            // Passing false lets a tick that is already running finish; clearing the field lets a
            // later schedule start a new timer.
            future.cancel(false);
            future = null;
        }
    }

    @Override
    public void startTask() {
        QQLiveLog.i(TAG, "startTask");
        schedule(initialDelay);
    }

    @Override
    public void pauseTask() {
        QQLiveLog.i(TAG, "pauseTask");
        cancelTimer();
    }

    @Override
    public void resumeTask() {
        QQLiveLog.i(TAG, "resumeTask");
        if (elapsed < totalDuration) {
            // A resume waits one full period before the next tick instead of initialDelay; a task
            // whose elapsed time has reached the total stays stopped.
            schedule(period);
        }
    }

    @Override
    public void abandonTask() {
        QQLiveLog.i(TAG, "abandonTask");
        cancelTimer();
    }
}
