/*
 * Watches the main thread while the feed is expected to finish loading, by starting one
 * MainThreadStackRecorder that samples main-thread stacks. If the sampling runs to its end while
 * the app is in the foreground, logs are uploaded and the joined stacks are reported as a caught
 * exception. Calling stopDiagnoseFeedsFinishLost before the last sample suppresses the report.
 */
package com.tencent.submarine.rmonitor.launch.diagnose

import android.os.Build
import android.os.Looper
import androidx.annotation.RequiresApi
import com.tencent.feedback.eup.CrashReport
import com.tencent.submarine.basic.lifecycle.CommonLifeCycle
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.proxy.IApp
import com.tencent.submarine.business.proxy.ProxyContainer

object LaunchLostDiagnose {
    private const val TAG = "LaunchLostDiagnose"

    /**
     * Six samples 500 ms apart mean the report fires about 3 seconds after start, unless it is
     * stopped first.
     */
    private const val FEEDS_FINISH_LOST_RECORD_COUNTS = 6
    private const val FEEDS_FINISH_LOST_RECORD_INTERVAL_MILL = 500L

    @Volatile
    private var stackRecorderFeedsFinish: MainThreadStackRecorder? = null

    /**
     * The stack dump goes in as the user message, while the Throwable's own message carries only
     * the step number.
     */
    private fun reportCrash(userMessage: String, launchStep: Int) {
        val message = "流失阶段：$launchStep"
        val exception = Throwable(message)
        CrashReport.handleCatchException(Thread.currentThread(), exception, userMessage, null)
    }

    private fun uploadLog() {
        ProxyContainer.get(IApp::class.java)
            ?.uploadLog("launchLostLog", "launch diagnose feeds finish lost", false)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun startDiagnoseFeedsFinishLost() {
        QQLiveLog.i(TAG, "startDiagnoseAttachLost")
        // A second call starts nothing new, and since stop never clears this field, later calls
        // also return here.
        if (stackRecorderFeedsFinish != null) {
            return
        }
        stackRecorderFeedsFinish = MainThreadStackRecorder(
            FEEDS_FINISH_LOST_RECORD_INTERVAL_MILL,
            FEEDS_FINISH_LOST_RECORD_COUNTS
        ) { message: String? ->
            QQLiveLog.e(TAG, "Feeds finish lost message=$message")
            if (CommonLifeCycle.isAppOnFront()) {
                uploadLog()
                reportCrash(message!!, 7000)
            }
        }
        stackRecorderFeedsFinish?.start()
        // Returning false removes the idle handler after its first run, so it logs only the first
        // time the main queue goes idle.
        Looper.getMainLooper().queue.addIdleHandler {
            QQLiveLog.i(TAG, "mainLoop idle")
            false
        }
    }

    fun stopDiagnoseFeedsFinishLost() {
        QQLiveLog.i(TAG, "stopDiagnoseAttachLost")
        stackRecorderFeedsFinish?.stop()
    }
}
