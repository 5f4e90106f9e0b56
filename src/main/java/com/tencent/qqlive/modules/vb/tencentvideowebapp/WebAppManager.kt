/*
 * Decides whether web page requests can be answered from locally stored offline packages. A data
 * handler loads the packages; it is chosen at construction from the injected wrapper or a default
 * ResHub handler. onLoadSuccess records the package path and asks the handler to parse its rules
 * file, and onParseFinish merges the parsed per-id maps into rulesMap. Lookups such as hasLocalUrl
 * and convertUrlToLocalFilePath then read those maps under the instance lock. The interceptors
 * answer WebView requests only while the web-app toggle is on.
 */
package com.tencent.qqlive.modules.vb.tencentvideowebapp

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.BaseDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.OnResHubDataListener
import com.tencent.qqlive.modules.vb.tencentvideowebapp.datahandler.ResHubDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.utils.WebAppFileUtils
import com.tencent.qqlive.modules.vb.tencentvideowebapp.utils.WebAppInterceptor
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppDataHandler
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppLog
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppParams
import com.tencent.qqlive.modules.vb.tencentvideowebapp.wrapper.WebAppToggle

class WebAppManager private constructor() {

    /**
     * Set on background and cleared only after a foreground reload. It stays true while the toggle
     * is off, so the reload happens at the first foreground after the toggle turns on.
     */
    private var appBackground = false

    /**
     * A null or empty list still allows any host ending in .qq.com.
     */
    private var hostWhiteList: List<String>? = null

    /**
     * For each resource id, maps the URL key (element 0 of splitUrlKeyAndParams) to a local
     * target. Entries are cleared on reload and by removePath, and refilled by onParseFinish.
     */
    private val rulesMap = mutableMapOf<String, MutableMap<String, String>>()

    /**
     * Last loaded package file path for each resource id; removePath leaves it in place.
     */
    private val pathMap = mutableMapOf<String, String>()

    private val mimeTypeMap: Map<String, String> = WebAppFileUtils.getMimeTypeMap()

    private val webAppInterceptor = WebAppInterceptor()
    private val dataHandler: BaseDataHandler

    init {
        // The handler injected through WebAppModule.init takes precedence over the ResHub
        // fallback, and the choice is fixed for the singleton's lifetime.
        dataHandler = WebAppDataHandler.dataHandler ?: ResHubDataHandler()

        // Only logged; construction continues without a context.
        if (WebAppParams.getApplicationContext() == null) {
            WebAppLog.e(TAG, "context is null,com.tencent.qqlive.modules.vb.tencentvideowebapp.WebAppModule needs init first")
        }
    }

    fun buildPageResult(errorCode: Int, errorMessage: String?, url: String, useLocalPackage: Boolean, webViewType: Int): WebAppPageResult {
        val webAppPageResult = WebAppPageResult()
        webAppPageResult.setErrorCode(errorCode)
        webAppPageResult.setErrorMessage(errorMessage)
        webAppPageResult.setRequestUrl(url)
        // Uses the resource id from the URL's own key parameter if present, otherwise the main
        // package. useLocalPackage becomes 1 only when the caller asked for it and that package
        // maps the URL.
        val findResourceId = WebAppFileUtils.findResourceId(url, WebAppParams.getUrlResourceKey())
        val resId = findResourceId ?: WebAppParams.getMainPackageId()
        webAppPageResult.setUseLocalPackage(if (useLocalPackage && this.hasLocalUrl(resId, url)) 1 else 0)
        webAppPageResult.setWebViewType(webViewType)

        WebAppLog.i(TAG, "buildPageResult:$webAppPageResult")
        return webAppPageResult
    }

    @Synchronized
    fun convertUrlToLocalFilePath(resId: String?, url: String?): String? {
        return WebAppFileUtils.convertUrlToLocalFilePath(resId, url, rulesMap, pathMap)
    }

    fun getMimeTypeFromUrl(url: String?): String? {
        return WebAppFileUtils.getMimeTypeFromUrl(url, mimeTypeMap)
    }

    @Synchronized
    fun hasLocalPackage(resId: String): Boolean {
        if (resId.isBlank()) {
            WebAppLog.e(TAG, "resId is null in hasLocalPackage()")
            return false
        }
        // A missing map and an empty map both mean no local package.
        return rulesMap[resId]?.isNotEmpty() ?: false
    }

    @Synchronized
    fun hasLocalUrl(resId: String, remoteUrl: String): Boolean {
        if (resId.isBlank()) {
            WebAppLog.e(TAG, "resId is null in hasLocalUrl()")
            return false
        }
        val webAppInfo = rulesMap[resId] ?: return false
        // A null split result, or a blank or missing mapped value, yields false.
        val splitUrlKeyAndParams = WebAppFileUtils.splitUrlKeyAndParams(remoteUrl) ?: return false
        val localUrl = webAppInfo[splitUrlKeyAndParams[0]]
        return !localUrl.isNullOrBlank()
    }

