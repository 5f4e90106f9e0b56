/*
 * Sends one user event for each detail request outcome through VideoReportUtils, with error code,
 * message and time cost as string params. The defaults "0" and "" stand for a success with no
 * message, so successful callers pass only timeCost.
 */
package com.tencent.submarine.android.component.playerwithui.impl.videodetail

import com.tencent.submarine.business.report.VideoReportUtils

object VideoDetailReporter {
    private const val EVENT_ID: String = "play_detail_service"
    private const val ERROR_CODE: String = "error_code"
    private const val ERROR_MESSAGE: String = "error_message"
    private const val TIME_COST: String = "time_cost"

    fun report(errorCode: String = "0",
               errorMessage: String = "",
               timeCost: String) {
        VideoReportUtils.reportUserEvent(
            EVENT_ID, mapOf(
                ERROR_CODE to errorCode,
                ERROR_MESSAGE to errorMessage,
                TIME_COST to timeCost
            )
        )
    }

}
