/*
 * Contract the split-page fragment drives: lifecycle and back-press forwarding, landing-URL
 * delivery, one-time setup with container, activity, params and JS API, access to the underlying
 * CustomWebView, and a click-intercept switch.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.scrollable.IScrollable;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;

/**
 * 全屏H5的容器
 */
public interface IAdSplitPageWebView extends IScrollable {
    void onGetLandingPageUrl(int errCode, String url);
    void onPause();
    void onResume();
    void onDestroy();
    void onStop();
    /**
     * The fragment returns this result unchanged as its own back-press result.
     */
    boolean onSystemBackPressed();
    CustomWebView getWebView();
    /**
     * Called from the fragment's onViewCreated with its root view as container.
     */
    void onViewCreated(ViewGroup container, Activity activity, AdSplitPageParams params, QAdUnionBaseJsApi jsApi);
    void enableInterceptClickEvent(boolean intercept);
}
