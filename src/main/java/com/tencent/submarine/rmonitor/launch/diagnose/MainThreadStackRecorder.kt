/*
 * Samples the main thread's stack a set number of times at a fixed interval, appending each dump
 * and a separator line to one string, then hands that string to the consumer when the count
 * reaches zero. start posts the first delayed sample and each sample posts the next, so at most
 * one sample is pending. stop only sets a flag, and the next run then returns without sampling or
 * reposting.
 */
package com.tencent.submarine.rmonitor.launch.diagnose

import android.os.Looper
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog

class MainThreadStackRecorder(private val intervalMill: Long, @Volatile var counts: Int, val consumer: Consumer<String>) {
    @Volatile
    private var isCancel = false
    @Volatile
    private var stackMessage: String = ""
    private val recordStackRunnable = Runnable {
        if (isCancel) {
            return@Runnable
        }
        // counts goes down once per run, so a recorder built with counts 3 gives the consumer
        // three dumps after three runs; a run that finds counts already at 0 only logs.
        if (counts > 0) {
            stackMessage += getMainThreadStackTrace()
            stackMessage += "\n" + " ----------------------------------------------------------------- " + "\n"
            counts--
            if (counts == 0) {
                consumer.accept(stackMessage)
            } else {
                postRecordRunnable()
            }
        } else {
            QQLiveLog.e("MainThreadStackRecorder", "recordStackRunnable counts <= 0")
        }
    }

    private fun getMainThreadStackTrace(): String {
        return try {
            val builder = StringBuilder()
            val stackElementList = Looper.getMainLooper().thread.stackTrace
            for (i in stackElementList.indices) {
                builder.append(stackElementList[i].toString() + "\n")
            }
            builder.toString()
        } catch (e: Exception) {
            QQLiveLog.i("MainThreadStackRecorder", "getMainThreadStackTrace exception=$e")
            ""
        }
    }

    private fun postRecordRunnable() {
        SubmarineThreadManager.getInstance().postHandlerThreadDelayed(recordStackRunnable, intervalMill)
        HandlerUtils.post {
            QQLiveLog.i("MainThreadStackRecorder", "Main Thread Running")
        }
    }

    fun start() {
        postRecordRunnable()
    }

    fun stop() {
        isCancel = true
    }
}
