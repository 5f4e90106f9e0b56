package com.tencent.qmethod.pandoraex.core.collector

import com.tencent.qmethod.pandoraex.core.PLog
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends events to the ATTA collector under one ATTA id, several events in one POST.
 */
class ATTAReporter(private val attaId: String, private val token: String) {

    /**
     * Posts the events on the calling thread (not the main thread); true when the collector
     * accepted them.
     */
    fun doPostBatchReport(events: JSONArray): Boolean {
        val body = "attaid=" + enc(attaId) + "&token=" + enc(token) + "&type=batch&datas=" + enc(events.toString())
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(ATTA_BATCH_URL).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            conn.responseCode == HttpURLConnection.HTTP_OK
        } catch (t: Throwable) {
            PLog.e(TAG, "doPostBatchReport fail", t)
            false
        } finally {
            conn?.disconnect()
        }
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    companion object {
        private const val TAG = "ATTAReporter"
        private const val ATTA_BATCH_URL = "https://trace.example/kv/batch"
        private const val TIMEOUT_MS = 10000
    }
}
