/*
 * A WebView that is configured once in its constructor and then reports events through two inner
 * clients. Downloads and URL navigation go to the JsBridgeCallback given to
 * setWebViewEvenDispatcher. JavaScript confirm messages go to the JsBridge built here, whose
 * result callback loads a URL back into this same view. ViewClient keeps startUrl and currentUrl
 * up to date as pages start. A render-process crash is routed through the static
 * handleRenderProcessGone.
 */
package talvarix.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class JsWebView extends DtWebView {
    public Context context;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public JsBridgeCallback eventDispatcher;
    public JsBridge jsBridge;
    /**
     * Set on the first onPageStarted while it is still empty; later pages leave it unchanged.
     */
    public String startUrl = null;
    /**
     * Updated on every page start and on every download start, so it tracks the last URL the view
     * reported.
     */
    public String currentUrl = null;
    /**
     * Field initializers run before the constructor body, so this is already true when the zoom
     * check reads it.
     */
    public boolean isOpenZoom = true;

    public String getCurrentUrl() {
        return this.currentUrl;
    }

    /**
     * The dispatcher is read at each event rather than captured, so it can be set or replaced
     * after construction.
     */
    public void setWebViewEvenDispatcher(JsBridgeCallback eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public JsWebView(Context context) {
        super(context, null);
        this.context = context;
        // Every setup step sits in one try that swallows any Throwable, so a failure part-way
        // leaves only the earlier steps applied.
        try {
            this.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String remoteUrl, String agent, String cont, String mine_type, long len) {
                    // The third argument is the content disposition; it is forwarded to the
                    // dispatcher along with the download URL.
                    JsWebView.this.currentUrl = JsWebView.this.getUrl();
                    if (eventDispatcher != null) {
                        eventDispatcher.onMessage(remoteUrl, cont);
                    }
                }
            });
            this.setWebViewClient(new ViewClient());
            this.setWebChromeClient(new ChromeClient());
            this.getSettings().setJavaScriptEnabled(true);
            this.getSettings().setDatabaseEnabled(true);
            this.getSettings().setDomStorageEnabled(true);
            this.getSettings().setUseWideViewPort(true);
            this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            String webViewUa = this.getSettings().getUserAgentString();
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(SdkEnv.getAppContext().getPackageManager(), this.context.getPackageName(), 0);
            // Appends the package name and versionCode to the default agent, for example a default
            // string followed by " com.example.app/42" for versionCode 42.
            this.getSettings().setUserAgentString(webViewUa + " " + this.context.getPackageName() + "/" + info.versionCode);
            String name = RomChecker.getRomName();
            if (name != null) {
                String lowerName = name.toLowerCase();
                // Zoom is turned on only when a ROM name is known and its lowercased form does not
                // start with "oms"; with no ROM name the defaults stay.
                if (!lowerName.startsWith("oms") && this.isOpenZoom) {
                    this.getSettings().setSupportZoom(true);
                    this.getSettings().setBuiltInZoomControls(true);
                }
            }
            // When the bridge reports a URL, the hook is started and notified before the URL is
            // loaded into this same view.
            this.jsBridge = new JsBridge(this.context, new JsBridge2.Callback() {
                @Override
                public void onResult(String url) {
                    WebViewHooker.startWebViewHook(JsWebView.this);
                    WebViewHooker.onLoadUrl(JsWebView.this, url);
                    JsWebView.this.loadUrl(url);
                }
            });
            // Geolocation data is stored in the app's private "database" directory, although
            // onGeolocationPermissionsShowPrompt denies every origin.
            String databasePath = SdkEnv.getAppContext().getDir("database", Context.MODE_PRIVATE).getPath();
            this.getSettings().setGeolocationEnabled(true);
            this.getSettings().setGeolocationDatabasePath(databasePath);
            // Mixed-content mode and third-party cookies exist only from API 21, hence the version
            // checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }
            // Removes any objects registered under these three names so page scripts can no longer
            // reach them; the method exists from API 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.removeJavascriptInterface("searchBoxJavaBridge_");
                this.removeJavascriptInterface("accessibility");
                this.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Throwable ignored) {
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            JsInjector.getInstance().onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String newTitle) {
            super.onReceivedTitle(view, newTitle);
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            super.onShowCustomView(view, requestedOrientation, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            // Posting to the main-looper handler shows the toast on the UI thread, whichever
            // thread runs this callback.
            JsWebView.this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SdkEnv.getAppContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
            // The default WebChromeClient returns false here, so the WebView still shows its own
            // alert dialog after the toast.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // When the message is non-empty and the bridge handles it, the dialog is confirmed at
            // once and true suppresses the UI. Anything else falls to the default handling, which
            // returns false, so the WebView shows its confirm dialog.
            if (!TextUtils.isEmpty(message) && JsWebView.this.jsBridge != null) {
                boolean handled = JsWebView.this.jsBridge.handleJsConfirm(url, message);
                if (handled) {
                    if (result != null) {
                        result.confirm();
                    }
                    return true;
                }
            }
            if (super.onJsConfirm(view, url, message, result)) {
                return true;
            }
            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Answers every origin with deny and no retention, before the superclass call.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public final class ViewClient extends WebViewClient {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Exceptions from the superclass are dropped so this callback never propagates an
            // error.
            try {
                super.onPageFinished(view, url);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            JsInjector.getInstance().onPageStarted(view);
            super.onPageStarted(view, url, favicon);
            // Example: loading A and then B leaves startUrl at A and currentUrl at B.
            if (TextUtils.isEmpty(JsWebView.this.startUrl)) {
                JsWebView.this.startUrl = url;
            }
            JsWebView.this.currentUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // True means the dispatcher took the URL and the view does not load it; with no
            // dispatcher, false lets the view load it itself.
            if (eventDispatcher != null) {
                return eventDispatcher.handleUrl(view, url);
            }
            return false;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Goes through handleRenderProcessGone, which runs the superclass handler via
            // onRenderGone and then returns true regardless of that handler's result.
            return handleRenderProcessGone(this, view, detail);
        }

        /**
         * Exposes WebViewClient's own onRenderProcessGone so the static handler, which cannot use
         * super, can still call it.
         */
        public boolean onRenderGone(WebView view, RenderProcessGoneDetail detail) {
            return super.onRenderProcessGone(view, detail);
        }
    }

    // Always reports the render process crash as handled so the app is not killed
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.SafeWebViewClient")
    @HookClass(scope = Scope.LEAF, value = "android.webkit.WebViewClient")
    @HookImpl(mayCreateSuper = true, value = "onRenderProcessGone")
    public static boolean handleRenderProcessGone(ViewClient client, WebView view, RenderProcessGoneDetail detail) {
        client.onRenderGone(view, detail);
        return true;
    }

    /**
     * The byte is ignored; this overload only delegates to the one-argument constructor.
     */
    public JsWebView(Context context, byte b) {
        this(context);
    }
}
