package com.tencent.qqlive.qadcore.webview.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ams.pcad.landingpage.DynamicAdListener;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;

/**
 * The dynamic (native-rendered) landing page that a split page may show instead of its H5 page:
 * it takes the page's data, builds its view into the container, and is paused, resumed and
 * cleared with the page.
 */
public interface IDynamicAd {
    void initDynamicData(AdSplitPageParams params);

    boolean isUseDynamic();

    void setUseDynamic(boolean useDynamic);

    void initDynamicAdView(Activity activity, ViewGroup container, int layoutId, DynamicAdListener listener);

    void onDynamicAdViewCreated(View view);

    View getDynamicAdView();

    void updateDynamicAdData(String json);

    void pauseAd();

    void resumeAd();

    void clearAd();
}