    @Synchronized
    fun hasParsedWebAppInfo(resId: String): Boolean {
        return rulesMap.isNotEmpty() && (rulesMap[resId]?.isNotEmpty() ?: false)
    }

    fun isHostInWhiteList(host: String?): Boolean {
        if (host.isNullOrBlank()) {
            return false
        }
        // news.qq.com passes through the suffix even with no white list. Bare qq.com does not,
        // because the suffix starts with a dot.
        return (hostWhiteList != null && hostWhiteList!!.isNotEmpty() && hostWhiteList!!.contains(host)) || host.endsWith(QQ_COM_SUFFIX)
    }

    fun loadWebApp(source: Int, resId: String) {
        WebAppLog.i(TAG, "loadWebApp:$resId")
        // The listener is registered before loading starts, so a ResHub handler already has one
        // for this id.
        registerResHubDataListenerIfNeeded(dataHandler, resId)
        dataHandler.loadWebApp(source, resId)
    }

    fun notifyWebAppLoadSuccess(resId: String, data: Any?) {
        registerResHubDataListenerIfNeeded(dataHandler, resId)
        dataHandler.notifyWebAppLoadSuccess(resId, data)
    }

    fun onAppBackground() {
        WebAppLog.i(TAG, "lifeCycle background")
        appBackground = true
    }

    fun onAppForeground() {
        WebAppLog.i(TAG, "lifeCycle foreground")
        if (appBackground && WebAppToggle.enableWebApp()) {
            // Reloads the main package with SOURCE_FOREGROUND; the flag resets only after that
            // call returns.
            loadWebApp(SOURCE_FOREGROUND, WebAppParams.getMainPackageId())
            appBackground = false
        }
    }

    @Synchronized
    fun onLoadSuccess(filePath: String, resId: String) {
        // Old rules are dropped first, so lookups report no local URL for this id until
        // onParseFinish merges the new result.
        rulesMap.remove(resId)
        pathMap[resId] = filePath
        dataHandler.parseOfflineRulesFile(filePath, resId)
    }

    @Synchronized
    fun onParseFinish(parseResult: MutableMap<String, MutableMap<String, String>>) {
        // putAll replaces whole per-id maps; ids absent from parseResult keep their existing
        // rules.
        rulesMap.putAll(parseResult)
    }

    @Synchronized
    fun removePath(resId: String) {
        rulesMap.remove(resId)
    }

    fun setWhiteList(hostWhiteList: List<String>?) {
        this.hostWhiteList = hostWhiteList
    }

    fun shouldInterceptRequestForSys(webView: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        // Intercepts only when both arguments are non-null and the toggle is on; a null return
        // lets the WebView load the request itself.
        return if (webResourceRequest != null && webView != null && WebAppToggle.enableWebApp())
            webAppInterceptor.buildWebAppResponseForSys(webView, webResourceRequest) else null
    }

    fun shouldInterceptRequestForTbs(webView: com.tencent.smtt.sdk.WebView?, webResourceRequest: com.tencent.smtt.export.external.interfaces.WebResourceRequest?): com.tencent.smtt.export.external.interfaces.WebResourceResponse? {
        // Same gating as the system variant, for the com.tencent.smtt WebView types.
        return if (webResourceRequest != null && webView != null && WebAppToggle.enableWebApp())
            webAppInterceptor.buildWebAppResponseForTbs(webView, webResourceRequest)
        else null
    }

    private fun registerResHubDataListenerIfNeeded(dataHandler: BaseDataHandler, resId: String) {
        // Only ResHub handlers get a listener, and at most one per id, so repeated loads reuse the
        // existing one.
        if (dataHandler is ResHubDataHandler && dataHandler.getDataHandlerListener(resId) == null) {
            dataHandler.register(OnResHubDataListener(), resId)
        }
    }

    companion object {
        @JvmField
        val SOURCE_DEFAULT = -1

        const val SOURCE_START = 0
        const val SOURCE_FOREGROUND = 1
        const val SOURCE_RES_ID = 2

        private const val QQ_COM_SUFFIX = ".qq.com"
        private const val TAG = "WebAppManager"

        @JvmStatic
        fun get(): WebAppManager {
            return Holder.instance
        }
    }

    // 使用内部对象实现 WebAppManager 单例
    object Holder {
        /**
         * Created on first access to Holder through get(); JVM class initialization runs this
         * once.
         */
        val instance = WebAppManager()
    }

}
