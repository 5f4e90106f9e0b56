/*
 * Turns each lottery notice's schedule list into millisecond timers and shows notices as active
 * time reaches them. Time only accumulates between onStarted and onPaused. On each start,
 * startTiming schedules every remaining notice on the shared scheduled executor for the time still
 * left. pauseTiming and release cancel those futures. When a future fires, the notice is handed to
 * the timer, whose callback posts it to the view on the UI thread.
 */
package com.tencent.submarine.promotionevents.lottery

import androidx.annotation.MainThread
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import logging.Logger2
import threadpool.ThreadPoolManager
import uithread.ThreadUtils

internal class NoticePresenter(
    private val notices: List<LotteryNotice>,
    val view: NoticeView
) : LifecycleListener {

    companion object {
        private const val TAG = "NoticePresenter"
    }

    /**
     * Holds one entry per notice and schedule pair. Entries already due are pruned on each start,
     * so a notice that fired before a pause is not scheduled again.
     */
    private val timingNotices = CopyOnWriteArrayList<TimingNotice>()
    private val scheduledTasks = CopyOnWriteArraySet<ScheduledFuture<*>>()
    /**
     * Wall-clock time of the latest onStarted. onPaused adds the span since then to elapsedTime,
     * so elapsedTime counts only active time across pauses.
     */
    private var resumeTimeMillis = 0L
    private var elapsedTime = 0L
    private val timer: NoticeScheduler = LottieLogger()

    data class TimingNotice(
        val id: String,
        val schedule: Long,
        val title: String
    )

    init {
        notices.forEach { notice ->
            notice.id?.let { id ->
                notice.schedules
                    .forEach {
                        // Schedules are multiplied by 1000 into milliseconds, so 30 becomes 30000.
                        // Notices with a null id get no entries.
                        val schedule = it * 1000
                        timingNotices.add(TimingNotice(id, schedule, notice.title))
                    }
            }
        }
    }

    override fun onPaused() {
        elapsedTime += (System.currentTimeMillis() - resumeTimeMillis)
        pauseTiming()
    }

    @MainThread
    fun pauseTiming() {
        Logger2.log(TAG, "pause timing, elapsedTime: $elapsedTime")
        cancelScheduledTasks()
    }

    @MainThread
    fun startTiming() {
        Logger2.log(TAG, "start timing, elapsedTime: $elapsedTime")
        timingNotices.removeAll { it.schedule <= elapsedTime }
        timingNotices.forEach { notice ->
            val delay = notice.schedule - elapsedTime
            val future = ThreadPoolManager.getInstance().scheduledExecutor.schedule(
                { runNoticeTask(notice) },
                delay,
                TimeUnit.MILLISECONDS
            )
            scheduledTasks.add(future)
        }
    }

    // 取消Timer的定时任务，清楚所有已存在的记录
    fun cancelScheduledTasks() {
        // Takes the same lock as runNoticeTask, so a firing task cannot hand a notice to the timer
        // partway through cancellation. cancel(false) lets a task that is already running finish.
        synchronized(this@NoticePresenter) {
            scheduledTasks.forEach { future ->
                if (!(future.isCancelled || future.isDone)) {
                    future.cancel(false)
                }
            }
            timer.cancelAll()
            scheduledTasks.clear()
        }
    }

    // 通过timer调度通知任务
    private fun runNoticeTask(notice: TimingNotice) {
        synchronized(this@NoticePresenter) {
            // The schedule is divided back by 1000 before it goes to the timer. The callback
            // reaches the view only when both info and id are non-null, and it is posted to the UI
            // thread.
            timer.schedule(
                notice.id,
                notice.schedule / 1000,
                notice.title
            ) { info, id ->
                synchronized(this@NoticePresenter) {
                    if (info != null && id != null) {
                        // 发送到主线程更新UI。
                        ThreadUtils.runOnUiThread {
                            val key = "show notice: ${notice.id}, ${notice.schedule}; text: $info"
                            Logger2.log(TAG, key)
                            view.showNotice(
                                notice.id,
                                info,
                                id
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onStarted() {
        // Records the start of an active span before rescheduling, because onPaused subtracts this
        // value.
        resumeTimeMillis = System.currentTimeMillis()
        startTiming()
    }

    override fun release() {
        cancelScheduledTasks()
    }
}
