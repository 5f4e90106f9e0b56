/*
 * Shows a full-screen dialog with a title label, a close button and a WebView that loads a given
 * URL. The constructor sets up the window first, then inflates the layout and configures the
 * WebView with JavaScript on and logging clients attached. setUrl stores the URL and starts
 * loading at once, and show refuses to open while that URL is null or empty. Both show and dismiss
 * act only while the activity found behind the dialog's context is not finishing.
 */
package com.tencent.qqlive.qadcommon.fiveelement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.AdLog;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import res.ResourceIds;

import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;

import com.tencent.qqlive.utils.AndroidUtils;

/**
 * Description:加载网页的 dialog
 */
public class WebViewDialog extends ReportDialog {

    /**
     * Tag for every AdLog line written by this dialog.
     */
    private static final String TAG = "WebViewDialog";

    private TextView mTitleTv;
    private ImageView mCloseBtn;
    private WebView mWebView;
    /**
     * Set by setUrl; while it is null or empty, show does nothing.
     */
    private String mUrl;
    private String mTitle;

    /**
     * Logs page lifecycle and error events, and leaves all real handling to the default
     * WebViewClient behaviour.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AdLog.i(TAG, "onPageFinished " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            JsInjector.getInstance().onPageStarted(view);
            super.onPageStarted(view, url, favicon);
            AdLog.i(TAG, "onPageStarted " + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            AdLog.i(TAG, "onReceivedError " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            AdLog.i(TAG, "onReceivedHttpError " + errorResponse.getReasonPhrase());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels the request, so the page does not load past a
            // certificate error.
            super.onReceivedSslError(view, handler, error);
            AdLog.i(TAG, "onReceivedSslError" + error.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (null != request) {
                AdLog.i(TAG, "shouldOverrideUrlLoading " + request.getUrl());
            }
            // Returning false lets the WebView load the link itself, so navigation stays inside
            // the dialog.
            return false;
        }

        // Older string-based overload, with the same logging and the same in-place loading as the
        // request version above.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AdLog.i(TAG, "shouldOverrideUrlLoading url=" + url);
            return false;
        }
    };

    /**
     * Forwards load progress to JsInjector and logs the page title; the title is not copied into
     * mTitleTv.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            JsInjector.getInstance().onProgressChanged(view, newProgress);
            AdLog.i(TAG, "onProgressChanged newProgress=" + newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            AdLog.i(TAG, "onReceivedTitle title=" + title);
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * initWindow must run before initView because requestWindowFeature has to be called before
     * setContentView.
     */
    public WebViewDialog(@NonNull Context context) {
        super(context);
        initWindow();
        initView();
    }

    private boolean checkNeedShow() {
        // Null and "" both give false.
        return !TextUtils.isEmpty(mUrl);
    }

    private void initWebView() {
        if (null == mWebView) {
            return;
        }
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Does nothing when the layout had no web_view. Since setUrl calls it, loading can start
     * before the dialog is shown.
     */
    private void loadUrl() {
        if (null != mWebView) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Unwraps one ContextWrapper layer so the helper receives the context underneath, such
            // as an activity inside a themed wrapper.
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            Activity activity = QADUtil.getActivityThoughContext(context);
            // Skips dismissing when no activity is found, it is finishing, or the dialog is not
            // showing. Any exception is logged rather than thrown.
            if (null != activity && !activity.isFinishing() && this.isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            AdLog.i(TAG, e.getMessage());
        }
    }

    /**
     * initView calls this from the constructor, so a subclass override runs before that subclass's
     * own fields are initialised.
     */
    public int getLayout() {
        return R.layout.submarine_webview_dialog_layout;
    }

    public void initView() {
        setContentView(getLayout());

        mTitleTv = findViewById(R.id.title);
        mCloseBtn = findViewById(R.id.close_btn);
        mWebView = findViewById(R.id.web_view);

        initWebView();

        // The dismiss call is wrapped between EventCollector's before-click and after-click
        // notifications.
        mCloseBtn.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            this.dismiss();
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = this.getWindow();
        if (null == window) {
            return;
        }
        // Hides the status bar for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /* 布局延伸到导航栏下方 */
        if (AndroidUtils.hasJellyBean()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        window.setBackgroundDrawableResource(ResourceIds.dialogBackground);
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置布局宽度为屏幕宽度
        params.width = AndroidUtils.getScreenWidth();
        window.setAttributes(params);
        // A value of 0 turns off the window's enter and exit animations.
        window.setWindowAnimations(0);
    }

    /**
     * 设置标题
     * @param title dialog标题
     */
    public void setTitle(String title) {
        mTitle = title;
        // The label exists after the constructor, so this guard only matters if the layout lacked
        // a title view.
        if (null != mTitleTv) {
            mTitleTv.setText(title);
        }
    }

    /**
     * 设置链接
     * @param url dialog web url
     */
    public void setUrl(String url) {
        mUrl = url;
        AdLog.i(TAG, "url=" + mUrl);
        // Each call reloads the page, even when the URL has not changed.
        loadUrl();
    }

    @Override
    public void show() {
        // Callers must call setUrl with a non-empty URL before show, or the dialog silently stays
        // hidden.
        if (!checkNeedShow()) {
            AdLog.i(TAG, "url = null");
            return;
        }
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            Activity activity = QADUtil.getActivityThoughContext(context);
            // Shows only when an activity is found and it is not finishing. Failures from the
            // parent show are logged and swallowed.
            if (null != activity && !activity.isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            AdLog.i(TAG, e.getMessage());
        }
    }
}
