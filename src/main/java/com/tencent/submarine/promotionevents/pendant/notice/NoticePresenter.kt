/*
 * Turns each pendant item's schedule offsets into timed notices and shows them on the view once
 * enough active time has passed. Time counts only between onStarted and onStopped. Stopping
 * cancels the pending timers, and the next start reschedules the notices still ahead of the
 * accumulated time. When a timer fires, the fetcher is asked for a text and title, and the notice
 * is shown only when both come back. Timer firing, fetch callbacks and cancellation all lock on
 * the presenter.
 */
package com.tencent.submarine.promotionevents.pendant.notice

import androidx.annotation.MainThread
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.promotionevents.pendant.data.PendantItemState
import com.tencent.submarine.promotionevents.pendant.layout.INoticeFetcher
import com.tencent.submarine.promotionevents.pendant.layout.INoticePresenter
import com.tencent.submarine.promotionevents.pendant.layout.IPendantView
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class NoticePresenter(val list: List<PendantItemState>, val view: IPendantView) : INoticePresenter {

    /**
     * 提醒计时对象
     *
     * @property id 对象id
     * @property schedule 计划的提醒时间
     * @property title 对象标题
     */
    data class TimingNotice(val id: String, val schedule: Long, val title: String)

    /**
     * Wall-clock time of the latest onStarted. onStopped subtracts it to add the run that just
     * ended to elapsedTime.
     */
    private var onStartTime: Long = 0L

    // 运行总时间
    private var elapsedTime: Long = 0L

    private var timingQueue = CopyOnWriteArrayList<TimingNotice>() // 定时提醒队列

    private var taskSet = CopyOnWriteArraySet<ScheduledFuture<*>>() // 定时任务集合

    private val noticeFetcher: INoticeFetcher = RemoteNoticeFetcher() // 提醒获取器

    /**
     * Items with a null id are skipped. Each schedule value is multiplied by 1000, so an offset of
     * 30 becomes a 30000 ms entry, and the fetch later divides it back to 30.
     */
    init {
        list.forEach {
            val id = it.id
            if (id != null) {
                it.scheduleList.forEach { schedule ->
                    timingQueue.add(
                        TimingNotice(
                            id,
                            schedule * 1000,
                            it.title
                        )
                    )
                }
            }
        }
    }

    /**
     * 取消定时任务
     */
    private fun cancelTiming() {
        synchronized(this) {
            taskSet.forEach {
                if (!it.isCancelled && !it.isDone) {
                    // cancel(false) stops timers that have not fired yet but does not interrupt
                    // one that is already running its fetch.
                    it.cancel(false)
                }
            }
            noticeFetcher.cancelAll()
            taskSet.clear()
        }
    }

    /**
     * 暂停定时任务
     */
    @MainThread
    private fun pauseTiming() {
        QQLiveLog.i(TAG, "pause timing, elapsedTime: $elapsedTime")
        cancelTiming()
    }

    /**
     * 开启定时任务
     */
    @MainThread
    private fun startTiming() {
        QQLiveLog.i(TAG, "start timing, elapsedTime: $elapsedTime")
        // Drops notices whose time was already reached in earlier runs, including those that fired
        // before the last stop.
        timingQueue.removeAll {
            it.schedule <= elapsedTime
        }
        timingQueue.forEach {
            // The delay is the remaining active time: a 30000 ms notice with 12000 ms already
            // elapsed waits 18000 ms.
            val future = SubmarineThreadManager.getInstance().getScheduledExecutorService().schedule({
                synchronized(this) {
                    noticeFetcher.getNotice(it.id, it.schedule / 1000, it.title) { noticeText, noticeTitle ->
                        synchronized(this) {
                            // If either value is null, the notice is dropped without being shown.
                            if (noticeText != null && noticeTitle != null) {
                                // The view update is posted through HandlerUtils instead of being
                                // called directly from the fetch callback.
                                HandlerUtils.post {
                                    QQLiveLog.i(TAG, "show notice: ${it.id}, ${it.schedule}; text: ${noticeText}")
                                    view.showNotice(it.id, noticeText, noticeTitle)
                                }
                            }
                        }
                    }
                }
            }, it.schedule - elapsedTime, TimeUnit.MILLISECONDS)
            taskSet.add(future)
        }
    }

    override fun onStarted() {
        onStartTime = System.currentTimeMillis()
        startTiming()
    }

    override fun onStopped() {
        // Adds this run's duration before cancelling, so the next startTiming measures its delays
        // from the total active time.
        elapsedTime += System.currentTimeMillis() - onStartTime
        pauseTiming()
    }

    override fun release() {
        // Cancels the timers and pending fetches but leaves elapsedTime unchanged.
        cancelTiming()
    }

    companion object {
        const val TAG = "NoticePresenter"
    }
}
