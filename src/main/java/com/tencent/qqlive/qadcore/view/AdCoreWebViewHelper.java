/*
 * Builds web chrome and web view client objects that tie an AdCoreJsBridge to a web view or an
 * AdCorePage, and prepares a web view wrapper for script use. Each factory returns the client
 * typed as Object, or null when any argument is null or when the client's constructor throws; in
 * the latter case it logs the throwable's message. setJsWebChromeClient enables JavaScript, DOM
 * storage and databases. It then installs the given page client and, when a bridge is given, a
 * script-bridge chrome client chosen by whether the wrapper reports X5, and hands the wrapper to
 * the bridge.
 */
package com.tencent.qqlive.qadcore.view;

import android.os.Build;

import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCoreJsWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCorePageWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.client.QADAdCorePageWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppAdPageWebChromeClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppAdPageWebViewClient;
import com.tencent.qqlive.qadcore.qadwrapper.appwebview.QADAppJsWebChromeClient;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadutils.QAdLog;

public class AdCoreWebViewHelper {

    private static final String TAG = "AdCoreWebViewHelper";

    /**
     * Script-bridge chrome client that setJsWebChromeClient installs for wrappers that are not X5.
     */
    public static Object createAdCoreJsWebChromeClient(AdCoreJsBridge jsBridge) {
        if (null == jsBridge) {
            return null;
        }
        Object webChromeClient = null;

        try {
            webChromeClient = new QADAdCoreJsWebChromeClient(jsBridge);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCoreJsWebChromeClient error." + e.getMessage());
        }
        return webChromeClient;
    }

    /**
     * Variant of the script-bridge chrome client that setJsWebChromeClient installs when the
     * wrapper reports X5.
     */
    public static Object createAppJsWebChromeClient(AdCoreJsBridge jsBridge) {
        if (null == jsBridge) {
            return null;
        }
        Object webChromeClient = null;

        try {
            webChromeClient = new QADAppJsWebChromeClient(jsBridge);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCoreJsWebChromeClient error." + e.getMessage());
        }
        return webChromeClient;
    }

    /**
     * Page-level chrome client built from the bridge and the detail page; both are required.
     */
    public static Object createAdCorePageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage detailView) {
        if (null == jsBridge) {
            return null;
        }
        if (null == detailView) {
            return null;
        }
        Object webChromeClient = null;
        try {
            webChromeClient = new QADAdCorePageWebChromeClient(jsBridge, detailView);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCorePageWebChromeClient error." + e.getMessage());
        }
        return webChromeClient;
    }

    /**
     * Same inputs as createAdCorePageWebChromeClient, building the QADAppAdPage variant.
     */
    public static Object createAppPageWebChromeClient(AdCoreJsBridge jsBridge, AdCorePage detailView) {
        if (null == jsBridge) {
            return null;
        }
        if (null == detailView) {
            return null;
        }
        Object webChromeClient = null;
        try {
            webChromeClient = new QADAppAdPageWebChromeClient(jsBridge, detailView);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCorePageWebChromeClient error." + e.getMessage());
        }
        return webChromeClient;
    }

    /**
     * Page web view client; both the bridge and the detail page are required.
     */
    public static Object createAdCorePageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage detailView) {
        if (null == jsBridge) {
            return null;
        }
        if (null == detailView) {
            return null;
        }
        Object webViewClient = null;
        try {
            webViewClient = new QADAdCorePageWebViewClient(jsBridge, detailView);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCorePageWebViewClient error." + e.getMessage());
        }
        return webViewClient;
    }

    /**
     * Same inputs as createAdCorePageWebViewClient, building the QADAppAdPage variant.
     */
    public static Object createAppPageWebViewClient(AdCoreJsBridge jsBridge, AdCorePage detailView) {
        if (null == jsBridge) {
            return null;
        }
        if (null == detailView) {
            return null;
        }
        Object webViewClient = null;
        try {
            webViewClient = new QADAppAdPageWebViewClient(jsBridge, detailView);
        } catch (Throwable e) {
            QAdLog.e(TAG, "createAdCorePageWebViewClient error." + e.getMessage());
        }
        return webViewClient;
    }

    /**
     * A null wrapper makes the call a no-op, while a null page client or bridge only skips that
     * step. The bridge's client is installed after the page client, so when both are given it is
     * the last one passed to setWebChromeClient.
     */
    public static void setJsWebChromeClient(AdWebViewWrapper webViewWrapper, AdCoreJsBridge jsBridge, Object pageWebChromeClient) {
        if (null == webViewWrapper) {
            return;
        }
        boolean isX5 = webViewWrapper.isX5();

        // A failure to enable scripting is logged, and setup continues with the storage settings.
        try {
            webViewWrapper.setJavaScriptEnabled(true);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }

        // 打开数据库等的接口权限
        webViewWrapper.setDomStorageEnabled(true);
        // 允许android操作webview数据库
        webViewWrapper.setDatabaseEnabled(true);
        // Below API level 19 the database path is set explicitly to the app's databases directory
        // under /data/data, and only once AdCoreUtils.CONTEXT is set.
        if (Build.VERSION.SDK_INT < 19) {
            if (null != AdCoreUtils.CONTEXT) {
                webViewWrapper.setDatabasePath("/data/data/" + QAdBuildInfoUtil.getPkgName()
                        + "/databases/");
            }
        }

        if (null != pageWebChromeClient) {
            webViewWrapper.setWebChromeClient(pageWebChromeClient);
        }

        if (null != jsBridge) {
            webViewWrapper.setWebChromeClient(isX5 ? createAppJsWebChromeClient(jsBridge) : createAdCoreJsWebChromeClient(jsBridge));
            jsBridge.setWebView(webViewWrapper);
        }
    }


}
