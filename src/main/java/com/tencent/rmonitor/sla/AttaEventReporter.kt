/*
 * Builds one GET URL per event from a fixed id and token followed by the event's encoded fields,
 * and reads only the response code. reportAsync queues the same work on the shared reporter
 * thread, while reportSync blocks on network I/O.
 */
package com.tencent.rmonitor.sla

import android.os.Handler
import com.tencent.rmonitor.common.logger.Logger
import com.tencent.rmonitor.common.thread.ThreadManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends monitor events to the ATTA collector, one GET request per event.
 */
class AttaEventReporter private constructor() {

    companion object {
        private const val TAG = "RMonitor_sla_AttaReporter"
        private const val ATTA_URL = "https://trace.example/kv?"
        private const val ATTA_ID = "YOUR_ATTA_ID"
        private const val ATTA_TOKEN = "YOUR_ATTA_TOKEN"
        private const val TIMEOUT_MS = 10000

        private val sInstance by lazy { AttaEventReporter() }

        fun getInstance(): AttaEventReporter = sInstance
    }

    /**
     * Lazy, so the reporter thread is started only when the first async report is posted.
     */
    private val handler by lazy { Handler(ThreadManager.getReporterThreadLooper()) }

    /**
     * Sends on the reporter thread.
     */
    fun reportAsync(event: AttaEvent, fillBaseInfo: Boolean) {
        handler.post { reportSync(event, fillBaseInfo) }
    }

    /**
     * Sends on the calling thread (not the main thread); true when the collector accepted it.
     */
    fun reportSync(event: AttaEvent, fillBaseInfo: Boolean): Boolean {
        // Filling happens before encoding, so the fields the helper sets are included in the
        // query.
        if (fillBaseInfo) {
            AttaEventHelper.fillBaseInfo(event)
        }
        val query = StringBuilder("attaid=").append(ATTA_ID).append("&token=").append(ATTA_TOKEN)
        for ((key, value) in event.toParams()) {
            // Keys and values are URL-encoded as UTF-8; the id and token at the start are appended
            // as they are.
            query.append('&').append(URLEncoder.encode(key, "UTF-8"))
                .append('=').append(URLEncoder.encode(value, "UTF-8"))
        }
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(ATTA_URL + query).openConnection() as HttpURLConnection
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            // Reading responseCode performs the connection and the request; only 200 counts as
            // accepted, so other 2xx codes return false.
            val code = conn.responseCode
            Logger.d(TAG, "report ", event.eventCode, " code: ", code.toString())
            code == HttpURLConnection.HTTP_OK
        } catch (t: Throwable) {
            Logger.exception(TAG, "report fail: ${event.eventCode}", t)
            false
        } finally {
            conn?.disconnect()
        }
    }
}
