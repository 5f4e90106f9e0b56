package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

/**
 * A pre-roll banner as its ad view drives it: show and hide, the owner's event listener, and
 * the app download state it shows.
 */
public interface IBannerAdInterface {

    void postShowBannerView();

    void removeCallbacks();

    void setEventListener(OnBannerAdEventListener eventListener);

    void detach();

    void setSpecialShowTime(int mills);

    boolean isShowing();

    boolean isUserClosed();

    void hideBannerAdView();

    android.view.View getBannerRootView();

    void updateAdInfo(com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem itemOfVideo, int from);

    void onDownloadStatusChanged(int status);

    void onDownloadTaskProgressChanged(String url, String fileName, float progress);
}
