/*
 * Holds one Pangolin fill: the SDK feed ads, the server video config, the funnel report info, a
 * derived ad type, and an AdInsideVideoItem list that mirrors the feed ads so banner code written
 * for Ams items can read them. setFeedAdList is where the derivation happens: it stores the list,
 * derives the type from the first ad, and rebuilds the item list for image ads. isImageAd also
 * needs a non-null video config, so setPangolinVideoInfo must run before setFeedAdList, or the
 * item list is not rebuilt and keeps its previous contents.
 */
package com.tencent.qqlive.mediaad.panglead;

import ads.pangle.PangleVideoAd2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;

import java.util.ArrayList;
import java.util.List;

public class QAdPangolinInfo {

    private static final String TAG = "[Pangle]QAdPangolinInfo";

    /**
     * Pangolin广告返回的原始信息
     */
    @Nullable
    private List<PangleVideoAd2> mFeedAdList;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private VideoFunnelInfo mVideoFunnelInfo;
    @Nullable
    private AdPangolinVideoInfo mPangolinVideoInfo;
    /**
     * Stays UNKNOWN until setFeedAdList finds a first ad.
     */
    private int mAdType = QAdPangolinConstant.PangolinVideoAdMode.UNKNOWN;  //广告类型

    /**
     * 这个变量是为了统一pangolin与ams
     */
    private final @NonNull ArrayList<AdInsideVideoItem> mInsideVideoItemList = new ArrayList<>();


    /**
     * Returns the live internal list rather than a copy, so changes made by callers are visible to
     * checkBannerValid.
     */
    public @NonNull List<AdInsideVideoItem> getInsideVideoItemList() {
        return mInsideVideoItemList;
    }

    public void setFeedAdList(@Nullable List<PangleVideoAd2> feedAdList) {
        mFeedAdList = AdCoreUtils.filterNonNllElement(feedAdList);
        // The type comes from the first remaining ad's image mode, passed through convertToAdMode;
        // an empty or absent list sets UNKNOWN.
        PangleVideoAd2 pangleVideoAd = AdCoreUtils.isEmpty(mFeedAdList) ? null : mFeedAdList.get(0);
        if (pangleVideoAd != null) {
            mAdType = QAdPangolinConstant.convertToAdMode(pangleVideoAd.getImageMode());
        } else {
            mAdType = QAdPangolinConstant.PangolinVideoAdMode.UNKNOWN;
        }

        // The item list is rebuilt only for valid image ads; for video ads it keeps whatever it
        // held before.
        if (QAdPangolinDataHelper.isImageAd(this)) {
            generateVideoItem();
        }
    }
    public @Nullable List<PangleVideoAd2> getFeedAdList() {
        return mFeedAdList;
    }

    public int getAdType() {
        return mAdType;
    }

    public void setVideoFunnelInfo(@Nullable VideoFunnelInfo videoFunnelInfo) {
        mVideoFunnelInfo = videoFunnelInfo;
    }

    public @Nullable VideoFunnelInfo getVideoFunnelInfo() {
        return mVideoFunnelInfo;
    }

    public void setPangolinVideoInfo(@Nullable AdPangolinVideoInfo pangolinVideoInfo) {
        mPangolinVideoInfo = pangolinVideoInfo;
    }

    public @Nullable AdPangolinVideoInfo getPangolinVideoInfo() {
        return mPangolinVideoInfo;
    }

    private void generateVideoItem() {
        // Cleared first so a repeated call replaces the items instead of appending to them.
        mInsideVideoItemList.clear();
        if (AdCoreUtils.isEmpty(mFeedAdList)) {
            QAdLog.w(TAG, "generateVideoItem: mFeedAdList is empty");
            return;
        }

        for (PangleVideoAd2 pangleAd : mFeedAdList) {
            // One item per feed ad, in the same order, so index i in checkBannerValid refers to
            // the same ad as index i in getAdDurationMs.
            AdInsideVideoItem insideVideoItem = new AdInsideVideoItem();

            //Order item
            AdOrderItem orderItem = new AdOrderItem();
            // Every item gets a fresh, empty order item.
            insideVideoItem.orderItem = orderItem;

            //Link info
            if (mPangolinVideoInfo != null &&
                mPangolinVideoInfo.bannerInfo != null) {
                AdLinkInfo linkInfo = new AdLinkInfo();
                insideVideoItem.linkInfo = linkInfo;

                linkInfo.isValid = true;
                linkInfo.isBannerValid = true;
                linkInfo.rewardGuideInfo = mPangolinVideoInfo.bannerInfo.rewardGuideInfo;
                // The show time is narrowed to int with a cast.
                linkInfo.bannerShowTime = (int) mPangolinVideoInfo.bannerInfo.bannerShowTime;
                linkInfo.imageUrl = pangleAd.getIconImgUrl();
                // The ad's sub title becomes the link title, and its title becomes the full-screen
                // sub title.
                linkInfo.title = pangleAd.getSubTitle();
                linkInfo.fullScreenSubTitle = pangleAd.getTitle();
                // Empty when there is no app context or the interaction type is not one of the
                // three action codes.
                linkInfo.buttonTitle = QAdPangolinDataHelper.getActionSecondText(pangleAd.getInteractionType());
            }

            mInsideVideoItemList.add(insideVideoItem);
        }
    }
}
