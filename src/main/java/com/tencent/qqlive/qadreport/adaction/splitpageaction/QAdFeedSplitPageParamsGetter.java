/*
 * Supplies the parameters for a feed ad's split page, read from an AdFeedInfo and an optional
 * AdFeedImagePoster, plus advertiser info, vid, server sdtfrom and a VR map held as given. It can
 * be built two ways: the public constructor takes everything except sdtfrom, or the Builder wraps
 * the private constructor and fills fields through chained setters. The aspect-ratio and
 * small-player getters both go through getCustomPlayerWindow, so without an image poster they fall
 * back to 16:9 and false. The split page type is forced to slide for one reward scene and
 * otherwise comes from the base class.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.AdSplitPageType;
import com.tencent.qqlive.protocol.pb.CustomPlayerWindow;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.util.Map;

public class QAdFeedSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {

    private String mVid;
    private String mServerSdtfrom;

    private AdFeedImagePoster mAdFeedImagePoster;
    private AdFeedInfo mAdFeedInfo;
    private AdAdvertiserInfo mAdAdvertiserInfo;

    private Map<String, Object> mExtraVrParam;

    @Override
    public AdAdvertiserInfo getAdAdvertiserInfo() {
        return mAdAdvertiserInfo;
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        // Reads this class's own mAdFeedInfo field, which both construction paths assign; gives
        // null when the feed info passed in was null.
        return mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
    }

    @Override
    public float getAspectRatio() {
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow();
        if (customPlayerWindow != null && customPlayerWindow.player_aspect_ratio != null) {
            // player_aspect_ratio is a boxed Float unboxed on return; the null check above keeps
            // an unset field from throwing.
            return customPlayerWindow.player_aspect_ratio;
        }
        //默认是16:9
        return 16f / 9f;
    }

    @Override
    public CustomPlayerWindow getCustomPlayerWindow() {
        // Both the poster wrapper and its inner poster can be absent; null then means no custom
        // window, and the derived getters fall back to their defaults.
        if (mAdFeedImagePoster != null && mAdFeedImagePoster.poster != null) {
            return mAdFeedImagePoster.poster.player_window;
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtraVrParam() {
        return mExtraVrParam;
    }

    @Override
    public String getImgUrl() {
        if (mAdFeedImagePoster != null && mAdFeedImagePoster.poster != null) {
            return mAdFeedImagePoster.poster.image_url;
        }
        // An empty string, not null, when there is no poster, so callers can use the result
        // without a null check.
        return "";
    }

    @Override
    public String getServerSdtfrom() {
        return mServerSdtfrom;
    }

    @Override
    public AdSplitPageType getSplitPageType() {
        // getRewardAdSceneType is inherited; only the submarine video search scene forces the
        // slide page, and every other scene, including none, defers to the base choice.
        if (getRewardAdSceneType() == RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH) {
            return AdSplitPageType.AD_SPLIT_PAGE_TYPE_SLIDE;
        }
        return super.getSplitPageType();
    }

    @Override
    public String getVid() {
        return mVid;
    }

    @Override
    public String getVideoTitle() {
        if (mAdFeedImagePoster != null && mAdFeedImagePoster.poster != null) {
            return mAdFeedImagePoster.poster.title;
        }
        return "";
    }

    @Override
    public boolean isSupportSmallPlayer() {
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow();
        if (customPlayerWindow != null && customPlayerWindow.support_small_player_window != null) {
            // Boxed Boolean: a missing window or an unset flag both give false.
            return customPlayerWindow.support_small_player_window;
        }
        return false;
    }

    /**
     * Used only by the Builder; fields beyond what the base constructor sets stay null until the
     * Builder's setters fill them.
     */
    private QAdFeedSplitPageParamsGetter(Context context, int adType, AdFeedInfo adFeedInfo, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long cType, VideoReportInfo videoReportInfo) {
        super(context, adType, adFeedInfo, clickExtraInfo, cType, videoReportInfo);
    }

    /**
     * This path never assigns mServerSdtfrom, so getServerSdtfrom returns null for instances
     * created here.
     */
    public QAdFeedSplitPageParamsGetter(Context context, int adType, AdFeedInfo adFeedInfo, AdFeedImagePoster adFeedImagePoster, AdAdvertiserInfo adAdvertiserInfo
            , QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long cType, String vid, VideoReportInfo videoReportInfo, Map<String, Object> extraVrParamMap) {
        super(context, adType, adFeedInfo, clickExtraInfo, cType, videoReportInfo);
        mVid = vid;
        mAdFeedInfo = adFeedInfo;
        mAdFeedImagePoster = adFeedImagePoster;
        mAdAdvertiserInfo = adAdvertiserInfo;
        mExtraVrParam = extraVrParamMap;
    }

    /**
     * Every setter mutates the single instance created in the constructor, and build returns that
     * same object, so setters called after build still change it, and repeated build calls return
     * one shared instance.
     */
    public static class Builder {

        private QAdFeedSplitPageParamsGetter feedSplitPageParamsGetter;

        public Builder(Context context, int adType, AdFeedInfo adFeedInfo, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long cType, VideoReportInfo videoReportInfo) {
            feedSplitPageParamsGetter = new QAdFeedSplitPageParamsGetter(context, adType, adFeedInfo, clickExtraInfo, cType, videoReportInfo);
            // Assigned here because the private constructor only forwards adFeedInfo to the base;
            // getAdOrderItem reads this field and would otherwise return null.
            feedSplitPageParamsGetter.mAdFeedInfo = adFeedInfo;
        }

        public QAdFeedSplitPageParamsGetter build() {
            return feedSplitPageParamsGetter;
        }


        /**
         * 可选参数
         */
        public Builder setAdAdvertiserInfo(AdAdvertiserInfo adAdvertiserInfo) {
            feedSplitPageParamsGetter.mAdAdvertiserInfo = adAdvertiserInfo;
            return this;
        }
        /**
         * 可选参数，如果要用getCustomPlayerWindow()、getImgUrl()和getVideoTitle(),需要传入此值
         */
        public Builder setAdFeedImagePoster(AdFeedImagePoster adFeedImagePoster) {
            feedSplitPageParamsGetter.mAdFeedImagePoster = adFeedImagePoster;
            return this;
        }

        /**
         * 可选参数，如果需要VR相关信息，需要传入此值
         */
        public Builder setExtraVrParam(Map<String, Object> extraVrParam) {
            feedSplitPageParamsGetter.mExtraVrParam = extraVrParam;
            return this;
        }

        /**
         * 可选参数
         */
        public Builder setSdtfrom(String sdtfrom) {
            feedSplitPageParamsGetter.mServerSdtfrom = sdtfrom;
            return this;
        }
        /**
         * 可选参数
         */
        public Builder setVid(String vid) {
            feedSplitPageParamsGetter.mVid = vid;
            return this;
        }

    }
}
