package com.tencent.webview.Web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.baseability.util.PackageUtils;
import com.tencent.baseability.util.SystemUtil;
import com.tencent.baseability.cookie.CookieHelper;
import com.tencent.baseability.jsbridge.JsBridgeHandler;
import com.tencent.baseability.log.LogHelper;
import com.tencent.baseability.account.AccountInfoFetcher;
import com.tencent.commoninterface.log.XLog;
import com.tencent.commoninterface.login.AccountInfo;
import com.tencent.commoninterface.login.LoginData;
import com.tencent.commoninterface.login.LoginType;
import com.tencent.commoninterface.login.NowLoginInfo;
import com.tencent.intervideo.nowproxy.Global;
import com.tencent.intervideo.nowproxy.NowCookieEvent;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.webview.Web.activity.ShareActivity;
import com.tencent.webview.Web.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can override shouldInterceptUrl, initWebSettings, initViews and initTitleBar.
 * initViews must run after url is set, because initTitleBar reads url.
 */
public class BaseWebActivity extends Activity
{
    private static final String TAG = "BaseWebActivity";

    /**
     * Handles fullscreen custom views, such as HTML5 video, by swapping them with the WebView
     * inside webContainer, and mirrors page titles into the title bar.
     */
    public class CustomChromeClient extends WebChromeClient
    {
        /**
         * customView is non-null only while a fullscreen view is shown. customViewCallback is the
         * callback that must be told when the view goes away. savedOrientation is the orientation
         * to restore afterwards.
         */
        private View customView;
        private CustomViewCallback customViewCallback;
        private int savedOrientation;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback)
        {
            // Only one custom view is kept. A second request is refused by telling its callback at
            // once that the view is hidden, so the page does not wait on it.
            if (customView != null)
            {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            // The current orientation is saved before landscape is forced, so onHideCustomView can
            // put it back.
            savedOrientation = getRequestedOrientation();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webContainer.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The WebView is hidden rather than removed, so the page keeps its state and reappears
            // when the custom view is closed.
            webView.setVisibility(View.GONE);
        }

        /**
         * Undoes onShowCustomView in reverse order: removes the view, shows the WebView again and
         * restores the saved orientation. The stored callback is then told and cleared, so it
         * fires once.
         */
        @Override
        public void onHideCustomView()
        {
            if (customView == null)
            {
                return;
            }
            webContainer.removeView(customView);
            customView = null;
            webView.setVisibility(View.VISIBLE);
            setRequestedOrientation(savedOrientation);
            if (customViewCallback != null)
            {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            if(!title.startsWith("http://") &&
                    !title.startsWith("https://")
                    && !title.startsWith("web.live.example"))
            {
                setTitle(title);
            }
        }
    }

    /**
     * Decides what each navigation does. It is the only path from page URLs to jsBridgeHandler.
     */
    private class CustomWebViewClient extends WebViewClient
    {
        /**
         * Returns true only when the URL parses to a host that equals the fixed domain literal or
         * ends with a dot plus that domain. Null URLs and URLs without a host give false.
         */
        private boolean isTrustedPage(String pageUrl)
        {
            if (pageUrl == null) return false;
            String pageHost = Uri.parse(pageUrl).getHost();
            return pageHost != null && (pageHost.equals("live.example") || pageHost.endsWith(".live.example"));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Returning true means this client handled the URL and the WebView will not load it by
         * itself. Returning false lets the WebView go on as usual.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url)
        {
            Log.i(TAG, "shouldOverrideUrlLoading url = " + url);

            // Null URLs and about: URLs fall through to false, so the WebView loads them itself.
            if(url != null && !url.startsWith("about:"))
            {
                if (url.startsWith("jsbridge://"))
                {
                    // Bridge calls are dropped, but still reported as handled, unless the page now
                    // shown in the WebView is on the matching domain. A bridge URL from any other
                    // page does nothing.
                    if (!isTrustedPage(view.getUrl()))
                    {
                        return true;
                    }
                    Uri uri = Uri.parse(url);
                    Map<String, String> params = new HashMap<String, String>();
                    if (null != uri)
                    {
                        Set<String> keys = uri.getQueryParameterNames();
                        for (String key : keys)
                        {
                            params.put(key, uri.getQueryParameter(key));
                        }
                    }
                    String host = uri.getAuthority();
                    String path = uri.getPath();
                    try
                    {
                        jsBridgeHandler.handle(host, path, params, uri);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (url.startsWith("http://") ||
                        url.startsWith("https://") ||
                        url.startsWith("file://"))
                {
                    // Web and file URLs are loaded again in this same WebView, so links do not
                    // leave the activity.
                    webView.loadUrl(url);
                }
                else if(!shouldInterceptUrl(url))
                {
                    //其他 scheme 交给外部应用打开
                    try
                    {
                        // Any other scheme that the subclass hook does not claim opens in an
                        // outside app. NEW_TASK is set, and an exception, for example when no app
                        // handles the scheme, is only printed.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Every non-about URL that is not null is reported as handled, whichever branch
                // ran, including the bridge calls that were dropped.
                return true;
            }
            return false;
        }

        /**
         * Defers to the default WebViewClient behaviour, which cancels the load when a certificate
         * error occurs.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Sets up the WebView before any URL loads. It is called from initViews before the clients are
     * attached, and returns early if getSettings gives null.
     */
    protected void initWebSettings()
    {
        WebSettings settings = webView.getSettings();
        if (settings == null) return;
        String pNumber = "2001";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        settings.setSaveFormData(false);                       /* 禁用保存表单数据 */
        settings.setSavePassword(false);                       /* 禁用保存密码 */
        settings.setBuiltInZoomControls(true);                 /* 启用支持缩放手势 */
        settings.setJavaScriptEnabled(true);                   /* 启用 JavaScript */
        settings.setAllowContentAccess(true);                  /* 启用访问 content 内容 */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);/* 允许JS打开新窗口 */
        settings.setDomStorageEnabled(true);                   /* 启用 localStorage 和 sessionStorage */
        // 1024 * 1024 * 8 is 8388608 bytes, an 8 MiB cap for the application cache that is turned
        // on a few lines below.
        settings.setAppCacheMaxSize(1024 * 1024 * 8L);
        settings.setAllowFileAccess(false);                    /* 禁用 file 协议访问文件系统 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            settings.setAllowFileAccessFromFileURLs(false);    /* 禁止 file 协议下的 JS 访问其他文件 */
            settings.setAllowUniversalAccessFromFileURLs(false);/* 禁用 file 协议跨域访问 */
        }
        settings.setDisplayZoomControls(false);                /* 不显示缩放控件 */
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // On API 21 and up, compatibility mode lets an HTTPS page load some HTTP sub-resources
        // instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // 开启 Mixed Content 兼容模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends a fixed tag to the stock user agent, followed by pNumber, an underscore and the
        // OS release string. On release 10 the suffix ends in 2001_10, which lets the server tell
        // this client apart from others.
        settings.setUserAgentString(settings.getUserAgentString() + " NowSDK/" + pNumber + "_" + Build.VERSION.RELEASE);


        Log.e(TAG, "userAgent = " + settings.getUserAgentString());
    }

    /**
     * Subclasses return true to keep a non-web, non-bridge scheme from being sent to an outside
     * app. When true, the URL is just reported as handled.
     */
    public boolean shouldInterceptUrl(String url)
    {
        return false;
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Above API 19, Back steps through the WebView history first, and only leaves the activity
        // when there is no page to go back to.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes one cookie string for url into the shared WebView cookie store, then makes sure it is
     * saved. setLoginCookies calls this once for each cookie.
     */
    public void setCookie(Context context, String url, String cookie)
    {
        // createInstance is called before any CookieManager use, so the older sync manager exists
        // on the API levels that need it. Its sync() at the end pushes the change on those
        // versions.
        CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        // Expired cookies are dropped and cookies accepted before the write, so the new value does
        // not go in while cookies are refused.
        cookieManager.removeExpiredCookie();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        // On API 21 and up, flush saves the cookie to storage right away instead of waiting for
        // the WebView to write it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            cookieManager.flush();
        }
        syncManager.sync();
    }

    /**
     * Runs after the clients are set in initViews, and removes the named interfaces from the
     * WebView on API 11 and up so page script cannot reach them.
     */
    private void removeJavascriptInterfaces()
    {
        // 删除有可能存在漏洞的系统 Interface
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * webView is public so subclasses and the bridge callbacks can drive it. webContainer holds
     * the WebView, errorView and any fullscreen custom view.
     */
    public WebView webView;
    private FrameLayout webContainer;
    private View errorView;
    private String url;
    /**
     * titleView and backButton stay null when initTitleBar returns early, which is why setTitle
     * checks for null.
     */
    TextView titleView;
    ImageView backButton;
    private RelativeLayout titleBar;
    /**
     * Source of view ids for the title bar. With one build, titleView takes 1 and backButton takes
     * 2.
     */
    private int nextViewId = 1;
    /**
     * Filled by applyLoginData and sent to the account info fetcher.
     */
    private AccountInfo accountInfo = new AccountInfo();
    private String appId;
    private int clientType;
    /**
     * JS callback name saved by the event/addEventListener bridge call for visibilitychange. While
     * it is null or empty, no visibility events are sent.
     */
    private String visibilityCallback;
    /**
     * Last known foreground state. onStart and onStop compare it with the current state so that
     * only real changes are reported.
     */
    boolean inForeground = false;
    /**
     * Builds the layout in code: a white vertical LinearLayout holding a 49dp title bar above the
     * inflated web container. It then configures the WebView, attaches both clients and removes
     * the listed interfaces.
     */
    protected void initViews()
    {
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        setContentView(mainLayout, layoutParams);

        titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.parseColor("#f7f7f7"));
        LinearLayout.LayoutParams titlebarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(49));
        mainLayout.addView(titleBar, titlebarParams);

        // initTitleBar runs before the web container is inflated, and it reads this.url, so url
        // must already be set.
        initTitleBar();

        LayoutInflater factory = LayoutInflater.from(this);
        webContainer = (FrameLayout)factory.inflate(R.layout.ab, null);
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.addView(webContainer, layoutParams);
        webView = (WebView)webContainer.findViewById(R.id.xu);
        errorView = webContainer.findViewById(R.id.mr);

        // Settings are applied before the clients are set and before any load starts in onCreate.
        initWebSettings();

        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomChromeClient());

        removeJavascriptInterfaces();
    }

    /**
     * Builds the title bar content, or hides the whole bar in three cases: appid extra equal to
     * the literal 1004, url null, or the bit checked below set in the _wv query parameter. In the
     * first and third cases the bar is set to GONE. When url is null the bar stays visible but
     * empty.
     */
    protected void initTitleBar()
    {

        final String tempAppId = this.getIntent().getStringExtra("appid");
        if (!TextUtils.isEmpty(tempAppId) && tempAppId.equals("1004"))
        {
            titleBar.setVisibility(View.GONE);
            return;
        }

        final String urlUsedForTitleBar = this.url;
        if (urlUsedForTitleBar == null)
        {
            return;
        }

        Uri uri = Uri.parse(urlUsedForTitleBar);
        String flag = uri.getQueryParameter("_wv");

        // _wv stays 0 when it is missing or not a base-10 long. With _wv=abc the bar is built.
        // With _wv=16777216 the masked bit is set and the bar is hidden.
        long _wvInt = 0L;
        if (flag != null)
        {
            try
            {
                _wvInt = Long.parseLong(flag, 10);
            }
            catch (NumberFormatException ignore)
            {
            }
        }

        if ((_wvInt & 0x01000000L) != 0)
        {
            titleBar.setVisibility(View.GONE);
            return;
        }

        // The title starts empty and is later filled through setTitle when onReceivedTitle
        // receives a title that does not look like a URL.
        String title = "";
        RelativeLayout.LayoutParams titlelayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titlelayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView = new TextView(BaseWebActivity.this);
        titleView.setId(nextViewId++);
        titleView.setText(title);
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 19);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setIncludeFontPadding(false);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setSoundEffectsEnabled(false);
        titleBar.addView(titleView, titlelayoutParams);

        // The back button is 36dp square, centred on the bar's height, with a 15dp left margin. It
        // is converted to pixels for the current screen density.
        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(dp2px(36), dp2px(36));
        btnLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnLayoutParams.leftMargin = dp2px(15);
        backButton = new ImageView(this);
        backButton.setId(nextViewId++);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = getResources().getDrawable(R.drawable.fh);
        backButton.setImageDrawable(drawable);
        // On API 19 and below, the button closes the activity directly. Above that it goes through
        // onBackPressed, and falls back to finish if that throws. The click is then reported to
        // the event collector.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (Build.VERSION.SDK_INT <= 19)
                {
                    finish();
                }
                else
                {
                    try
                    {
                        onBackPressed();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        finish();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        backButton.setVisibility(View.VISIBLE);
        backButton.setSoundEffectsEnabled(false);
        titleBar.addView(backButton, btnLayoutParams);
    }

    /**
     * Turns dp into whole pixels, rounding to the nearest. With density 1.5, 15dp gives 22.5 + 0.5
     * = 23.0, which is 23px.
     */
    private final int dp2px(float dp)
    {
        float density = getResources().getDisplayMetrics().density;

        return (int) (density * dp + 0.5f) ;
    }

    /**
     * Reports a change to foreground to the page as state 1 through the saved callback. The stored
     * flag is updated before super.onStart, so the next onStop compares against the latest state.
     */
    @Override
    protected void onStart()
    {
        boolean nowRunningForeground = SystemUtil.isAppInForeground(this);
        Log.i(TAG, "onStart-isCurrentRunningForeground=" + inForeground + ";vsChangeCallback=" + visibilityCallback + ";newRunningForeground=" + nowRunningForeground);
        // Fires only on a false-to-true change. If the app was already in the foreground, for
        // example when returning from another of its own screens, nothing is sent.
        if(inForeground==false && nowRunningForeground == true)
        {
            //切换到前台
            Log.i(TAG, "onStart-go to Foreground~");
            if(TextUtils.isEmpty(visibilityCallback) == false)
            {
                JsCallbackResponse obj = new JsCallbackResponse(webView);
                obj.setCallback(visibilityCallback).setCode(0)
                        .put("state", 1)
                        .send();
            }

        }
        inForeground = nowRunningForeground;
        super.onStart();
    }

    /**
     * Mirrors onStart. A true-to-false change sends state 0 to the saved callback, so the page
     * hears about each change once.
     */
    @Override
    protected void onStop()
    {
        boolean nowRunningForeground = SystemUtil.isAppInForeground(this);
        Log.i(TAG, "onStop-isCurrentRunningForeground=" + inForeground +  ";newRunningForeground=" + nowRunningForeground);
        if(inForeground==true && nowRunningForeground == false)
        {
            //切换到后台
            Log.i(TAG, "onStop-go to background~");
            if(TextUtils.isEmpty(visibilityCallback) == false)
            {
                JsCallbackResponse obj = new JsCallbackResponse(webView);
                obj.setCallback(visibilityCallback).setCode(0)
                        .put("state", 0)
                        .send();
            }

        }
        inForeground = nowRunningForeground;
        super.onStop();
    }

    /**
     * Unregisters the login receiver that onCreate registered, so the broadcast cannot reach a
     * destroyed activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    /**
     * Listens for the login-ready broadcast. A non-null LoginData in the logindata extra fills
     * accountInfo, resets the retry budget and starts a new account info request for the current
     * url.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            try
            {
                LoginData loginData = (LoginData) intent.getSerializableExtra("logindata");
                if (loginData != null)
                {
                    applyLoginData(loginData);
                    retryCount = 0;
                    fetchAccountInfo(appId, clientType, url);
                }
            }
            catch (Exception e)
            {
                LogHelper.logError(TAG, "loginData empty. exception=" + e.getMessage());
            }
        }
    };

    /**
     * Runs the bridge actions chosen by host and path. Every action except closeCurrentWebView
     * returns false. shouldOverrideUrlLoading ignores the return value and reports the URL as
     * handled either way.
     */
    private JsBridgeHandler jsBridgeHandler = new JsBridgeHandler()
    {
        private void closeWebView(Map<String, String> params)
        {
            Log.i(TAG , "jsbridge-closeCurrentWebView");
            finish();
        }


        // Sends installed 1 or 0 to the page's callback. When pkgname is empty it returns without
        // calling back, so the page gets no answer.
        private void checkAppInstalled(Map<String, String> params)
        {
            String packageName = params.get("pkgname");
            String callback = params.get("callback");
            Log.i(TAG , "jsbridge-isAppInstalled--packageName="+ packageName);
            if (TextUtils.isEmpty(packageName))
            {
                Log.e(TAG , "packageName is Null");
                return;
            }
            boolean installed = PackageUtils.isPackageInstalled(BaseWebActivity.this, packageName);

            JsCallbackResponse obj = new JsCallbackResponse(webView);
            obj.setCallback(callback).setCode(0)
                    .put("installed", installed?1:0)
                    .send();

            Log.i(TAG , "jsbridge-isAppInstalled--installed=" + installed);
        }

        // Asks SystemUtil to launch the named package. An empty pkgname is logged and ignored.
        private void launchAppFromJs(Map<String, String> params)
        {
            String packageName = params.get("pkgname");
            Log.i(TAG , "jsbridge-launchApp--packageName="+ packageName);
            if (TextUtils.isEmpty(packageName))
            {
                Log.e(TAG , "packageName is Null");
                return;
            }

            SystemUtil.launchApp(BaseWebActivity.this, packageName);
        }

        // Returns the clipboard text to the page under the key data, with code 0.
        private void getClipboard(Map<String, String> params)
        {
            String callback = params.get("callback");
            String text = SystemUtil.getClipboardText(BaseWebActivity.this);

            Log.i(TAG , "jsbridge-getClipboard--text="+ text);

            JsCallbackResponse obj = new JsCallbackResponse(webView);
            obj.setCallback(callback).setCode(0)
                    .put("data", text)
                    .send();
        }

        // Passes the raw data parameter as the shareData extra to ShareActivity without parsing
        // it. Launch failures are logged.
        private void openSharePage(Map<String, String> params)
        {
            try
            {
                String json = params.get("data");
                Intent intent = new Intent(BaseWebActivity.this, ShareActivity.class);
                intent.putExtra("shareData", json);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            catch (Exception e)
            {
                LogHelper.logError(TAG, "openSharePage err = " + e);
            }
        }

        // Only target 1 does anything. It opens a new WebActivity with the url and needskey true.
        // A missing or non-numeric target makes Integer.valueOf throw, which is logged as illegal
        // target. Other numbers and an empty url do nothing.
        public void openUrl(Map<String, String> params)
        {
            String url = params.get("url");
            String targetStr = params.get("target");
            try
            {
                int target = Integer.valueOf(targetStr);
                switch (target) {
                    case 1:
                    {
                        //打开内置webview
                        if (!TextUtils.isEmpty(url))
                        {
                            Intent intent = new Intent(BaseWebActivity.this, WebActivity.class);
                            intent.putExtra("needskey", true);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
            catch (Exception err)
            {
                LogHelper.logError(TAG, "illegal target");
            }

        }

        @Override
        public boolean handle(String host, String path, Map<String, String> params, Uri uri)
        {
            // Host and path match without regard to case, so ui and UI take the same branch.
            if(host.equalsIgnoreCase("event") &&
                    path.equalsIgnoreCase("/addEventListener"))
            {
                //保存callback
                String event = params.get("name");
                String vscallback = params.get("callback");
                // Only the visibilitychange event is stored, and a later registration replaces the
                // earlier callback. Other event names are ignored.
                if (event.equalsIgnoreCase("visibilitychange") )
                {
                    visibilityCallback = vscallback;
                }
            }
            else if(host.equalsIgnoreCase("app") &&
                    path.equalsIgnoreCase("/doshare"))
            {
                //不做处理
            }

            else if (host.equalsIgnoreCase("ui") && path.equalsIgnoreCase("/closeCurrentWebView"))
            {
                // Finishes this activity, which returns to the previous screen. This is the only
                // branch that returns true.
                closeWebView(params);//回到上一层
                return true;
            }
            else if (host.equalsIgnoreCase("ui") && path.equalsIgnoreCase("/getClipboard"))
            {
                getClipboard(params);//获取剪切板的数据
            }
            else if (host.equalsIgnoreCase("ui") && path.equalsIgnoreCase("/openSharePage"))
            {
                openSharePage(params);
            }
            else if (host.equalsIgnoreCase("ui") && path.equalsIgnoreCase("/openUrl"))
            {
                openUrl(params);

            }
            else if (host.equalsIgnoreCase("misc") && path.equalsIgnoreCase("/isAppInstalled"))
            {
                checkAppInstalled(params);
            }
            else if (host.equalsIgnoreCase("misc") && path.equalsIgnoreCase("/launchApp"))
            {
                launchAppFromJs(params);
            }
            else
            {
                String json = host+path;
            }

            return false;
        }
    };

    /**
     * Name part of the app version cookie written by setLoginCookies.
     */
    private String appVersionParam = "appversion=";
    /**
     * Reads url before initViews, because initTitleBar needs it. The receiver is registered here
     * and unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        initViews();

        registerReceiver(loginReceiver, new IntentFilter("action.now.logindata.ready"));

        // The main-thread handler lets account info callbacks post cookie writes and page loads
        // back to the UI thread.
        mainHandler = new Handler(this.getMainLooper());

        LogHelper.logError(TAG, "onCreate url =" + url);
        // The first load of url waits until the cookie helper reports cookies ready, so the first
        // request already carries them.
        CookieHelper.fetchCookies(this.getApplicationContext(), new NowCookieEvent(){
            @Override
            public void onCookieReady(Bundle bundle) {
                webView.loadUrl(url);
            }
        });
    }


    /**
     * Copies login fields into accountInfo. The login type enum is mapped to integer codes, and a
     * type not listed leaves login_type unchanged.
     */
    private void applyLoginData(LoginData loginData)
    {
        accountInfo.login_appid = loginData.getLoginAppid();
        LoginType loginType = loginData.getLoginType();
        if (loginType == LoginType.CUSTOM)
        {
            accountInfo.login_type = 4;
        }
        else if (loginType == LoginType.WTLOGIN)
        {
            accountInfo.login_type = 2;
        }
        else if (loginType == LoginType.WXBind)
        {
            accountInfo.login_type = 9;
        }
        else if (loginType == LoginType.QQConnect)
        {
            accountInfo.login_type = 8;
        }
        accountInfo.authappid = loginData.getAuthAppId();
        accountInfo.skey = loginData.getSkey();
        accountInfo.user_id = loginData.getUserId();
        // The key bytes become a String using the platform default charset.
        accountInfo.token = new String(loginData.getKey());
    }

    /**
     * Counts retries for the current request chain. It is reset to 0 by a new login and by a tap
     * on the error view. maxRetryCount 3 allows up to four attempts in all.
     */
    private volatile int retryCount = 0;
    private final int maxRetryCount = 3;
    /**
     * 请求账号信息，成功后写入登录 Cookie 并加载页面，失败时重试或显示错误页
     */
    private void fetchAccountInfo(final String appId, final int clientType, final String callbackUrl)
    {
        //开始请求AccountInfo
        errorView.setVisibility(View.GONE);
        // The error view is hidden first, so a retry started from it clears the message while the
        // request runs.
        AccountInfoFetcher.getInstance().requestAccountInfo(clientType, accountInfo, new AccountInfoFetcher.AccountInfoCallback()
        {
            @Override
            public void onAccountInfoRecv(JSONObject info)
            {
                // Needs tiny_id, a2 and uid in the reply. If any of them is missing, a
                // JSONException ends the callback with no cookies, no load and no retry.
                final NowLoginInfo nowLoginInfo = new NowLoginInfo();
                try
                {
                    long tinyid = info.getLong("tiny_id");
                    String a2 = info.getString("a2");
                    long uid = info.getLong("uid");

                    nowLoginInfo.ilive_a2 = a2;
                    nowLoginInfo.ilive_tinyid = String.valueOf(tinyid);
                    // The appId parameter is written with String.valueOf, so a null appId becomes
                    // the text null.
                    nowLoginInfo.appid = String.valueOf(appId);
                    nowLoginInfo.__client_type = String.valueOf(BaseWebActivity.this.clientType);
                    nowLoginInfo.ilive_uin = uid;

                    XLog.i(TAG, "onAccountInfoRecv--uid=" + uid + ";uin_for_qq=" + accountInfo.user_id);
                    XLog.i(TAG, "tinyid=" + nowLoginInfo.ilive_tinyid);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    return;
                }

                // Cookie writes and the page load are posted to the main looper, whatever thread
                // the fetcher uses for its callback. The cookies are set before loadUrl so the
                // reloaded page sees them.
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        setLoginCookies(nowLoginInfo);
                        webView.loadUrl(callbackUrl);
                    }
                });
            }

            @Override
            public void onError(final int errorType) {
                XLog.i(TAG, "errorType is: " + errorType);

                    // Retries pass the activity fields appId and clientType, not this call's
                    // parameters, and keep the same callbackUrl. Trace: errors with retryCount at
                    // 0, 1 and 2 each start a retry. The fourth error, with the count at 3, shows
                    // the error view.
                    if (retryCount < maxRetryCount) {
                        Log.i(TAG, "retryCount is: " + retryCount);
                        retryCount++;
                        fetchAccountInfo(BaseWebActivity.this.appId, BaseWebActivity.this.clientType, callbackUrl);
                    } else {
                        // When retries run out, the message is chosen on the main thread:
                        // errorType 2 shows the login prompt, and any other type shows the network
                        // message. Tapping the view resets the count and starts a fresh chain.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                TextView err = (TextView) errorView.findViewById(R.id.g_);
                                if (errorType == 2) {
                                    err.setText("请登录");
                                } else {
                                    err.setText("网络异常，请点击刷新");
                                }

                                errorView.setVisibility(View.VISIBLE);
                                errorView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        retryCount = 0;
                                        fetchAccountInfo(BaseWebActivity.this.appId, BaseWebActivity.this.clientType, callbackUrl);
                                        EventCollector.getInstance().onViewClicked(v);
                                    }
                                });

                                //通知登录态失效
                                if (errorType == 2) {
                                    // For errorType 2 only, a broadcast limited to this app's
                                    // package reports that the login is no longer valid.
                                    Intent intent = new Intent("action.now.logindata.invalid");
                                    intent.setPackage(getPackageName());
                                    sendBroadcast(intent);
                                }
                            }
                        });

                    }
            }
        });
    }

    private Handler mainHandler;

    /**
     * Shows the page title in the custom title bar. When that bar was not built, titleView is null
     * and the title is dropped.
     */
    @Override
    public void setTitle(CharSequence text)
    {
        if (titleView != null)
        {
            titleView.setText(text);
        }
    }
    /**
     * All cookies are cleared first, so only this login's values remain. The same set is then
     * written for the production host and the staging host, each with the shared parent domain and
     * path /.
     */
    private void setLoginCookies(NowLoginInfo nowLoginInfo)
    {
        if (nowLoginInfo == null)
        {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        setCookie(getApplicationContext(), "https://web.live.example", "ilive_uin=" + String.valueOf(nowLoginInfo.ilive_uin) + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://web.live.example", "__client_type=" + nowLoginInfo.__client_type + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://web.live.example", "ilive_a2=" + nowLoginInfo.ilive_a2 + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://web.live.example", "ilive_tinyid=" + nowLoginInfo.ilive_tinyid + ";Domain=live.example;Path=/;");
        // The app version cookie is only written when the global init data exists, so a page may
        // get four cookies per host instead of five.
        if (Global.sInitData != null)
        {
            setCookie(getApplicationContext(), "https://web.live.example", appVersionParam + Global.sInitData.mSourceVersion + ";Domain=live.example;Path=/;");
        }

        setCookie(getApplicationContext(), "https://staging.web.live.example", "ilive_uin=" + String.valueOf(nowLoginInfo.ilive_uin) + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://staging.web.live.example", "__client_type=" + nowLoginInfo.__client_type + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://staging.web.live.example", "ilive_a2=" + nowLoginInfo.ilive_a2 + ";Domain=live.example;Path=/;");
        setCookie(getApplicationContext(), "https://staging.web.live.example", "ilive_tinyid=" + nowLoginInfo.ilive_tinyid + ";Domain=live.example;Path=/;");
        if (Global.sInitData != null)
        {
            setCookie(getApplicationContext(), "https://staging.web.live.example", appVersionParam + Global.sInitData.mSourceVersion + ";Domain=live.example;Path=/;");
        }
        Log.e(TAG, "clienttype1=" + nowLoginInfo.__client_type);

    }
}
