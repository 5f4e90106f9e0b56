/*
 * Runs the in-page element check. injectJSMonitor loads JS_CMD into a WebView through the hooked
 * loadUrl path, the script later reports by navigating to the bridge scheme, and the host passes
 * each intercepted URL to checkAndHandlePrivacyJsb. That method consumes bridge URLs and turns
 * checkResult into a LEGAL or ILLEGAL callback. When Reporter allows it, it then gathers the page
 * URL, APK URL, button flag and capture from the callback for the report.
 */
package com.tencent.qmethod.monitor.ext.download.web

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView

import com.tencent.qmethod.monitor.ext.download.Reporter
import com.tencent.qmethod.pandoraex.core.PLog
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip

import kotlin.jvm.JvmStatic

object WebElementChecker {

    // Woven replacement for WebView.loadUrl that routes the call through the stability guard hooker
    @JvmStatic
    @HookClass("android.webkit.WebView", scope = Scope.ALL_SELF)
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    @HookCaller("loadUrl")
    fun INVOKEVIRTUAL_com_tencent_qmethod_monitor_ext_download_web_WebElementChecker_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(webView: WebView, url: String) {
        // The hooker is started on the view before onLoadUrl records the URL, and only then does
        // the real load run.
        WebViewHooker.startWebViewHook(webView)
        WebViewHooker.onLoadUrl(webView, url)
        webView.loadUrl(url)
    }

    /**
     * Returns true only for bridge URLs, so the caller can stop normal navigation for them; other
     * URLs pass through untouched.
     */
    @JvmStatic
    fun checkAndHandlePrivacyJsb(webView: WebView, url: String, callback: WebElementCheckCallback): Boolean {
        if (!url.startsWith(WebElementCheckConstants.JS_BRIDGE_SCHEME)) {
            return false
        }
        dealWithCheckResult(webView, url, callback)
        return true
    }

    private fun dealWithCheckResult(webView: WebView, url: String, callback: WebElementCheckCallback) {
        val check = Uri.parse(url).getQueryParameter(WebElementCheckConstants.JS_PARAM_CHECK_RESULT)
        // A missing or empty checkResult produces no callback and no report.
        if (check == null || TextUtils.isEmpty(check)) {
            return
        }
        // Any nonzero code counts as illegal, and so does a non-numeric value.
        val checkIllegal = check.toIntOrNull() != 0
        if (checkIllegal) {
            callback.onCheckResult(WebElementCheckResultErrorCode.ILLEGAL)
        } else {
            callback.onCheckResult(WebElementCheckResultErrorCode.LEGAL)
        }
        // A null page URL becomes the string "null" here.
        val webViewUrl = webView.url.toString()
        // The verdict callback has already fired, so a refused report still leaves the host
        // notified.
        if (!Reporter.canReport(webViewUrl, url)) {
            return
        }
        // The callback getters and the report call run inside the catch, so their failures are
        // logged rather than thrown to the caller.
        try {
            Reporter.report(
                webView,
                webViewUrl,
                callback.getApkDownloadUrl(),
                url,
                callback.hasDownloadBtn(),
                callback.getWebCapture()
            )
        } catch (e: Throwable) {
            PLog.e("WebElementChecker", "dealWithCheckResult error", e)
        }
    }

    @JvmStatic
    fun injectJSMonitor(webView: WebView) {
        INVOKEVIRTUAL_com_tencent_qmethod_monitor_ext_download_web_WebElementChecker_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(
            webView,
            WebElementCheckConstants.JS_CMD
        )
    }

    @Suppress("FunctionNaming")
    fun getJSCmd(): String {
        return WebElementCheckConstants.JS_CMD
    }
}
