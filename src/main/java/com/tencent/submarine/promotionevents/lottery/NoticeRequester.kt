/*
 * Sends the lottery pendant schedule request through the protobuf network service and relays the
 * outcome to a caller-supplied PBListener. Construction registers the response adapter for the
 * request type. After that, sendPendantRequest builds and sends the request and returns the
 * request id that cancelRequest and isRequestRunning take.
 */
package com.tencent.submarine.promotionevents.lottery

import com.squareup.wire.ProtoAdapter
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService
import com.tencent.qqlive.protocol.pb.Any
import com.tencent.qqlive.protocol.pb.ExtraData
import com.tencent.qqlive.protocol.pb.submarine.SubmarineActivityPendant
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleRequestExtraDataKey
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleResponse
import com.tencent.submarine.basic.network.pb.PbServiceProvider
import pbcallback.RequestCallback
import pbutil.ObjectCasts

internal class NoticeRequester {

    /**
     * Resolved on first access, which happens in init below.
     */
    private val pbService: IVBPBService by lazy {
        PbServiceProvider.getService()
    }

    private var responseCallback: RequestCallback<SubmarineScheduleRequest, SubmarineScheduleResponse>? =
        null

    private val requestConfig = VBPBRequestConfig()

    init {
        // Maps the request class to the adapter that decodes SubmarineScheduleResponse, registered
        // here before any request can be sent.
        val map = hashMapOf<Class<*>, ProtoAdapter<*>>(
            SubmarineScheduleRequest::class.java to SubmarineScheduleResponse.ADAPTER
        )
        pbService.init(map)
    }

    /**
     * Results come back tagged with the request id that sendPendantRequest returned, so a caller
     * with several requests in flight can tell them apart.
     */
    interface PBListener {
        fun onResponse(response: SubmarineScheduleResponse?, requestId: Int)
        fun onError(
            errorCode: Int,
            response: SubmarineScheduleResponse?,
            exception: Throwable?,
            requestId: Int
        )
    }

    fun cancelRequest(requestId: Int) {
        pbService.cancel(requestId)
    }

    fun isRequestRunning(requestId: Int) = pbService.isRunning(requestId)

    /**
     * The id, title and schedule are packed into a SubmarineActivityPendant, with the schedule
     * stored as start_interval. The pendant is placed in the request's extra data under the
     * activity-pendant key's integer value.
     */
    fun sendPendantRequest(id: String, title: String, schedule: Int, listener: PBListener): Int {
        val extraData = hashMapOf<Int, Any>()
        extraData[SubmarineScheduleRequestExtraDataKey.SUBMARINE_SCHEDULE_REQUEST_EXTRA_DATA_KEY_ACTIVITY_PENDANT.value] =
            ObjectCasts.cast(
                SubmarineActivityPendant::class.java,
                SubmarineActivityPendant.Builder()
                    .pendant_id(id)
                    .pendant_title(title)
                    .start_interval(schedule)
                    .build(),
                SubmarineActivityPendant::class.java.name
            )
        // schedule_id is fixed to "LOTTERY" for every request.
        val request = SubmarineScheduleRequest.Builder()
            .schedule_id("LOTTERY")
            .extra_data(ExtraData(extraData))
            .build()
        // Both outcomes are forwarded unchanged, including a null response or exception from
        // onFailure.
        val callBack = object :
            RequestCallback<SubmarineScheduleRequest, SubmarineScheduleResponse> {
            override fun onSuccess(
                requestId: Int,
                request: SubmarineScheduleRequest,
                response: SubmarineScheduleResponse
            ) {
                listener.onResponse(response, requestId)
            }

            override fun onFailure(
                requestId: Int,
                errorCode: Int,
                request: SubmarineScheduleRequest,
                response: SubmarineScheduleResponse?,
                exception: Throwable?
            ) {
                listener.onError(errorCode, response, exception, requestId)
            }
        }

        // Each call replaces this field, so it only keeps the latest callback. The one just built
        // is the one passed to send below.
        responseCallback = callBack

        // Sent to the monopoly activity service's GetPendentInfo method with the shared
        // requestConfig. The id returned here is this method's result.
        return pbService.send(
            request,
            "trpc.submarine.activity.monopoly",
            "/trpc.submarine.activity.monopoly/GetPendentInfo",
            requestConfig,
            responseCallback
        )
    }
}
