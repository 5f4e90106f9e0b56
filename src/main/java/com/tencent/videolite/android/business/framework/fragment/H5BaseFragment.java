/*
 * Hosts an H5BaseView inside a RelativeLayout. initViews creates the view, loads the URL from the
 * "url" argument unless loading is deferred, and wires up the toolbar buttons, long-press handler
 * and back-press interceptor. The fragment also serves as the view's lifecycle, download and retry
 * listener, so page events come back through its callbacks. Downloads and external schemes are
 * handed to other activities, progress updates drive the toolbar, and file-chooser results are
 * routed back through onActivityResult. Subclasses change behaviour through createWebView,
 * resolveUrl, deferUrlLoad, finishOnEmptyUrl and interceptSchema.
 */
package com.tencent.videolite.android.business.framework.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.activity.CommonActivity;
import com.tencent.videolite.android.basiccomponent.fragment.ReportingFragment;
import com.tencent.videolite.android.basiccomponent.utils.FragmentLifecycleBinder;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webview.H5BaseView;
import com.tencent.videolite.android.webview.H5FileChooser;
import com.tencent.videolite.android.webview.WebViewHitTestUtils;

/**
 * 定义一个Fragment实例加载H5页面的基本容器
 * 包括容错处理、加载进度展示
 */
public class H5BaseFragment extends ReportingFragment implements DownloadListener, H5BaseView.H5LifeCycleListener,
        H5BaseView.RetryClickListener {
    private static final String TAG = "H5BaseFragment";
    protected H5BaseView webView;
    /**
     * Set from resolveUrl in initViews; keeps its initial value when the activity is finished for
     * an empty URL.
     */
    private String url = "";
    private RelativeLayout container;

    private View toolbar;
    private TextView backButton;
    private TextView closeButton;

    /**
     * The file chooser is given to the web view; onActivityResult forwards request code 60001 to
     * it.
     */
    private H5FileChooser uploadHandler;

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // R.id.bj is the back button and navigates back; R.id.i0 is the close button and stops
            // the current load. Both clicks are then reported to EventCollector.
            if (v.getId() == R.id.bj) {
                webView.goBack();
            } else if (v.getId() == R.id.i0) {
                webView.getCustomWebView().stopLoading();
            }

            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private CommonActivity.BackInterceptor backPressHandler = new CommonActivity.BackInterceptor() {
        @Override
        public boolean intercept() {
            if (webView.canGoBack()) {
                return false;
            }
            webView.goBack();
            return true;
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Only long presses on an image hit result are handled. Any other hit, or a missing
            // image URL or touch point, returns false, so the press is not consumed.
            View inner = webView.getInnerWebview();
            int type = WebViewHitTestUtils.getHitTestType(inner);
            if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                return false;
            }

            String url = WebViewHitTestUtils.getHitTestExtra(inner);
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            Point touchPoint = WebViewHitTestUtils.getTouchPoint(inner);
            if (touchPoint == null) {
                return false;
            }

            // Builds a javascript: URL that calls the page's checkSaveImage with the converted
            // touch coordinates and the image URL, wrapped in try/catch so a page lacking that
            // function only logs. Backslashes are doubled before quotes are escaped, so the added
            // backslashes are not doubled again: a\b'c becomes a\\b\'c.
            StringBuilder js = new StringBuilder();
            js.append("javascript: try{  checkSaveImage(")
                    .append(DensityUtils.toPixels(AppGlobals.getAppContext(), touchPoint.x))
                    .append(",")
                    .append(DensityUtils.toPixels(AppGlobals.getAppContext(), touchPoint.y))
                    .append(",'")
                    // 转义后放入JS单引号字符串
                    .append(url.replace("\\", "\\\\").replace("'", "\\'"))
                    .append("');}catch(e){   console.log(e.name + ' : ' + e.message); }");

            // Both branches load the script on the inner view, cast to its concrete type.
            if (inner instanceof ObservableWebView) {
                ((ObservableWebView) inner).loadUrl(js.toString());
            } else {
                ((WebView) inner).loadUrl(js.toString());
            }

            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must be a RelativeLayout because initViews adds the web view with a
        // RelativeLayout ABOVE rule.
        this.container = (RelativeLayout) inflater.inflate(R.layout.e8, container, false);
        initViews();
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentCollector.onFragmentViewCreated(this, this.container);
        return this.container;
    }

    /**
     * When true, which is the default, an empty resolved URL finishes the host activity.
     */
    protected boolean finishOnEmptyUrl() {
        return true;
    }

    private void initViews() {
        uploadHandler = new H5FileChooser(getActivity());
        webView = createWebView();

        // The web view fills the space above the R.id.mo toolbar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.mo);
        container.addView(webView, layoutParams);
        webView.setUploadHandler(uploadHandler);

        webView.setDownloadListener(this);
        webView.setH5LifeCycleListener(this);

        // getArguments() must be non-null here; the "url" argument passes through resolveUrl
        // before the empty check.
        String tem = resolveUrl(getArguments().getString("url"));
        if (AndroidUtils.isEmpty(tem) && finishOnEmptyUrl()) {
            // Returning here skips the toolbar, button and long-press setup, so those fields stay
            // null on this path.
            getActivity().finish();
            return;
        }

        url = tem;
        // When deferUrlLoad() returns true, the URL is stored but not loaded here.
        if (!deferUrlLoad()) {
            webView.loadUrl(url);
            TraceLog.trace(TAG, "", "mUrl = " + url);
        }

        toolbar = container.findViewById(R.id.mo);
        // The toolbar starts hidden; onProgressChanged may show it once progress passes 40.
        toolbar.setVisibility(View.GONE);
        backButton = container.findViewById(R.id.bj);
        backButton.setOnClickListener(buttonClickListener);
        closeButton = container.findViewById(R.id.i0);
        closeButton.setOnClickListener(buttonClickListener);

        View innerWebview = webView.getInnerWebview();
        if (innerWebview != null) {
            innerWebview.setOnLongClickListener(longClickListener);
        }

        // backPressHandler is bound through the fragment hub so back presses are offered to it.
        FragmentLifecycleBinder.bindFragmentCallbacks(getFragmentHub(), backPressHandler);
    }

    /**
     * Return true to take over a scheme in onStartSchema and skip the default ACTION_VIEW launch.
     */
    protected boolean interceptSchema(final Message msg) {
        return false;
    }

    protected H5BaseView createWebView() {
        return new H5BaseView(getActivity());
    }

    /**
     * Hook applied to the "url" argument before the empty check and the load.
     */
    protected String resolveUrl(String url) {
        return url;
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView is null if onCreateView never ran, so each lifecycle forward checks it first.
        if (webView != null) {
            webView.onResume(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.onDestroy();
        }
    }

    @Override
    public boolean isRetryHandled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 60001 is routed to the file chooser; every code still reaches super.
        if (requestCode == 60001 && uploadHandler != null) {
            uploadHandler.onActivityResult(resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageStarted(Message msg) {
        LogUtil.warn(TAG, "onPageStarted");
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The WebView does not handle downloads here; the URL is handed to a browser instead.
        openInBrowser(url);
    }

    private void openInBrowser(String url) {
        Intent browserIntent = new Intent();
        browserIntent.setAction("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse(url));
        // The first attempt targets the com.android.browser package. If starting it throws, the
        // package is cleared and any app handling the VIEW intent is tried; a second failure is
        // only logged.
        browserIntent.setPackage("com.android.browser");
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AopHelper.startActivityTracked(AppGlobals.getAppContext(), browserIntent);
        } catch (Exception e) {
            LogUtil.debug(TAG, e);
            // 指定的浏览器打开失败时，不限定包名再试一次
            try {
                browserIntent.setPackage(null);
                AopHelper.startActivityTracked(AppGlobals.getAppContext(), browserIntent);
            } catch (Throwable e1) {
                LogUtil.debug(TAG, e1);
            }
        }
    }

    @Override
    public void onReceivedTitle(Message msg) {

    }

    @Override
    public void onPageFinished(Message msg, boolean error) {
        LogUtil.warn(TAG, "onPageFinished");
    }

    @Override
    public void onReceivedError(Message msg) {
        LogUtil.warn(TAG, "onReceiveError");
    }

    protected boolean deferUrlLoad() {
        return false;
    }

    @Override
    public void onRetry(Message msg) {

    }

    @Override
    public void onProgressChanged(Message msg) {
        // Toolbar and button state are recomputed only when the progress in msg.arg1 exceeds 40.
        // Each of the four canGoBack/canGoForward combinations sets the enabled state of both
        // buttons.
        if (msg.arg1 > 40) {
            if (webView.canGoBack() && webView.canGoForward()) {
                backButton.setEnabled(false);
                closeButton.setEnabled(false);
                if (toolbar.getVisibility() != View.VISIBLE) {
                    toolbar.setVisibility(View.GONE);
                }
            } else if (webView.canGoForward() && !webView.canGoBack()) {
                backButton.setEnabled(true);
                closeButton.setEnabled(false);
                toolbar.setVisibility(View.VISIBLE);
            } else if (!webView.canGoForward() && webView.canGoBack()) {
                backButton.setEnabled(false);
                closeButton.setEnabled(true);
                toolbar.setVisibility(View.VISIBLE);
            } else {
                backButton.setEnabled(true);
                closeButton.setEnabled(true);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStartSchema(Message msg) {
        LogUtil.warn(TAG, "onStartSchema " + msg.obj);

        // If interceptSchema returns false, msg.obj is parsed as a URI and opened with ACTION_VIEW
        // in a new task; a failure such as no matching activity is only logged.
        if (interceptSchema(msg)) {
            return;
        }

        try {
            Uri uri = Uri.parse((String) msg.obj);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.debug(TAG, e.getMessage());
        }
    }

    @Override
    public void onOverrideUrl(final Message msg) {
        String webUrl = (String) msg.obj;
        LogUtil.info(TAG, "webUrl = " + webUrl);
        // Non-empty URLs are loaded in the same web view, and any exception from loadUrl is
        // printed and swallowed.
        if (!AndroidUtils.isEmpty(webUrl)) {
            try {
                webView.loadUrl(webUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
