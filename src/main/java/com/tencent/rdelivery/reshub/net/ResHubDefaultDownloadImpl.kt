/*
 * The default IRDownload runs each download on a cached thread pool and writes the response body
 * to the given file while passing on progress. It ends with one onComplete whose ResultInfo
 * carries an error type only when something failed. The task it returns cancels by interrupting
 * the running future.
 */
package com.tencent.rdelivery.reshub.net

import com.tencent.garlaria.reshub.net.saveToFile
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads a url into a file over HttpURLConnection, one background thread per download.
 */
class ResHubDefaultDownloadImpl : IRDownload {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    override fun downloadWithUrl(
        url: String,
        filePath: String,
        priority: IRDownload.DownloadPriority,
        callback: IRDownload.IDownloadCallback?
    ): IRDownload.IRDownloadTask {
        // The priority is dropped, so every download starts at once on the pool.
        return downloadWithUrl(url, filePath, callback)
    }

    override fun downloadWithUrl(
        url: String,
        filePath: String,
        callback: IRDownload.IDownloadCallback?
    ): IRDownload.IRDownloadTask {
        val future: Future<*> = executor.submit { download(url, filePath, callback) }
        // Cancelling interrupts the thread that runs the download, and a download that has not yet
        // started never runs.
        return IRDownload.IRDownloadTask { future.cancel(true) }
    }

    private fun download(url: String, filePath: String, callback: IRDownload.IDownloadCallback?) {
        val info = IRNetwork.ResultInfo()
        var connection: HttpURLConnection? = null
        try {
            connection = URL(url).openConnection() as HttpURLConnection
            val code = connection.responseCode
            // Any status outside 200..299 is reported as HTTP_ERROR with that code, and nothing is
            // written.
            if (code !in 200..299) {
                info.errorType = IRNetwork.ResultInfo.ErrorType.HTTP_ERROR
                info.errorCode = code
                info.errorMessage = connection.responseMessage
            } else {
                val file = File(filePath)
                file.parentFile?.mkdirs()
                // This is -1 when the server sends no length, and saveToFile receives it as the
                // total.
                val total = connection.contentLengthLong
                val saved = connection.inputStream.use { input ->
                    input.saveToFile(file, total) { received, size -> callback?.onProgress(received, size) }
                }
                if (!saved) {
                    info.errorType = IRNetwork.ResultInfo.ErrorType.OTHER_ERROR
                    info.errorMessage = "write failed: $filePath"
                }
            }
        } catch (e: IOException) {
            // Only IOException is mapped here, as NETWORK_ERROR with the exception's text.
            info.errorType = IRNetwork.ResultInfo.ErrorType.NETWORK_ERROR
            info.errorMessage = e.toString()
        } finally {
            connection?.disconnect()
        }
        callback?.onComplete(info)
    }
}
