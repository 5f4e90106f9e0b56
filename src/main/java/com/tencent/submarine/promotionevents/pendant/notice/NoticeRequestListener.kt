/*
 * Adapts the PB service's callback interface to NoticeRequester.PBListener. It passes the request
 * id, error code, response and exception through in the listener's argument order and drops the
 * request object.
 */
package com.tencent.submarine.promotionevents.pendant.notice

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleRequest
import com.tencent.qqlive.protocol.pb.submarine.SubmarineScheduleResponse

class NoticeRequestListener(private val listener: NoticeRequester.PBListener) : IVBPBListener<SubmarineScheduleRequest, SubmarineScheduleResponse> {
    override fun onFailure(requestId: Int, errorCode: Int, request: SubmarineScheduleRequest?, response: SubmarineScheduleResponse?, exception: Throwable?) {
        listener.onFailure(errorCode, response, exception, requestId)
    }

    override fun onSuccess(requestId: Int, request: SubmarineScheduleRequest?, response: SubmarineScheduleResponse?) {
        listener.onSuccess(response, requestId)
    }
}
