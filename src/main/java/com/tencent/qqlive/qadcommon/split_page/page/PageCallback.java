package com.tencent.qqlive.qadcommon.split_page.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;

/**
 * 单个页面回调
 */
public interface PageCallback {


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
