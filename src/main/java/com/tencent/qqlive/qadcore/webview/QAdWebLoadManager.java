/*
 * Sits between a QAdWebView and two optional collaborators, an HTML5 loading listener and a
 * web-view client callback, forwarding each event only when the matching one is set. URL overrides
 * and special URLs get default handling: with no listener, or when an IQAdHtml5LoadingListener
 * declines, the URL is loaded in the view or opened through QAdWebUtils. It also reports: special
 * URLs carrying a click id trigger an effect report, and each override check sends a
 * conversion-funnel event. The setters may be called at any time, and a null collaborator simply
 * turns its calls into no-ops.
 */
package com.tencent.qqlive.qadcore.webview;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.webview.output.clientcallback.IVBWebViewClientCallback;
import com.tencent.qqlive.modules.vb.webview.output.listenner.IVBHtml5LoadingListener;
import com.tencent.qqlive.qadcommon.splitpage.SpaEffectReportActionUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.effectreport.QAdEffectReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * Web管理类
 */
class QAdWebLoadManager extends IQAdHtml5LoadingListener implements IVBWebViewClientCallback {
    private static final String TAG = "QAdWebReportManager";

    /**
     * Query parameter read from special URLs; only URLs where it is present and non-empty are
     * reported.
     */
    private static final String CLICK_ID_PARAM = "video_ad_click_id";

    /**
     * Owning view, set once in the constructor; used for internal loads and as the Context for
     * opening special URLs.
     */
    private QAdWebView mWebView;
    private IQAdWebReportDataHandler mReportDataHandler;
    private IVBHtml5LoadingListener mHtml5LoadingListener;

    private IVBWebViewClientCallback mWebViewClientCallback;

    public QAdWebLoadManager(QAdWebView qAdWebView) {
        this.mWebView = qAdWebView;
    }

    public void setHtmlLoadingListener(IVBHtml5LoadingListener listener) {
        this.mHtml5LoadingListener = listener;
    }

    public void setWebViewClientCallback(IVBWebViewClientCallback listener) {
        this.mWebViewClientCallback = listener;
    }

    public void setReportDataHandler(IQAdWebReportDataHandler reportDataHandler) {
        this.mReportDataHandler = reportDataHandler;
    }

    @Override
    public void onPageStarted(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageStarted(msg);
        }
    }

    @Override
    public void onReceivedHttpError(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onReceivedHttpError(msg);
        }
    }

    @Override
    public void onPageLoadProgress(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageLoadProgress(msg);
        }
    }

    @Override
    public void onPageFinished(Message msg, boolean b) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageFinished(msg, b);
        }
    }

    /**
     * There are three paths: with no listener, the URL is loaded in the view; an
     * IQAdHtml5LoadingListener is asked first and the view loads only if it returns false; a plain
     * listener is only notified through onOverrideUrl and nothing is loaded. The method always
     * returns false.
     */
    @Override
    public boolean onOverrideWebUrl(Message msg) {
        if (mHtml5LoadingListener == null) {
            mWebView.innerLoadUrl(getUrlFromMsg(msg));
        } else {
            if (isIQAdHtml5LoadingListener()) {
                onOverrideWebUrl((IQAdHtml5LoadingListener) mHtml5LoadingListener, msg);
            } else {

                mHtml5LoadingListener.onOverrideUrl(msg);
            }
        }
        return false;
    }

    @Override
    public void onPageRetry(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onPageRetry(msg);
        }
    }

    @Override
    public void onReceiveTitle(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onReceiveTitle(msg);
        }
    }

    /**
     * With no listener, special URLs are neither opened nor reported; with one, the click-id
     * report runs after handling, whichever path handled it.
     */
    @Override
    public boolean onStartSpecialWebUrl(Message msg) {
        if (mHtml5LoadingListener != null) {
            if (isIQAdHtml5LoadingListener()) {
                onStartSpecialWebUrl((IQAdHtml5LoadingListener) mHtml5LoadingListener, msg);
            } else {
                mHtml5LoadingListener.onStartSpecialUrl(msg);
            }

            reportSpecialUrl(msg);
        }
        return false;
    }

    @Override
    public void onReceiveError(Message msg) {
        if (mHtml5LoadingListener != null) {
            mHtml5LoadingListener.onReceiveError(msg);
        }
    }


    /**
     * The funnel event is reported for every URL before delegating; with no callback set, the
     * method returns true.
     */
    @Override
    public boolean shouldInterruptDefaultOverrideUrlLoading(String url) {
        QAdLog.d(TAG, "shouldInteruptDefaultOverrideUrlLoading: url=" + url);
        reportConversionFunnelEvent(url);
        if (mWebViewClientCallback != null) {
            return mWebViewClientCallback.shouldInterruptDefaultOverrideUrlLoading(url);
        }
        return true;
    }

    /**
     * X5 overload; like the platform overload below, it returns false when no callback is set.
     */
    @Override
    public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (mWebViewClientCallback != null) {
            return mWebViewClientCallback.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        return false;
    }

    @Override
    public boolean onReceivedSslError(android.webkit.WebView webView, android.webkit.SslErrorHandler sslErrorHandler, android.net.http.SslError sslError) {
        if (mWebViewClientCallback != null) {
            return mWebViewClientCallback.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        return false;
    }

    private boolean isIQAdHtml5LoadingListener() {
        return mHtml5LoadingListener instanceof IQAdHtml5LoadingListener;
    }

    private void onOverrideWebUrl(IQAdHtml5LoadingListener listener, Message msg) {
        if (!listener.onOverrideWebUrl(msg)) {
            //没有加载的自定义的，内部加载
            mWebView.innerLoadUrl(getUrlFromMsg(msg));
        }
    }

    private void onStartSpecialWebUrl(IQAdHtml5LoadingListener listener, Message msg) {
        if (!listener.onStartSpecialWebUrl(msg)) {
            //没有处理的自定义的，内部加载
            QAdWebUtils.openSpecialUrl(mWebView.getContext(), getUrlFromMsg(msg));
        }
    }

    private void reportSpecialUrl(Message msg) {
        // Expects msg.obj to hold the URL as a String, whereas getUrlFromMsg accepts any object
        // through toString.
        String url = (String) msg.obj;
        String clickId = null;

        try {
            Uri uri = Uri.parse(url);
            clickId = uri.getQueryParameter(CLICK_ID_PARAM);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }

        // Reporting needs both a non-empty click id and a report handler; the action id comes from
        // the key "id_launch_from_app".
        if (!TextUtils.isEmpty(clickId) && mReportDataHandler != null) {
            QAdEffectReport.reportDownloadEffect(mReportDataHandler.getAdId(), mReportDataHandler.getAdPos(), mReportDataHandler.getEffectReport(),
                    clickId, SpaEffectReportActionUtils.actionKeyToId("id_launch_from_app"), mReportDataHandler.getReportKey(),
                    mReportDataHandler.getReportParams());
        }
    }

    /**
     * A null obj gives "", so the load and open paths receive an empty string rather than null.
     */
    private String getUrlFromMsg(Message msg) {
        String url = "";
        if (msg.obj != null) {
            url = msg.obj.toString();
        }
        return url;
    }

    private void reportConversionFunnelEvent(String url) {
        // Skips the report when QAdWebUtils says the URL points to a local file that does not
        // exist.
        if (QAdWebUtils.isNotExistLocalFile(url)) {
            return;
        }
        QAdVrReport.reportConversionFunnelEvent(url, mWebView);
    }
}
