/*
 * A WebView for ad pages that removes three named JavaScript interfaces, applies page settings and
 * routes every one-argument loadUrl call through WebViewHooker. The constructors with an
 * AttributeSet remove the interfaces only; the (Context, boolean) constructor also applies the
 * page settings, and the single-argument constructor does neither. loadUrl sends URLs that
 * AdWebViewHelper.isJavascipt accepts to the parent loadUrl with no headers. All other URLs go out
 * with a Referer header holding the current page URL. Touch events stop ancestor views from
 * intercepting a gesture, and overscroll is passed on to an optional OverScrollHandler.
 */
package com.tencent.qqlive.qadcore.qadwrapper.adwebview.adapter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtWebView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.HashMap;
import java.util.Map;

public class QADAdWebView extends DtWebView {
    private static final String TAG = "AdWebView";
    /**
     * Optional listener for overscroll. While it is null, overScrollBy only runs the parent logic.
     */
    private OverScrollHandler overScrollHandler;
    /**
     * Both version strings are compared with QAdBuildInfoUtil.getOsVersion() in loadUrl to choose
     * the spelling of the Referer header key.
     */
    private static final String SPECIAL_VERSION_443 = "4.4.3";
    private static final String SPECIAL_VERSION_444 = "4.4.4";

    public QADAdWebView(Context context) {
        super(context);
    }

    /**
     * Unlike the other constructors, this one also sets up the page: wide viewport always,
     * overview mode only when isShowReadModeEntrance is true, media autoplay, mixed-content
     * blocking and geolocation.
     */
    public QADAdWebView(Context context, boolean isShowReadModeEntrance) {
        super(context);
        removeJavascriptInterface();
        getSettings().setUseWideViewPort(true);

        if (isShowReadModeEntrance) {
            getSettings().setLoadWithOverviewMode(true);
        }
        // Media may start playing without a user gesture, for example a video ad autoplaying. The
        // call is guarded to API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page will not load HTTP subresources.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        getSettings().setGeolocationEnabled(true);
    }

    public QADAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeJavascriptInterface();
    }

    public QADAdWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        removeJavascriptInterface();
    }

    @SuppressLint("NewApi")
    public QADAdWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        removeJavascriptInterface();
    }

    /**
     * Called by the constructors except the single-argument one. Removing a name that was never
     * registered has no effect, so the call is harmless on any page. It is skipped below API 11.
     */
    private void removeJavascriptInterface() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    @Override
    public void loadUrl(String url) {
        // These URLs bypass the header map and go through superLoadUrl, so they do not re-enter
        // this override.
        if (AdWebViewHelper.isJavascipt(url)) {
            invokeSpecialLoadUrl(this, url);
        } else {
            // getUrl() is read at call time, so the Referer is the page being navigated away from.
            // It can be null if nothing has loaded yet.
            Map<String, String> referrers = new HashMap<>();
            //添加referer头标
            if (SPECIAL_VERSION_443.equals(QAdBuildInfoUtil.getOsVersion())
                    || SPECIAL_VERSION_444.equals(QAdBuildInfoUtil.getOsVersion())) {
                //特殊适配4.4.3和4.4.4系统
                referrers.put("Referer ", getUrl());
            } else {
                // Every other OS version gets the standard key. On 4.4.3 and 4.4.4 the key above
                // carries a trailing space.
                referrers.put("Referer", getUrl());
            }
            // This ends in the two-argument loadUrl, which this class does not override, so there
            // is no recursion back into this method.
            invokeVirtualLoadUrl(this, url, referrers);
        }
    }

    /**
     * Runs WebViewHooker.startWebViewHook and onLoadUrl before delegating to loadUrl(url,
     * headers), in that order.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    @HookCaller("loadUrl")
    public static void invokeVirtualLoadUrl(QADAdWebView webView, String url, Map headers) {
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        webView.loadUrl(url, headers);
    }

    /**
     * webView must be a QADAdWebView, or the cast below throws ClassCastException. The load goes
     * through superLoadUrl so the overridden loadUrl above is not called again.
     */
    @HookClass(scope = Scope.ALL_SELF, value = "android.webkit.WebView")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.webview.WebViewHooker")
    @HookCaller("loadUrl")
    public static void invokeSpecialLoadUrl(WebView webView, String url) {
        WebViewHooker.startWebViewHook(webView);
        WebViewHooker.onLoadUrl(webView, url);
        ((QADAdWebView) webView).superLoadUrl(url);
    }

    // Goes straight to the parent implementation, bypassing this class's loadUrl override
    private void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Ancestors are told not to intercept on the press, so a scrolling parent cannot take over
        // a drag inside the page. The flag is released on release or cancel.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false);
        }

        // Any exception from the parent handler is swallowed, and the event is reported as not
        // consumed.
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The parent result is computed first and is the value returned. The handler gets the same
        // arguments afterwards, and nothing it does changes the return value.
        boolean overScroll = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY,
                isTouchEvent);
        if (null != overScrollHandler) {
            overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return overScroll;
    }

    /**
     * Passing null detaches the listener.
     */
    public void setOverScrollHandler(OverScrollHandler handler) {
        overScrollHandler = handler;
    }

    /**
     * Receives the same arguments as View.overScrollBy after the view has handled them.
     */
    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                          int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }
}
