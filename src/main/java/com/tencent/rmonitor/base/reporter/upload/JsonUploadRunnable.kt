/*
 * Sends one report's params as a gzip-compressed HTTP body and records how the attempt ended. run
 * builds the headers, opens a connection through connectionBuilder and writes the body in upload.
 * HTTP 200 counts as success, other codes are kept, and a thrown error decides whether retries
 * stay allowed. request runs the work on the caller's thread, while getRunnable hands the same run
 * to whoever schedules it.
 */
package com.tencent.rmonitor.base.reporter.upload

import android.os.Handler
import android.os.SystemClock
import com.tencent.rmonitor.base.reporter.IReporter
import com.tencent.rmonitor.base.reporter.data.ReportData
import com.tencent.rmonitor.common.logger.Logger
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.zip.GZIPOutputStream

class JsonUploadRunnable(
    url: URL,
    handler: Handler, reportData: ReportData, callback: IReporter.ReportCallback?
) :
    ReporterUpload(url, handler, reportData, callback), Runnable {

    /**
     * The body is gzip for both report types and only Content-Type differs, so a reportType other
     * than 0 or 1 gets no Content-Type. The cast throws if md5Salt is null or not a String.
     */
    private fun buildHeader(requestProperty: HashMap<String, String>) {
        requestProperty["Content-Encoding"] = "gzip"
        if (this.reportData.reportType == 0) {
            requestProperty["Content-Type"] = "application/x-gzip; charset=utf-8;"
        } else if (this.reportData.reportType == 1) {
            requestProperty["Content-Type"] = "application/json; charset=utf-8;"
        }
        requestProperty["X-REQUEST-ID"] = reportData.md5Salt as String
    }

    /**
     * Returns the compressed byte count, or 0 when there is no connection.
     */
    private fun upload(httpConn: HttpURLConnection?): Int {
        var len = 0
        if (httpConn != null) {
            val os = DataOutputStream(httpConn.outputStream)
            GZIPOutputStream(os).use {
                it.write(this.reportData.params.toString().toByteArray(charset("utf-8")))
                it.finish()
            }
            // size counts what the GZIP stream wrote through the DataOutputStream, so this is the
            // compressed length, not the JSON length.
            len = os.size()
            val respString = readResp(TAG, httpConn)
            // whole seconds between 2 and 6
            val subsequentSendTime = (2 + (Math.random() * 5)).toLong() * 1000
            dealResp(respString, httpConn.responseCode, subsequentSendTime) {}
        }
        return len
    }

    override fun request() {
        run()
    }

    override fun run() {
        val startTime = SystemClock.uptimeMillis()
        val requestProperty = HashMap<String, String>()
        buildHeader(requestProperty)

        if (Logger.debug) {
            Logger.i(TAG, "url: $url, eventName: ${reportData.eventName}")
        }
        val httpConn = connectionBuilder(requestProperty)
        var ret = false
        // Retrying is allowed only while the inherited retry counter is positive.
        var canRetry = retry > 0
        var responseCode = 0
        var requestLen = 0

        try {
            requestLen = upload(httpConn)
            if (httpConn?.responseCode == HttpURLConnection.HTTP_OK) {
                // a successful upload is recorded with response code 0
                httpConn.responseCode
                ret = true
            } else if (httpConn != null) {
                responseCode = httpConn.responseCode
            }
        } catch (oem: OutOfMemoryError) {
            retry = 0 // 直接上报数据太大，OOM，不再上报
            // The callback and the logging, which formats the large params, can fail again, so
            // both are guarded.
            try {
                callback?.onFailure(600, "OutOfMemoryError", 0)
                Logger.exception(
                    TAG,
                    "$oem: param is ${reportData.params} \n",
                    oem
                )
            } catch (e: Exception) {
                Logger.exception(
                    TAG,
                    "$e: param is ${reportData.params} \n",
                    e
                )
            } catch (e: OutOfMemoryError) {
                Logger.exception(
                    TAG,
                    "$e: param is ${reportData.params} \n",
                    e
                )
            }
            canRetry = false
        } catch (e: Exception) {
            Logger.exception(
                TAG,
                "$e: param is ${reportData.params} \n",
                e
            )
            // Any other Exception schedules a resend after 1,800,000 ms (30 minutes), and canRetry
            // keeps its starting value.
            reSend(1000 * 60 * 30)
        } catch (throwable: Throwable) {
            Logger.exception(
                TAG,
                "$throwable: param is ${reportData.params} \n",
                throwable
            )
            retry = 0
            canRetry = false
        } finally {
            httpConn?.disconnect()
        }

        val costTime = SystemClock.uptimeMillis() - startTime
        // A positive dbId is passed as its own flag, next to the success flag, the retry flag, the
        // size and the elapsed uptime.
        recordUploadResult(ret, canRetry, reportData.dbId > 0, responseCode, requestLen, costTime)
    }

    override fun getRunnable(): Runnable {
        return this as Runnable
    }

    companion object {
        const val TAG = "RMonitor_report_Json"
    }
}
