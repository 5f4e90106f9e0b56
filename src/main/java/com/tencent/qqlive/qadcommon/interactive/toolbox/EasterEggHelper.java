/*
 * Process-wide static state for one easter-egg web page at a time: a preloaded EasterEggWebView
 * and its URL, the data handler, a half-page listener, a show flag and a finish listener.
 * preLoadEasterEggWeb creates the view and starts loading it, and startEasterEggWebActivity opens
 * the page that shows it. dispatchEasterEggWebFinishListener ends the page by clearing the show
 * flag and notifying the finish listener on the UI thread. Because every field is static, a second
 * preload is ignored until destroyPreLoadEasterEggWeb drops the view, and each setter replaces
 * whatever an earlier caller stored.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

public class EasterEggHelper {

    private static final String TAG = "EasterEggHelper";
    private static EasterEggWebView mEasterEggWebView;
    private static String mUrl;
    private static EasterEggHandler mEasterEggHandler;
    private static IEasterEggHalfPageListener mEasterEggHalfPageListener;
    private static boolean isEasterEggPageShow = false;
    private static EasterEggWebFinishListener mEasterEggWebFinishListener;

    /**
     * Runs WebViewHooker's start and load-url callbacks before the real loadUrl, so every load
     * from this class passes through them.
     */
    @HookCaller("loadUrl")
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_interactive_toolbox_EasterEggHelper_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(EasterEggWebView webView, String url) {
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        webView.loadUrl(url);
    }

    /**
     * Appends debug=true only when QADUtilsConfig reports a debug build; otherwise the URL is used
     * unchanged.
     */
    private static String appendUrl(String url) {
        if (!QADUtilsConfig.isDebug()) {
            return url;
        }
        return QAdStringUtil.appendUrl(url, "debug", "true");
    }

    /**
     * Does nothing when no view exists; after it runs, the next preload builds a new view.
     */
    public static void destroyPreLoadEasterEggWeb() {
        if (mEasterEggWebView != null) {
            mEasterEggWebView.destroy();
            mEasterEggWebView = null;
        }
    }

    /**
     * A negative delay is clamped to 0. The show flag drops at once, but the listener is read only
     * when the runnable runs, so a listener set during the delay is the one notified. It is then
     * cleared, so one dispatch notifies at most once.
     */
    public static void dispatchEasterEggWebFinishListener(final int resultCode, final long delayMills) {
        setIsEasterEggPageShow(false);
        long delay = delayMills;
        if (delay < 0) {
            delay = 0;
        }
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (mEasterEggWebFinishListener != null) {
                    mEasterEggWebFinishListener.easterEggWebFinish(resultCode);
                }
                mEasterEggWebFinishListener = null;
            }
        }, delay);
    }

    public static IEasterEggHalfPageListener getEasterEggHalfPageListener() {
        return mEasterEggHalfPageListener;
    }

    public static EasterEggHandler getEasterEggHandler() {
        return mEasterEggHandler;
    }

    public static EasterEggWebFinishListener getEasterEggWebFinishListener() {
        return mEasterEggWebFinishListener;
    }

    public static EasterEggWebView getEasterEggWebView() {
        return mEasterEggWebView;
    }

    public static String getUrl() {
        return mUrl;
    }

    public static boolean isEasterEggPageShow() {
        return isEasterEggPageShow;
    }

    /**
     * Ignored when the context is null or a view already exists. mUrl keeps the URL without the
     * debug suffix that appendUrl may add for loading.
     */
    public static void preLoadEasterEggWeb(Context context, String url) {
        if (context == null) {
            QAdLog.i(TAG, "preLoadEasterEggWeb, context == null");
            return;
        }
        if (mEasterEggWebView != null) {
            QAdLog.i(TAG, "preLoadEasterEggWeb, already load");
            return;
        }
        // A MutableContextWrapper lets the view's base context be replaced later without
        // rebuilding the view.
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(context);
        destroyPreLoadEasterEggWeb();
        mUrl = url;
        mEasterEggWebView = new EasterEggWebView(mutableContextWrapper);
        INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_interactive_toolbox_EasterEggHelper_com_tencent_qqlive_modules_vb_stabilityguard_impl_webview_WebViewWeaver_onLoadUrl(mEasterEggWebView, appendUrl(url));
        QAdLog.i(TAG, "preLoadEasterEggWeb, url:" + url);
    }

    public static void setEasterEggHalfPageListener(IEasterEggHalfPageListener easterEggHalfPageListener) {
        mEasterEggHalfPageListener = easterEggHalfPageListener;
    }

    public static void setEasterEggHandler(EasterEggHandler easterEggHandler) {
        mEasterEggHandler = easterEggHandler;
    }

    public static void setEasterEggWebFinishListener(EasterEggWebFinishListener easterEggWebFinishListener) {
        mEasterEggWebFinishListener = easterEggWebFinishListener;
    }

    public static void setIsEasterEggPageShow(boolean isShow) {
        isEasterEggPageShow = isShow;
    }

    public static void startEasterEggWebActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EasterEggWebActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
