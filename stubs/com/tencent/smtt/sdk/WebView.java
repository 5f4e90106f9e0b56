// Plain stand-in for the X5 (TBS) web engine SDK: with no X5 core here, it hands on to android.webkit.
// The view is a frame holding a platform web view; calls and callbacks are handed across.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/**
 * A frame layout holding one platform web view that fills it. Loading, navigation, history and
 * settings calls go straight to that inner view. Clients set here are wrapped in bridge classes
 * that turn platform callbacks and their arguments into the SDK's types. The stub never reports an
 * X5 core: isX5Core is false, the core and SDK versions are 0 and there is no X5 extension,
 * whereas the real SDK reports its own nonzero SDK version.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView mWebView;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private WebSettings mSettings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new android.webkit.WebView(context);
        addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** What was hit by the last long press. */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = android.webkit.WebView.HitTestResult.UNKNOWN_TYPE;
        public static final int PHONE_TYPE = android.webkit.WebView.HitTestResult.PHONE_TYPE;
        public static final int GEO_TYPE = android.webkit.WebView.HitTestResult.GEO_TYPE;
        public static final int EMAIL_TYPE = android.webkit.WebView.HitTestResult.EMAIL_TYPE;
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        public static final int EDIT_TEXT_TYPE = android.webkit.WebView.HitTestResult.EDIT_TEXT_TYPE;

        private final int mType;
        private final String mExtra;

        HitTestResult(int type, String extra) {
            mType = type;
            mExtra = extra;
        }

        public HitTestResult(android.webkit.WebView.HitTestResult result) {
            this(result == null ? UNKNOWN_TYPE : result.getType(), result == null ? null : result.getExtra());
        }

        public int getType() {
            return mType;
        }

        public String getExtra() {
            return mExtra;
        }
    }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = mWebView.getHitTestResult();
        return result == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null)
                : new HitTestResult(result.getType(), result.getExtra());
    }

    public boolean super_onTouchEvent(android.view.MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void flingScroll(int vx, int vy) {
        mWebView.flingScroll(vx, vy);
    }

    public boolean zoomIn() {
        return mWebView.zoomIn();
    }

    public boolean zoomOut() {
        return mWebView.zoomOut();
    }

    @SuppressWarnings("deprecation")
    public boolean canZoomIn() {
        return mWebView.canZoomIn();
    }

    @SuppressWarnings("deprecation")
    public boolean canZoomOut() {
        return mWebView.canZoomOut();
    }

    public boolean pageUp(boolean top) {
        return mWebView.pageUp(top);
    }

    public boolean pageDown(boolean bottom) {
        return mWebView.pageDown(bottom);
    }

    /** The platform view lays the page out at its own width. */
    public int getContentWidth() {
        // This gives the inner view's width, not the width of the laid-out page as the real method
        // does, so a page wider than the view still reports only the view's width.
        return mWebView.getWidth();
    }

    /** The platform web view frees its own memory; there is nothing to ask for. */
    public void freeMemory() {
    }

    public void findNext(boolean forward) {
        mWebView.findNext(forward);
    }

    public void findAllAsync(String find) {
        mWebView.findAllAsync(find);
    }

    @SuppressWarnings("deprecation")
    public int findAll(String find) {
        return mWebView.findAll(find);
    }

    /** Shows a blank page, as clearView did. */
    public void clearView() {
        // This is a navigation, not a redraw. getUrl becomes about:blank, and a set WebViewClient
        // gets its page-started and page-finished callbacks for it.
        mWebView.loadUrl("about:blank");
    }

    public void clearSslPreferences() {
        mWebView.clearSslPreferences();
    }

    public void clearFormData() {
        mWebView.clearFormData();
    }

    @SuppressWarnings("deprecation")
    public android.graphics.Picture capturePicture() {
        return mWebView.capturePicture();
    }

    /** The platform web view doing the work. */
    public android.webkit.WebView getSystemWebView() {
        return mWebView;
    }

    public View getView() {
        return mWebView;
    }

    /** There is no X5 core, so no X5 extension. */
    public com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public static int getTbsCoreVersion(Context context) {
        return 0;
    }

    public static int getTbsSDKVersion(Context context) {
        return 0;
    }

    /** No X5 core runs, so it has no crash details to add. */
    public static String getCrashExtraMessage(Context context) {
        return "";
    }

    private com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension mClientExtension;
    private WebViewCallbackClient mCallbackClient;

    /** Kept for an X5 core, which alone calls it back. */
    public void setWebViewClientExtension(
            com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension extension) {
        mClientExtension = extension;
    }

    /** Kept for an X5 core, which alone calls it back. */
    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        mCallbackClient = client;
    }

    public boolean super_onInterceptTouchEvent(android.view.MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public boolean super_dispatchTouchEvent(android.view.MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public void super_computeScroll() {
        super.computeScroll();
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                      int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                      boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public void super_onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean isX5Core() {
        return false;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public synchronized WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mWebView.getSettings());
        }
        return mSettings;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        mWebView.loadUrl(url, headers);
    }

    public void loadData(String data, String mimeType, String encoding) {
        mWebView.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void postUrl(String url, byte[] postData) {
        mWebView.postUrl(url, postData);
    }

    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
        mWebView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        mWebView.removeJavascriptInterface(name);
    }

    public void reload() {
        mWebView.reload();
    }

    public void stopLoading() {
        mWebView.stopLoading();
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public boolean canGoForward() {
        return mWebView.canGoForward();
    }

    public void goForward() {
        mWebView.goForward();
    }

    public boolean canGoBackOrForward(int steps) {
        return mWebView.canGoBackOrForward(steps);
    }

    public void goBackOrForward(int steps) {
        mWebView.goBackOrForward(steps);
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(mWebView.copyBackForwardList());
    }

    public String getUrl() {
        return mWebView.getUrl();
    }

    public String getOriginalUrl() {
        return mWebView.getOriginalUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    public int getProgress() {
        return mWebView.getProgress();
    }

    public int getContentHeight() {
        return mWebView.getContentHeight();
    }

    @SuppressWarnings("deprecation")
    public float getScale() {
        return mWebView.getScale();
    }

    public int getWebScrollX() {
        return mWebView.getScrollX();
    }

    public int getWebScrollY() {
        return mWebView.getScrollY();
    }

    public void clearHistory() {
        mWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mWebView.clearCache(includeDiskFiles);
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void pauseTimers() {
        mWebView.pauseTimers();
    }

    public void resumeTimers() {
        mWebView.resumeTimers();
    }

    public void destroy() {
        removeView(mWebView);
        mWebView.destroy();
    }

    public void setDownloadListener(final DownloadListener listener) {
        mWebView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public WebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        mWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new ClientBridge(client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
        mWebView.setWebChromeClient(client == null ? null : new ChromeBridge(client));
    }

    private static WebResourceRequest wrap(final android.webkit.WebResourceRequest request) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }

            @Override
            public boolean isRedirect() {
                return request.isRedirect();
            }

            @Override
            public boolean hasGesture() {
                return request.hasGesture();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }
        };
    }

    private static android.webkit.WebResourceResponse unwrap(WebResourceResponse response) {
        if (response == null) {
            return null;
        }
        android.webkit.WebResourceResponse result = new android.webkit.WebResourceResponse(
                response.getMimeType(), response.getEncoding(), response.getData());
        // A status code is kept only when it comes with a non-empty reason phrase, because the
        // platform setter rejects an empty phrase. Without one, the page gets the platform's
        // default status instead of the one the client chose.
        if (response.getReasonPhrase() != null && response.getReasonPhrase().length() > 0) {
            result.setStatusCodeAndReasonPhrase(response.getStatusCode(), response.getReasonPhrase());
        }
        if (response.getResponseHeaders() != null) {
            result.setResponseHeaders(response.getResponseHeaders());
        }
        return result;
    }

    private static WebResourceResponse wrap(android.webkit.WebResourceResponse response) {
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(),
                response.getStatusCode(), response.getReasonPhrase(), response.getResponseHeaders(),
                response.getData());
    }

    private static JsPromptResult wrap(final android.webkit.JsResult result) {
        return new JsPromptResult() {
            @Override
            public void confirm(String value) {
                if (result instanceof android.webkit.JsPromptResult) {
                    ((android.webkit.JsPromptResult) result).confirm(value);
                } else {
                    result.confirm();
                }
            }

            @Override
            public void cancel() {
                result.cancel();
            }

            @Override
            public void confirm() {
                result.confirm();
            }
        };
    }

    /** Hands the platform client's callbacks to the X5-style client. */
    private class ClientBridge extends android.webkit.WebViewClient {
        /**
         * Only the callbacks overridden in this bridge reach the SDK client. Others, such as
         * doUpdateVisitedHistory, onReceivedHttpAuthRequest and the request-based onReceivedError,
         * keep the platform's default handling, so the SDK client's overrides of them are not
         * called.
         */
        private final WebViewClient mClient;

        ClientBridge(WebViewClient client) {
            mClient = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return mClient.shouldOverrideUrlLoading(WebView.this, wrap(request));
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            mClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) {
            mClient.onLoadResource(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view,
                                                                         android.webkit.WebResourceRequest request) {
            return unwrap(mClient.shouldInterceptRequest(WebView.this, wrap(request)));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            mClient.onReceivedHttpError(WebView.this, wrap(request), wrap(errorResponse));
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       final android.net.http.SslError error) {
            mClient.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SslError() {
                @Override
                public int getPrimaryError() {
                    return error.getPrimaryError();
                }

                @Override
                public String getUrl() {
                    return error.getUrl();
                }

                @Override
                public SslCertificate getCertificate() {
                    return error.getCertificate();
                }

                @Override
                public boolean hasError(int e) {
                    return error.hasError(e);
                }
            });
        }

        @Override
        public boolean onRenderProcessGone(android.webkit.WebView view, final android.webkit.RenderProcessGoneDetail detail) {
            return mClient.onRenderProcessGone(WebView.this, new WebViewClient.RenderProcessGoneDetail() {
                @Override
                public boolean didCrash() {
                    return detail.didCrash();
                }

                @Override
                public int rendererPriorityAtExit() {
                    return detail.rendererPriorityAtExit();
                }
            });
        }
    }

    /** Hands the platform chrome client's callbacks to the X5-style client. */
    private class ChromeBridge extends android.webkit.WebChromeClient {
        /**
         * Callbacks not overridden in this bridge, such as onConsoleMessage, onCreateWindow and
         * onCloseWindow, get the platform defaults, so the SDK client's versions of them are not
         * reached.
         */
        private final WebChromeClient mClient;

        ChromeBridge(WebChromeClient client) {
            mClient = client;
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            mClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            mClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mClient.onJsAlert(WebView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return mClient.onJsConfirm(WebView.this, url, message, wrap(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return mClient.onJsPrompt(WebView.this, url, message, defaultValue, wrap(result));
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            mClient.onShowCustomView(view, new IX5WebChromeClient.CustomViewCallback() {
                @Override
                public void onCustomViewHidden() {
                    callback.onCustomViewHidden();
                }
            });
        }

        @Override
        public void onHideCustomView() {
            mClient.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         final android.webkit.WebChromeClient.FileChooserParams params) {
            return mClient.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            }, new WebChromeClient.FileChooserParams() {
                @Override
                public int getMode() {
                    return params.getMode();
                }

                @Override
                public String[] getAcceptTypes() {
                    return params.getAcceptTypes();
                }

                @Override
                public boolean isCaptureEnabled() {
                    return params.isCaptureEnabled();
                }

                @Override
                public CharSequence getTitle() {
                    return params.getTitle();
                }

                @Override
                public String getFilenameHint() {
                    return params.getFilenameHint();
                }

                @Override
                public android.content.Intent createIntent() {
                    return params.createIntent();
                }
            });
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       final android.webkit.GeolocationPermissions.Callback callback) {
            mClient.onGeolocationPermissionsShowPrompt(origin, new GeolocationPermissionsCallback() {
                @Override
                public void invoke(String o, boolean allow, boolean retain) {
                    if (retain) {
                        if (allow) {
                            GeolocationPermissions.getInstance().allow(o);
                        } else {
                            GeolocationPermissions.getInstance().clear(o);
                        }
                    }
                    callback.invoke(o, allow, retain);
                }
            });
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            mClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return mClient.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mClient.getVideoLoadingProgressView();
        }
    }
}
