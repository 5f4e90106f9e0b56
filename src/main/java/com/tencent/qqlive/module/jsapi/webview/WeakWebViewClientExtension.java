/*
 * Bridges X5 engine callbacks back to an ObservableWebView without holding it strongly. The inner
 * WebViewCallbackClient forwards touch and scroll callbacks to the owner's handle and dispatch
 * methods. The extension's own touch and scroll overrides delegate to that client, so both routes
 * end in the same place. Once the owner has been collected, boolean callbacks return false and
 * void ones do nothing. The chrome-extension methods are no-ops or return fixed defaults.
 */
package com.tencent.qqlive.module.jsapi.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class WeakWebViewClientExtension extends ProxyWebViewClientExtension implements IX5WebChromeClientExtension {

    /**
     * Built by the field initializer before the constructor body runs, so it already exists when
     * the constructor registers it with the owner. Each method looks the owner up again because
     * the weak reference can clear between calls.
     */
    private WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public boolean onTouchEvent(MotionEvent event, View superView) {
            ObservableWebView owner = getOwner();
            if (owner != null) {
                return owner.handleTouchEvent(event, superView);
            }
            // Owner collected: the event is reported as not consumed.
            return false;
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View superView) {
            ObservableWebView owner = getOwner();
            if (owner != null) {
                return owner.dispatchOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, superView);
            }
            return false;
        }

        @Override
        public void computeScroll(View superView) {
            ObservableWebView owner = getOwner();
            if (owner == null) {
                return;
            }
            owner.dispatchComputeScroll(superView);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View superView) {
            ObservableWebView owner = getOwner();
            if (owner == null) {
                return;
            }
            owner.dispatchOverScrolled(scrollX, scrollY, clampedX, clampedY, superView);
        }

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop, View superView) {
            ObservableWebView owner = getOwner();
            if (owner == null) {
                return;
            }
            owner.dispatchScrollChanged(left, top, oldLeft, oldTop, superView);
        }

        // Invalidation requests stop here and never reach the owner.
        @Override
        public void invalidate() {

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View superView) {
            ObservableWebView owner = getOwner();
            if (owner != null) {
                return owner.dispatchTouch(event, superView);
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View superView) {
            ObservableWebView owner = getOwner();
            if (owner != null) {
                return owner.interceptTouch(event, superView);
            }
            return false;
        }
    };

    /**
     * Weak, so references the engine keeps to this extension or its callback client don't keep the
     * WebView reachable through this object.
     */
    private WeakReference<ObservableWebView> ownerRef;

    /**
     * The owner must be non-null, because setWebViewCallbackClient is called on it directly after
     * the reference is stored.
     */
    public WeakWebViewClientExtension(ObservableWebView owner) {
        ownerRef = new WeakReference<>(owner);
        owner.setWebViewCallbackClient(callbackClient);
    }

    /**
     * Returns null once the owner has been garbage-collected; every caller checks for that before
     * forwarding.
     */
    private ObservableWebView getOwner() {
        return ownerRef.get();
    }

    @Override
    public void onHitTestResultForPluginFinished(IX5WebViewExtension webViewExtension, IX5WebViewBase.HitTestResult hitTestResult, Bundle bundle) {
        hitTestResult.getData();
    }

    /**
     * The extension-side touch and scroll callbacks all delegate to callbackClient, so the owner
     * lookup and null handling live in one place.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return callbackClient.onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View v) {
        return callbackClient.onInterceptTouchEvent(ev, v);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View v) {
        return callbackClient.dispatchTouchEvent(ev, v);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        callbackClient.onScrollChanged(l, t, oldl, oldt, view);

    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        callbackClient.computeScroll(view);
    }

    @Override
    public void onAllMetaDataFinished(IX5WebViewExtension extension, HashMap<String, String> metaData) {
    }

    @Override
    public void onBackforwardFinished(int step) {
    }

    @Override
    public void onColorModeChanged(long colorMode) {
    }

    @Override
    public void onHitTestResultFinished(IX5WebViewExtension extension, IX5WebViewBase.HitTestResult hitTestResult) {
    }

    /**
     * Every misc callback gets null back, whatever the method name.
     */
    @Override
    public Object onMiscCallBack(String method,
                                 Bundle bundle) {

        return null;
    }

    /**
     * Returns false for every unresponsive-page notice without running the given runnable.
     */
    @Override
    public boolean onPageNotResponding(Runnable runnable) {
        return false;
    }

    @Override
    public void onPrepareX5ReadPageDataFinished(IX5WebViewExtension extension,
                                                HashMap<String, String> pageData) {
    }

    @Override
    public void onPrintPage() {
    }

    @Override
    public void onPromptNotScalable(IX5WebViewExtension extension) {
    }

    @Override
    public void onPromptScaleSaved(IX5WebViewExtension extension) {
    }

    @Override
    public boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback) {
        return true;
    }

    /**
     * Adding a favorite is always declined with false and the JsResult is left untouched.
     */
    @Override
    public boolean onAddFavorite(IX5WebViewExtension iX5WebViewExtension, String url, String title, JsResult jsResult) {
        return false;
    }

    /**
     * The four full-screen hooks that follow do nothing, so video and script full-screen requests
     * get no handling here.
     */
    @Override
    public void h5videoExitFullScreen(String s) {

    }

    @Override
    public void h5videoRequestFullScreen(String s) {

    }

    @Override
    public void jsExitFullScreen() {

    }

    @Override
    public void jsRequestFullScreen() {

    }

    /**
     * No custom loading view is supplied; this getter and the chrome client instance getter both
     * return null.
     */
    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public Object getX5WebChromeClientInstance() {
        return null;
    }

    /**
     * Both password-save overloads return false without storing anything.
     */
    @Override
    public boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username, String password, String nameElement, String passwordElement, boolean replace) {
        return false;
    }

    @Override
    public boolean onSavePassword(String host, String username, String password, boolean replace, Message resumeMsg) {
        return false;
    }

    @Override
    public void addFlashView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void exitFullScreenFlash() {
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> callback, String acceptType, String capture) {
    }

    @Override
    public void requestFullScreenFlash() {

    }

    @Override
    public void onX5ReadModeAvailableChecked(HashMap<String, String> result) {

    }

    @Override
    public void acquireWakeLock() {

    }

    @Override
    public void releaseWakeLock() {

    }

    /**
     * Supplies no context and returns null.
     */
    @Override
    public Context getApplicationContex() {
        return null;
    }
}
