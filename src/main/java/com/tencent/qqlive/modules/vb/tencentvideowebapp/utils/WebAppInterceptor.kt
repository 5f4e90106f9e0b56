package com.tencent.qqlive.modules.vb.tencentvideowebapp.utils

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppManager
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppParams
import java.net.URL
import java.util.Locale

class WebAppInterceptor {
    companion object {
        private const val TAG = "WebAppInterceptor"
        private const val SCHEME_LOCAL = "file"
        private const val ENCODING = "UTF-8"
        private const val INTERCEPT_METHOD = "GET"
    }

    /**
     * Defaults are the cookie CookieManager holds for the URL, the WebView's user agent and a
     * wildcard CORS header; request headers are added last, so a request header of the same name
     * replaces the default.
     */
    private fun buildHeaders(
        requestHeaders: MutableMap<String, String>?, urlString: String,
        ua: String
    ): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        val cookieStr = CookieManager.getInstance().getCookie(urlString)
        headers["Cookie"] = cookieStr
        headers["User-Agent"] = ua
        headers["Access-Control-Allow-Origin"] = "*"
        if (!requestHeaders.isNullOrEmpty()) {
            headers.putAll(requestHeaders)
        }
        return headers
    }

    /**
     * Checks run in order: a scheme must exist and must not be file (compared after lowercasing,
     * so "FILE" is also rejected), the method must be GET, the host must be present and
     * whitelisted, and only then is the URL converted.
     */
    private fun findLocalPath(uri: Uri, method: String?, resourceId: String): String? {
        val scheme = uri.scheme
        if (scheme.isNullOrBlank()) {
            return null
        }
        val urlString = uri.toString()
        if (urlString.isBlank()) {
            return null
        }
        if (SCHEME_LOCAL == scheme.lowercase(Locale.getDefault())) {
            return null
        }
        // The comparison is case-sensitive, so a method of "get" is not intercepted.
        if (INTERCEPT_METHOD != method) {
            return null
        }
        val host = uri.host
        if (host.isNullOrBlank()) {
            return null
        }
        if (!WebAppManager.get().isHostInWhiteList(host)) {
            return null
        }
        val localPath = WebAppManager.get().convertUrlToLocalFilePath(resourceId, urlString)
        if (localPath.isNullOrBlank()) {
            return null
        }
        WebAppLog.i(TAG, "localFilePath:$localPath")
        return localPath
    }

    private fun findMimeType(urlString: String): String? {
        val mimeType = WebAppManager.get().getMimeTypeFromUrl(urlString)
        WebAppLog.i(TAG, "mimeType:$mimeType")
        if (mimeType.isNullOrBlank()) {
            WebAppLog.e(TAG, "mimeType null" )
            return null
        }
        return mimeType
    }

    /**
     * The main package is never fetched here; for any other id without a local package, loadWebApp
     * is called, and the current request then continues to the hasLocalUrl check either way.
     */
    private fun obtainResource(resourceId: String) {
        if (WebAppParams.getMainPackageId() == resourceId) {
            return
        }
        if (!WebAppManager.get().hasLocalPackage(resourceId)) {
            WebAppManager.get().loadWebApp(2, resourceId)
        }
    }

    fun buildWebAppResponseForSys(
        webView: WebView,
        webResourceRequest: WebResourceRequest
    ): WebResourceResponse? {
        val uri = webResourceRequest.url ?: return null
        val urlString = uri.toString()
        WebAppLog.i(TAG, "buildWebAppResponseForSys url:$urlString")

        val resourceId = WebAppFileUtils.findResourceId(urlString, WebAppParams.getUrlResourceKey()) ?: WebAppParams.getMainPackageId()
        obtainResource(resourceId)

        // hasLocalUrl is asked before any path conversion, so unknown URLs return null without the
        // whitelist checks.
        if (!WebAppManager.get().hasLocalUrl(resourceId, urlString)) {
            return null
        }
        val localFilePath =
            findLocalPath(uri, webResourceRequest.method, resourceId)
        if (localFilePath.isNullOrBlank()) {
            return null
        }
        // Errors from opening the file, such as a missing file or a malformed path, are caught,
        // logged and turned into null.
        try {
            val mimeType = findMimeType(urlString) ?: return null
            val requestHeaders = webResourceRequest.requestHeaders
            val userAgentString = webView.settings.userAgentString
            val headers = buildHeaders(requestHeaders, urlString, userAgentString)
            val url = URL(localFilePath)
            val conn = url.openConnection()
            val inputStream = conn.getInputStream()

            val ret =
                WebResourceResponse(mimeType, ENCODING, inputStream)
            ret.responseHeaders = headers
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
            WebAppLog.e(
                "$TAG-buildWebAppResponseForSys",
                "shouldInterceptRequest" + e.message
            )
            return null
        }
    }

    /**
     * Same steps as buildWebAppResponseForSys, using the smtt SDK request, WebView and response
     * types.
     */
    fun buildWebAppResponseForTbs(
        webView: com.tencent.smtt.sdk.WebView,
        webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest
    ): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        val uri = webResourceRequest.url ?: return null
        val urlString = uri.toString()
        WebAppLog.i(TAG, "buildWebAppResponseForTbs url:$urlString")

        val resourceId = WebAppFileUtils.findResourceId(urlString, WebAppParams.getUrlResourceKey()) ?: WebAppParams.getMainPackageId()
        obtainResource(resourceId)

        if (!WebAppManager.get().hasLocalUrl(resourceId, urlString)) {
            return null
        }
        val localFilePath =
            findLocalPath(uri, webResourceRequest.method, resourceId)
        if (localFilePath.isNullOrBlank()) {
            return null
        }
        try {
            // A URL with no known MIME type returns null from inside the try before any file is
            // opened.
            val mimeType = findMimeType(urlString) ?: return null
            val requestHeaders = webResourceRequest.requestHeaders
            val userAgentString = webView.settings.userAgentString
            val headers = buildHeaders(requestHeaders, urlString, userAgentString)

            val url = URL(localFilePath)
            val conn = url.openConnection()
            val inputStream = conn.getInputStream()

            val ret =
                com.tencent.smtt.export.external.interfaces.WebResourceResponse(
                    mimeType,
                    ENCODING,
                    inputStream
                )
            // The built headers are attached so the WebView receives the cookie, user agent and
            // CORS values with the local file.
            ret.responseHeaders = headers
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
            WebAppLog.e(
                "$TAG-buildWebAppResponseForTbs",
                "shouldInterceptRequest" + e.message
            )
            return null
        }
    }

}
