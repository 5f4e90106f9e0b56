/*
 * Wraps CustomWebView so that settings reach both the container and the inner view returned by
 * getWebView, which is cached once at construction. Construction strips three JavaScript interface
 * names and, when the inner view is an X5 WebView, asks its extension to force same-layer video.
 * Scroll-bar, background, layer and scroll-container setters and touch events go to the inner view
 * first and then to this container. loadUrl adds a Referer header holding the current URL unless
 * the URL is judged to be JavaScript. Over-scroll calls go to an optional handler after the
 * superclass has handled them.
 */
package com.tencent.qqlive.qadcore.qadwrapper.appwebview;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcore.utility.AdWebViewHelper;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class QADAppWebView extends CustomWebView {
    private static final String TAG = "AppWebView";

    /**
     * On these two OS versions the Referer header key gets a trailing space in loadUrl.
     */
    private static final String SPECIAL_VERSION_443 = "4.4.3";
    private static final String SPECIAL_VERSION_444 = "4.4.4";

    /**
     * Assigned only in the constructor. It may be an X5 WebView, an android.webkit.WebView or
     * another View, so every use checks for null and type.
     */
    private View realWebView;
    /**
     * Null until setOverScrollHandler is called; overScrollBy skips the callback while it is null.
     */
    private OverScrollHandler overScrollHandler;

    public QADAppWebView(Context context) {
        // Uses mode 1, the same mode QADAppWebViewWrapperImpl passes.
        this(context, 1);
    }

    public QADAppWebView(Context context, int mode) {
        super(context, mode);
        // 移除 js 接口
        removeJavascriptInterface();
        realWebView = getWebView();
        // This must follow the assignment above, because setupX5WebView reads realWebView and
        // would configure nothing if it were still null.
        setupX5WebView();
    }

    private void removeJavascriptInterface() {
        // The removals run only on API 11 and above; on older versions the three names stay
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }
    }

    private void setupX5WebView() {
        if (this.realWebView instanceof WebView) {
            // 设置视频同层标志
            Bundle bundle = new Bundle();
            bundle.putBoolean("forceSameLayer", true);
            IX5WebViewExtension x5WebViewExtension = ((WebView) this.realWebView).getX5WebViewExtension();
            if (x5WebViewExtension != null) {
                // If the extension is null, the video flag is silently not set and nothing is
                // logged.
                x5WebViewExtension.invokeMiscMethod("setVideoParams", bundle);
                QAdLog.d(TAG, "setupX5WebView -> invokeMiscMethod: setVideoParams");
            }
        }
    }

    /**
     * Returns the back-forward list of whichever engine backs the inner view, typed as Object. The
     * result is null when the inner view is null or of neither WebView type.
     */
    public Object copyBackForwardList() {
        if (this.realWebView != null) {
            if (this.realWebView instanceof WebView) {
                return ((WebView) this.realWebView).copyBackForwardList();
            } else if (this.realWebView instanceof android.webkit.WebView) {
                return ((android.webkit.WebView) this.realWebView).copyBackForwardList();
            }
        }
        return null;
    }

    @Override
    public void loadUrl(String url) {
        // JavaScript URLs go straight to super with no headers. Every other URL is reloaded with a
        // header map.
        if (AdWebViewHelper.isJavascipt(url)) {
            super.loadUrl(url);
        } else {
            Map<String, String> maps = new HashMap<String, String>();
            // Any OS version other than 4.4.3 or 4.4.4 gets the plain "Referer" key.
            if (SPECIAL_VERSION_443.equals(QAdBuildInfoUtil.getOsVersion()) || SPECIAL_VERSION_444.equals(QAdBuildInfoUtil.getOsVersion())) {
                maps.put("Referer ", getUrl());
            } else {
                maps.put("Referer", getUrl());
            }

            // This calls the two-argument overload, not this method, so there is no recursion.
            this.loadUrl(url, maps);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The inner view receives the event first, through super_onTouchEvent for X5 and
        // onTouchEvent otherwise. Its result is ignored; the container's own result is returned.
        if (this.realWebView != null) {
            if (this.realWebView instanceof WebView) {
                ((WebView) this.realWebView).super_onTouchEvent(ev);
            } else {
                this.realWebView.onTouchEvent(ev);
            }
            QAdLog.d(TAG, "onTouchEvent: " + ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The superclass result is returned unchanged, and the handler is only notified, so it
        // cannot alter the over-scroll outcome.
        boolean overScrolled = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (null != this.overScrollHandler) {
            this.overScrollHandler.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return overScrolled;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Like the other setters here, this applies the value to the inner view and then to the
        // container, so the value takes effect on both.
        if (this.realWebView != null) {
            this.realWebView.setBackgroundColor(backgroundColor);
            QAdLog.d(TAG, "setBackgroundColor: " + backgroundColor);
        }
        super.setBackgroundColor(backgroundColor);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        if (this.realWebView != null) {
            this.realWebView.setHorizontalScrollBarEnabled(enabled);
            QAdLog.d(TAG, "setHorizontalScrollBarEnabled: " + enabled);
        }
        super.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        if (this.realWebView != null) {
            this.realWebView.setLayerType(layerType, paint);
            QAdLog.d(TAG, "setLayerType: " + layerType);
        }
        super.setLayerType(layerType, paint);
    }

    public void setOverScrollHandler(OverScrollHandler handler) {
        // This replaces any earlier handler, and passing null stops the notifications.
        this.overScrollHandler = handler;
    }

    @Override
    public void setScrollContainer(boolean isScrollContainer) {
        if (this.realWebView != null) {
            this.realWebView.setScrollContainer(isScrollContainer);
            QAdLog.d(TAG, "setScrollContainer: " + isScrollContainer);
        }
        super.setScrollContainer(isScrollContainer);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        if (this.realWebView != null) {
            this.realWebView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
            QAdLog.d(TAG, "setVerticalScrollBarEnabled: " + verticalScrollBarEnabled);
        }
        super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
    }

    /**
     * This callback receives the same arguments as View.overScrollBy after the superclass has
     * processed them.
     */
    public interface OverScrollHandler {
        void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

}
