/*
 * Sends a schedule request for one pendant through the shared PB service and reports the outcome
 * through a PBListener. Construction registers the response adapter for the request class, so
 * sendRequest can be called straight away. Each send returns a request id, and that id is what
 * cancel and isRunning take.
 */
package com.tencent.submarine.promotionevents.pendant.notice

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.ExtraData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineActivityPendant
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleRequestExtraDataKey
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleResponse
import com.tencent.submariene.data.PBParseUtils
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper
import java.util.HashMap

class NoticeRequester {
    interface PBListener {
        fun onSuccess(response: SubmarineScheduleResponse?, requestId: Int)

        fun onFailure(errorCode: Int, response: SubmarineScheduleResponse?, exception: Throwable?, requestId: Int)
    }

    /**
     * Although declared lazy, it is resolved during construction because init calls it.
     */
    private val pbService: IVBPBService by lazy { VBPBServiceWrapper.getInstance() }
    /**
     * Replaced on every sendRequest, so it holds only the adapter for the latest request.
     */
    private var vbPbListener: IVBPBListener<SubmarineScheduleRequest, SubmarineScheduleResponse>? = null
    private val pbConfig = VBPBRequestConfig()

    init {
        val classStrategyHashMap = HashMap<Class<out Message<*, *>>, ProtoAdapter<out Message<*, *>>>()
        classStrategyHashMap[SubmarineScheduleRequest::class.java] = SubmarineScheduleResponse.ADAPTER
        pbService.init(classStrategyHashMap)
    }

    fun cancel(requestId: Int) {
        pbService.cancel(requestId)
    }

    fun isRunning(requestId: Int): Boolean {
        return pbService.isRunning(requestId)
    }

    companion object {
        private const val CALLEE = "trpc.submarine.activity.monopoly"
        /**
         * Evaluates to /trpc.submarine.activity.monopoly/GetPendentInfo.
         */
        private const val FUNC = "/${CALLEE}/GetPendentInfo"

        private const val TAG = "NoticeRequester"
    }

    fun sendRequest(id: String, title: String, schedule: Int, listener: PBListener): Int {
        val extra = HashMap<Int, Any>()
        // The pendant id, title and schedule offset are packed as an Any under the
        // activity-pendant extra-data key, not set as fields of the request itself.
        extra[SubmarineScheduleRequestExtraDataKey.SUBMARINE_SCHEDULE_REQUEST_EXTRA_DATA_KEY_ACTIVITY_PENDANT.value] =
            PBParseUtils.makeAny(
                SubmarineActivityPendant::class.java,
                SubmarineActivityPendant.Builder()
                    .pendant_id(id)
                    .pendant_title(title)
                    .start_interval(schedule)
                    .build(),
                SubmarineActivityPendant::class.java.name
            )
        val extraData = ExtraData(extra)
        // Combines the pendant id with the current epoch second. For example, id p1 at second 100
        // gives Schedule:p1:100, so two requests for the same pendant within one second share a
        // schedule id.
        val scheduleId = "Schedule:${id}:${System.currentTimeMillis() / 1000}"
        QQLiveLog.i(TAG, "scheduleId:$scheduleId")
        val request = SubmarineScheduleRequest.Builder()
            .schedule_id(scheduleId)
            .extra_data(extraData)
            .build()
        vbPbListener = NoticeRequestListener(listener)
        // Pass the returned id to cancel or isRunning.
        return pbService.send(request, CALLEE, FUNC, pbConfig, vbPbListener)
    }
}
