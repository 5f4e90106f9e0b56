/*
 * Sends a sampled report for each exception passed to the listener. The report is built and sent
 * on the ThreadManager.REPORTER_LOOPER thread, not on the caller's thread, as a batch holding one
 * entry whose stack frames are joined with semicolons.
 */
package com.tencent.qmethod.monitor.base.defaultImpl

import android.os.Handler
import com.tencent.qmethod.monitor.base.thread.ThreadManager
import com.tencent.qmethod.monitor.report.SampleHelper
import com.tencent.qmethod.monitor.report.base.reporter.uvreport.AppConfigReport
import com.tencent.qmethod.pandoraex.core.collector.ATTAReporter
import org.json.JSONArray

class ATTAExceptionListener : ExceptionListener {

    private val handler = Handler(ThreadManager.REPORTER_LOOPER)
    private val attaReporter = ATTAReporter("YOUR_ATTA_ID", "YOUR_ATTA_TOKEN")

    override fun onException(message: String, exception: Throwable) {
        // Sampling runs on the caller's thread before anything is queued, so an exception that is
        // not sampled is never posted.
        if (SampleHelper.sampleIt(EXCEPTION_RATE)) {
            handler.post {
                // Any failure while building or sending the report is caught and dropped on the
                // reporter thread.
                try {
                    attaReporter.doPostBatchReport(
                        JSONArray().put(
                            AppConfigReport.getReportInfo(
                                EVENT_CODE_APP_STATE,
                                EVENT_VALUE_EXCEPTION,
                                message,
                                exception.message ?: "",
                                exception.stackTrace.joinToString(";")
                            )
                        )
                    )
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    companion object {

        private const val EXCEPTION_RATE = 1.0
        private const val EVENT_CODE_APP_STATE = "appState"
        private const val EVENT_VALUE_EXCEPTION = "exception"
    }
}
