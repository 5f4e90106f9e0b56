package com.tencent.qmethod.monitor.base.thread

import android.os.HandlerThread
import android.os.Looper

/**
 * The monitor's worker thread for reports.
 */
object ThreadManager {

    @JvmField
    val REPORTER_LOOPER: Looper = HandlerThread("PMonitor_reporter").let {
        it.start()
        it.looper
    }
}
