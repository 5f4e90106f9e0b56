package com.tencent.qqlive.qadcommon.split_page.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;

/**
 * 单个页面回调; the split page's web view that the host's split page service hands in.
 */
public interface PageCallback extends IAdSplitPageWebView {


    /**
     * HalfPageAdView always passes errorCode 0.
     */
    void onLandingUrl(int errorCode, String url);

    void attachTo(ViewGroup root, Activity activity, AdSplitPageParams adSplitPageParams);

    /**
     * AdPageFragment returns this as its back-press result.
     */
    boolean handleBack();

    void onPause();

    void onResume();

    void onStop();
    
    void onDestroy();
    
}
