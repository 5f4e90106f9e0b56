// plain stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad service is not rebuilt; it loads no ads.
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTImage getIcon();

    List<TTImage> getImageList();

    String getTitle();

    String getDescription();

    int getImageMode();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    Bitmap getAdLogo();

    View getAdView();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    DownloadStatusController getDownloadStatusController();

    void setPrice(Double auctionPrice);

    void win(Double auctionBidToWin);

    void loss(Double auctionPrice, String lossReason, String winBidder);

    void destroy();
}
