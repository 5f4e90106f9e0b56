/*
 * Builds one collector event per failed download page and posts it on the reporter thread.
 * Deduplication is separate: callers ask canReport first, and report itself does not check it.
 * canReport's set lives only as long as the process.
 */
package com.tencent.qmethod.monitor.ext.download

import android.graphics.Bitmap
import android.os.Handler
import android.webkit.WebView
import com.tencent.qmethod.monitor.base.thread.ThreadManager
import com.tencent.qmethod.monitor.report.base.reporter.uvreport.AppConfigReport
import com.tencent.qmethod.pandoraex.core.collector.ATTAReporter
import org.json.JSONArray
import java.util.Collections

/**
 * The download-compliance reporter: a download page whose app details fail the check is reported
 * once per page and download link in a process, on the reporter thread.
 */
object Reporter {

    private const val EVENT_CODE_DOWNLOAD = "download"
    private const val EVENT_VALUE_WEB_ELEMENT = "webElement"

    /**
     * Synchronized so that canReport can be called from several threads; entries are never
     * removed.
     */
    private val reported = Collections.synchronizedSet(HashSet<String>())
    private val handler by lazy { Handler(ThreadManager.REPORTER_LOOPER) }
    private val attaReporter = ATTAReporter("YOUR_ATTA_ID", "YOUR_ATTA_TOKEN")

    /**
     * Set.add returns false for a key already present, so only the first call for a given page and
     * link pair returns true. A later call with the same pair returns false.
     */
    @JvmStatic
    fun canReport(webViewUrl: String, url: String): Boolean = reported.add("$webViewUrl|$url")

    @JvmStatic
    fun report(
        webView: WebView,
        webViewUrl: String,
        apkDownloadUrl: String?,
        checkUrl: String,
        hasDownloadBtn: Boolean,
        webCapture: Bitmap?
    ) {
        // Fills param_0 to param_4 in this order: page URL, APK link (or "" when null), check URL,
        // "true" or "false", and the capture's size such as "1080x1920" (or "" without a capture).
        // Only the size of the bitmap is sent, not its pixels.
        val info = AppConfigReport.getReportInfo(
            EVENT_CODE_DOWNLOAD,
            EVENT_VALUE_WEB_ELEMENT,
            webViewUrl,
            apkDownloadUrl ?: "",
            checkUrl,
            hasDownloadBtn.toString(),
            if (webCapture == null) "" else "${webCapture.width}x${webCapture.height}"
        )
        // The title is read here on the caller's thread, so the posted block does not touch the
        // WebView.
        info.put("web_title", webView.title ?: "")
        // The HTTP post runs on the reporter looper, not the caller's thread. Its result is
        // dropped, and a failure is only logged inside ATTAReporter.
        handler.post { attaReporter.doPostBatchReport(JSONArray().put(info)) }
    }
}
