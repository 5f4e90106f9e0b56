/*
 * Hosts a web page inside the title-bar screen: onCreate reads the "url" extra, applies
 * fullscreen, title-bar and landscape switches taken from that URL's query, and loads it only when
 * H5Utils accepts it, otherwise it finishes. Callbacks from the web view (title, progress, schema
 * starts, URL overrides, downloads) update the title and the back/forward bottom bar, or hand URLs
 * to other activities. Subclasses can rewrite the target in resolveUrl, skip the first load in
 * skipUrlLoad, supply another view in initWebView and claim schema URLs in interceptSchema. The
 * file chooser is created before the view, so picker results arriving in onActivityResult can
 * reach it.
 */
package com.tencent.videolite.android.business.framework.activity;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.titlebar.BackImageView;
import com.tencent.videolite.android.business.framework.ui.titlebar.TitleTextView;
import com.tencent.videolite.android.business.framework.ui.titlebar.ToolIconView;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.webview.H5BaseView;
import com.tencent.videolite.android.webview.H5FileChooser;
import com.tencent.videolite.android.webview.H5Utils;
import com.tencent.videolite.android.webview.WebViewHitTestUtils;

import java.util.Map;

public class H5BaseActivity extends TitleBarActivity implements DownloadListener, H5BaseView.H5LifeCycleListener, H5BaseView.RetryClickListener {
    protected H5BaseView webView;
    private TextView backButton;
    private View bottomBar;
    private TextView forwardButton;
    private String url = "";
    private boolean hideTitleBar = false;
    private boolean hideStatusBar = false;
    private boolean landscape = false;
    private H5FileChooser uploadHandler;
    /**
     * On a long press over an image, calls the page's checkSaveImage with the touch point and the
     * image URL; returning false leaves the press to the default handling.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            View view = webView.getInnerWebview();
            int result = WebViewHitTestUtils.getHitTestType(view);
            // 5: 图片, 8: 带链接的图片
            if (result != 5 && result != 8) {
                return false;
            }
            String url = WebViewHitTestUtils.getHitTestExtra(view);
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String script;
            Point hitTestResult = WebViewHitTestUtils.getTouchPoint(view);
            if (hitTestResult == null) {
                return false;
            }
            // The touch point is converted with dp2px before it is handed to the page.
            int x = DensityUtils.dp2px(AppGlobals.getAppContext(), (float) hitTestResult.x);
            int y = DensityUtils.dp2px(AppGlobals.getAppContext(), (float) hitTestResult.y);
            // Backslashes are escaped before single quotes, so the backslash added for a quote is
            // not doubled again; e.g. it's becomes it\'s inside the single-quoted JS string. The
            // try/catch only logs to the console if the page has no checkSaveImage.
            script = "javascript: try{  checkSaveImage(" + x + "," + y + ",'"
                    + url.replace("\\", "\\\\").replace("'", "\\'")
                    + "');}catch(e){   console.log(e.name + ' : ' + e.message); }";
            if (view instanceof ObservableWebView) {
                ((ObservableWebView) view).loadUrl(script);
            } else {
                ((android.webkit.WebView) view).loadUrl(script);
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags must be parsed before super.onCreate, because the base onCreate calls
        // isTitleBarVisible, which reads hideTitleBar.
        parseIntentFlags();
        super.onCreate(savedInstanceState);
        // The chooser has to exist before setUploadHandler passes it to the view.
        uploadHandler = new H5FileChooser(this);
        // Runs after super.onCreate because the web view is looked up in the layout the base class
        // inflated.
        initWebView();
        webView.setUploadHandler(uploadHandler);
        webView.setDownloadListener(this);
        webView.setH5LifeCycleListener(this);
        String tmpUrl = getIntent().getStringExtra("url");
        tmpUrl = resolveUrl(tmpUrl);

        // Only a non-empty URL accepted by H5Utils.isQqUrl is kept; any other value finishes the
        // activity before the tool icon and buttons are wired.
        if (!AndroidUtils.isEmpty(tmpUrl) && H5Utils.isQqUrl(tmpUrl)) {
            url = tmpUrl;
        } else {
            finish();
            return;
        }

        // When a subclass skips the load, the URL is still checked and stored in url.
        if (!skipUrlLoad()) {
            webView.loadUrl(url);
            TraceLog.trace("H5BaseActivity", "", "mUrl = " + url);
        }

        // The tool icon reloads the current page.
        titleBar.setToolView(new ToolIconView(H5BaseActivity.this).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
                EventCollector.getInstance().onViewClicked(view);
            }
        }));

        // The bottom bar starts hidden; onProgressChanged shows it once progress passes 40.
        bottomBar = findViewById(R.id.mo);
        bottomBar.setVisibility(View.GONE);

        backButton = findViewById(R.id.bj);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param) {
                webView.goBack();
                EventCollector.getInstance().onViewClicked(param);
            }
        });
        forwardButton = findViewById(R.id.i0);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param) {
                webView.goForward();
                EventCollector.getInstance().onViewClicked(param);
            }
        });

        // The long-press handler goes on the inner view, since the hit test in longClickListener
        // is made on that view.
        View inner = webView.getInnerWebview();
        if (inner != null){
            inner.setOnLongClickListener(longClickListener);
        }
    }

    /**
     * Reads the raw "url" extra, not the result of resolveUrl, and treats only the value "1" as
     * on; e.g. ...?hidetitlebar=1&landscape=0 hides the title bar and keeps portrait, and a
     * missing key leaves the flag false.
     */
    private void parseIntentFlags() {
        String url = getIntent().getStringExtra("url");
        if (AndroidUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return;
        }

        Map<String, String> map = RouteUtils.getParams(uri);
        hideStatusBar = "1".equals(map.get("hidestatusbar"));
        hideTitleBar = "1".equals(map.get("hidetitlebar"));
        landscape = "1".equals(map.get("landscape"));
        if (hideStatusBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (landscape) {
            ViewUtils.setLandscapeFullscreen(this, true);
        }
    }

    /**
     * Subclasses return true to skip the first loadUrl.
     */
    protected boolean skipUrlLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.du;
    }

