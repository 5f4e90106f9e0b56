/*
 * Asks a remote schedule service for a notice text and its display time, and tracks in-flight
 * request ids so all of them can be cancelled together. getNotice sends the request through
 * NoticeRequester and records the returned id. Each listener path calls the callback once and
 * drops the id. On success it reads the pendant satellite entry from the response's extra data and
 * parses it. It returns the message with its duration in ms only when the duration is positive and
 * the message is non-empty; every other outcome returns (null, null).
 */
package com.tencent.submarine.promotionevents.pendant.notice

import com.tencent.qqlive.protocol.pb.submarine.SubmarinePendantSatellite
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleResponse
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleResponseExtraDataKey
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.promotionevents.pendant.layout.INoticeFetcher
import java.util.concurrent.ConcurrentHashMap

internal class RemoteNoticeFetcher : INoticeFetcher {
    private val requester = NoticeRequester()
    /**
     * Used as a set of request ids; the values are always MAP_STATIC_VALUE and carry no meaning.
     */
    private val requestSet = ConcurrentHashMap<Int, Int>()

    private fun addToSet(requestId: Int) {
        // If an id is already recorded, the earlier request with that id is cancelled before the
        // id is recorded again.
        if (requestSet.containsKey(requestId)) {
            requester.cancel(requestId)
        }
        requestSet[requestId] = MAP_STATIC_VALUE
    }

    private fun removeFromSet(requestId: Int) {
        requestSet.remove(requestId)
    }

    override fun cancelAll() {
        // The keys() enumeration of ConcurrentHashMap does not throw when entries are removed
        // during iteration.
        val iterator = requestSet.keys()
        while (iterator.hasMoreElements()) {
            val element = iterator.nextElement()
            // Only running requests are cancelled, but every id is removed from the map either
            // way.
            if (requester.isRunning(element)) {
                requester.cancel(element)
            }
            requestSet.remove(element)
        }
    }

    override fun getNotice(
        id: String,
        schedule: Long,
        title: String,
        callback: (String?, Long?) -> Unit
    ) {
        // The schedule is narrowed with toInt, so values outside the Int range wrap.
        val requestId = requester.sendRequest(
            id, title, schedule.toInt(),
            object : NoticeRequester.PBListener {
                override fun onFailure(
                    errorCode: Int,
                    response: SubmarineScheduleResponse?,
                    exception: Throwable?,
                    requestId: Int
                ) {
                    // -10001: the request was canceled
                    if (errorCode == -10001) {
                        QQLiveLog.i(TAG, "请求中奖通知：请求被取消")
                    } else {
                        QQLiveLog.i(TAG, "请求中奖通知：请求失败：$id, $schedule, $errorCode")
                    }
                    // Cancellation and failure both give the caller (null, null).
                    callback(null, null)
                    removeFromSet(requestId)
                }

                override fun onSuccess(response: SubmarineScheduleResponse?, requestId: Int) {
                    QQLiveLog.i(TAG, "请求中奖通知，响应信息：$response")
                    response?.extra_data?.data?.let {
                        it[SubmarineScheduleResponseExtraDataKey.SUBMARINE_SCHEDULE_RESPONSE_EXTRA_DATA_KEY_PENDANT_SATELLITE.value]
                    }?.let {
                        PBParseUtils.parseAnyData(SubmarinePendantSatellite::class.java, it)
                    }?.let {
                        // For example, a display_duration of 5 with a non-empty message calls back
                        // with that message and 5000.
                        if (it.display_duration.toInt() > 0 && !StringUtils.isEmpty(it.pendant_prompt_message)) {
                            callback(it.pendant_prompt_message, it.display_duration.toLong() * 1000)
                            removeFromSet(requestId)
                            return
                        }
                    }
                    // A missing extra data map or key, a failed parse, a non-positive duration or
                    // an empty message all end here.
                    callback(null, null)
                    removeFromSet(requestId)
                }
            }
        )
        addToSet(requestId)
    }

    companion object {
        const val TAG = "RemoteNoticeFetcher"

        /**
         * A placeholder value stored for every key in requestSet.
         */
        const val MAP_STATIC_VALUE = 0
    }
}
