/*
 * Implements IVideoReporter by passing each call's arguments unchanged to the VideoReportUtils
 * helper of the same name.
 */
package com.tencent.submarine.business.report

import android.view.View
import com.tencent.submarine.business.proxy.IVideoReporter

class VideoReporterImpl : IVideoReporter {

    override fun reportEvent(eventKey: String, view: View) {
        VideoReportUtils.reportEvent(eventKey, view)
    }

    override fun reportEventInNewThread(eventKey: String, reportParams: Map<String, Any?>?) {
        VideoReportUtils.reportEventInNewThread(eventKey, reportParams)
    }
}