    /**
     * Runs inside onCreate after super.onCreate; an override must leave webView non-null, since
     * onCreate calls it directly right after.
     */
    protected void initWebView() {
        webView = findViewById(R.id.ip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.webView != null) this.webView.onResume(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            this.webView.onDestroy();
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return !hideTitleBar;
    }

    @Override
    protected void setupTitleBar() {
        titleBar.setTitleView(new TitleTextView(this).applyText(getTitleText()));
        titleBar.setBackView(new BackImageView(this)
                .setBackgroundRes(R.drawable.g2)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        EventCollector.getInstance().onViewClicked(view);
                    }
                }));

    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * Returns the URL unchanged; subclasses can rewrite it before the check and the load in
     * onCreate.
     */
    protected String resolveUrl(String url) {
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with request code 60001 go to the file chooser before the base handling; other
        // codes reach only the base.
        if (requestCode == 60001) {
            if (uploadHandler != null) {
                uploadHandler.onActivityResult(resultCode, intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    public void onReceivedTitle(Message msg) {
        // msg.obj is cast to String; an empty title leaves the current one in place.
        String newTitle = (String) msg.obj;
        if (titleBar != null && titleBar.getTitleView() != null && !TextUtils.isEmpty(newTitle)) {
            titleBar.getTitleView().setTitleText(newTitle);
        }
    }

    @Override
    public void onPageFinished(Message msg, boolean loadingFinished) {
        LogUtil.info("H5BaseActivity", "onPageFinished");
    }

    @Override
    public void onRetry(Message msg) {
    }

    @Override
    public boolean isRetryHandled() {
        return false;
    }

    @Override
    public void onReceivedError(Message msg) {
        LogUtil.info("H5BaseActivity", "onReceiveError");
    }

    @Override
    public void onPageStarted(Message msg) {
        LogUtil.info("H5BaseActivity", "onPageStarted");
    }

    @Override
    public void onProgressChanged(Message msg) {
        // Progress at or below 40 leaves the bar and buttons untouched.
        if (msg.arg1 > 40) {
            if (webView.canGoBack() && webView.canGoForward()) {
                backButton.setEnabled(false);
                forwardButton.setEnabled(false);
                if (bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.GONE);
                }
            } else if (webView.canGoForward() && !webView.canGoBack()) {
                backButton.setEnabled(true);
                forwardButton.setEnabled(false);
                bottomBar.setVisibility(View.VISIBLE);
            } else if (!webView.canGoForward() && webView.canGoBack()) {
                backButton.setEnabled(false);
                forwardButton.setEnabled(true);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                backButton.setEnabled(true);
                forwardButton.setEnabled(true);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Subclasses return true to consume a schema URL; when false, onStartSchema opens it with a
     * VIEW intent.
     */
    protected boolean interceptSchema(Message msg) {
        return false;
    }

    @Override
    public void onStartSchema(Message msg) {
        LogUtil.warn("H5BaseActivity", "onStartSchema " + msg.obj);
        if (interceptSchema(msg)) {
            return;
        }

        try {
            String url = (String) msg.obj;
            Uri data = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.debug("H5BaseActivity", e.getMessage());
        }
    }

    @Override
    public void onOverrideUrl(Message msg) {
        // URLs the view asks to override are loaded back into the same view; empty ones are
        // ignored.
        String url = (String) msg.obj;
        LogUtil.info("H5BaseActivity", "webUrl = " + url);
        if (!AndroidUtils.isEmpty(url)) {
            try {
                this.webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        // Downloads are not handled in the page; the URL goes to an external browser.
        openInBrowser(url);
    }

    private void openInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.browser");
        // The start goes through the application context, not an activity, so a new-task flag is
        // needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 优先用系统浏览器打开，失败时不限定包名再试一次
        boolean started = false;
        try {
            AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
            started = true;
        } catch (Exception e) {
            LogUtil.debug("H5BaseActivity", e);
        } finally {
            // A failure of the second start is only logged, so the download then does nothing
            // visible.
            if (!started) {
                try {
                    intent.setPackage(null);
                    AopHelper.startActivityTracked(AppGlobals.getAppContext(), intent);
                } catch (Throwable e) {
                    LogUtil.debug("H5BaseActivity", e);
                }
            }
        }
    }
}
