/*
 * Keeps a bounded first-in-first-out record of play events and can render the most recent ones as
 * one comma-joined string. When the queue is full, offer drops the oldest entry, passing it to an
 * optional callback, before appending. offerByVid merges a repeat play of the same ad order or
 * video into the stored entry and moves it to the tail, so the tail always holds the most recently
 * touched item.
 */
package com.tencent.qqlive.qadreport.dataportrait

import com.tencent.qqlive.qadreport.dataportrait.bean.core.QAdPortraitPlayEvent
import java.util.concurrent.ArrayBlockingQueue

class QAdPortraitPlayEventQueue(private val capacity: Int) :
    ArrayBlockingQueue<QAdPortraitPlayEvent>(capacity) {

    private fun <T> myJoinToString(
        iterable: Iterable<T>,
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        transform: (T) -> CharSequence): String {

        val buffer = StringBuffer()
        buffer.append(prefix)
        var count = 0
        for (element in iterable) {
            // A negative limit means no cap; for example, a limit of 2 over a, b, c stops after
            // "a,b".
            if (limit >= 0 && count >= limit) {
                break
            }
            if (count > 0) buffer.append(separator)
            buffer.append(transform(element))
            ++count
        }
        buffer.append(postfix)
        return buffer.toString()
    }

    fun getPortraitMessage(messageCount: Int): String {
        // 倒序后截取最近的 messageCount 条数据
        val array: List<QAdPortraitPlayEvent> = this.reversed()
        return myJoinToString(array, ",", limit = messageCount) { "$it" }
    }

    override val size: Int
        get() = super.size

    /**
     *
     *  1.达到队列最大值，丢弃第一个值，放到队列的尾部
     *  2.未达到最大值，直接放到队列的尾部
     *
     * */
    fun offer(
        e: QAdPortraitPlayEvent,
        onPlayEventRemove: ((QAdPortraitPlayEvent) -> Unit)? = null
    ): Boolean {
        // At capacity, the head (oldest) is removed first so that super.offer has room; a full
        // queue of a, b, c offered d becomes b, c, d.
        if (this.size == capacity) {
            val event = this.poll()
            if (onPlayEventRemove != null) {
                onPlayEventRemove(event)
            }
        }
        return super.offer(e)
    }

    fun offerByVid(
        event: QAdPortraitPlayEvent?,
        onPlayEventRemove: ((QAdPortraitPlayEvent) -> Unit)? = null
    ) {
        if (event == null) {
            return
        }
        // Ads match only on adOrderId, while plain videos match only other non-ad events by vid,
        // so an ad and a video that share an id are never merged.
        var existingEvent = this.firstOrNull {
            // 广告键值 adId  普通键值vid
            var result = false
            // 判断是否是广告数据
            if (event.isAdOrder) {
                result = it.adOrderId == event.adOrderId
            } else {
                result = !it.isAdOrder && it.vid == event.vid
            }
            result
        }

        if (existingEvent == null) {
            this.offer(event, onPlayEventRemove)
        } else {
            // 重新offer之前，先remove
            if (existingEvent.isAdOrder) {
                // 判断是否是广告数据
                if (existingEvent.adOrderId == event.adOrderId) {
                    existingEvent.playDurationMS += event.playDurationMS
                }
            } else {
                if (existingEvent.vid == event.vid) {
                    existingEvent.playDurationMS += event.playDurationMS
                }
            }
            // Removing and then re-offering moves the merged entry to the tail and frees its slot,
            // so no eviction occurs; for example, 3000 ms plus 2000 ms becomes one 5000 ms entry
            // at the newest end.
            this.remove(existingEvent)
            this.offer(existingEvent)
        }
    }

    override fun contains(element: QAdPortraitPlayEvent): Boolean {
        return super.contains(element)
    }

    override fun remove(element: QAdPortraitPlayEvent): Boolean {
        return super.remove(element)
    }
}
