/*
 * Supplies the parameters for a focus ad's split page, taking them from an AdFocusPoster decoded
 * once, at construction, out of the AdFeedInfo's packed data. Every getter then drills into that
 * decoded poster with null checks at each level and returns a default when any link is missing: an
 * empty string for text, false for flags, 16:9 for the ratio and null for objects. Advertiser info
 * is assembled on demand from the poster's finish-mask info. The order item and the VR map come
 * from the constructor arguments.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFocusImagePoster;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusVideoStyleInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.CustomPlayerWindow;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;

import java.util.Map;

public class QAdFocusSplitPageParamsGetter extends QAdSplitPageParamsBaseGetter {
    private AdFocusPoster mAdPBFocusPoster;
    private AdFeedInfo mAdFeedInfo;

    private Map<String, Object> mExtraVrParam;

    public QAdFocusSplitPageParamsGetter(Context context, int adType, AdFeedInfo adFeedInfo, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long cType, VideoReportInfo videoReportInfo, Map<String, Object> extraVrParamMap) {
        super(context, adType, adFeedInfo, clickExtraInfo, cType, videoReportInfo);
        mAdFeedInfo = adFeedInfo;
        mExtraVrParam = extraVrParamMap;
        // Runs after the fields are set; a null feed info leaves mAdPBFocusPoster null, so every
        // poster-based getter returns its default.
        initData(adFeedInfo);
    }

    private void initData(AdFeedInfo adFeedInfo) {

        if(adFeedInfo == null){
            return;
        }
        // Decodes adFeedInfo.data as an AdFocusPoster; the result is stored once and reused by all
        // getters, which each tolerate a null result.
        mAdPBFocusPoster = PBParseUtils.parseAnyData(AdFocusPoster.class, adFeedInfo.data);

    }

    @Override
    public AdAdvertiserInfo getAdAdvertiserInfo() {
        // The whole chain down to action_title must exist, otherwise null is returned rather than
        // partially filled advertiser info.
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.style_info != null
                && mAdPBFocusPoster.style_info.finish_mask_info != null
                && mAdPBFocusPoster.style_info.finish_mask_info.action_button != null
                && mAdPBFocusPoster.style_info.finish_mask_info.action_button.action_title != null){

            // A new object is built on each call, so a caller that modifies it does not affect
            // later calls.
            AdAdvertiserInfo adAdvertiserInfo = new AdAdvertiserInfo();
            adAdvertiserInfo.advertiserName = mAdPBFocusPoster.style_info.finish_mask_info.title;
            adAdvertiserInfo.advertiserIconUrl = mAdPBFocusPoster.style_info.finish_mask_info.image_url;
            adAdvertiserInfo.advertiserActionName = mAdPBFocusPoster.style_info.finish_mask_info.action_button.action_title.first_title;

            return adAdvertiserInfo;
        }
        return null;
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdFeedInfo != null ? mAdFeedInfo.order_item : null;
    }

    @Override
    public float getAspectRatio() {
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow();
        if (customPlayerWindow != null && customPlayerWindow.player_aspect_ratio != null) {
            return customPlayerWindow.player_aspect_ratio;
        }
        //默认是16:9
        return 16f / 9f;
    }

    @Override
    public CustomPlayerWindow getCustomPlayerWindow() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.image_poster != null
                && mAdPBFocusPoster.image_poster.poster != null){
            return mAdPBFocusPoster.image_poster.poster.player_window;
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtraVrParam() {
        return mExtraVrParam;
    }

    @Override
    public String getImgUrl() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.image_poster != null
                && mAdPBFocusPoster.image_poster.poster != null){
            return mAdPBFocusPoster.image_poster.poster.image_url;
        }
        return "";
    }

    @Override
    public boolean getIsVerticalStream() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.video_info != null
                && mAdPBFocusPoster.video_info.is_vertical_stream != null){
            // Boxed Boolean unboxed after its null check; a missing video info or flag means not
            // vertical.
            return mAdPBFocusPoster.video_info.is_vertical_stream;
        }
        return false;
    }

    @Override
    public String getServerSdtfrom() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.video_info != null){
            // Unlike the feed getter, sdtfrom and vid here come from the poster's video_info, with
            // an empty string when video_info is missing.
            return mAdPBFocusPoster.video_info.sdtfrom;
        }
        return "";
    }

    @Override
    public String getVid() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.video_info != null){
            return mAdPBFocusPoster.video_info.vid;
        }
        return "";
    }

    @Override
    public String getVideoTitle() {
        if(mAdPBFocusPoster != null
                && mAdPBFocusPoster.image_poster != null
                && mAdPBFocusPoster.image_poster.poster != null){
            return mAdPBFocusPoster.image_poster.poster.title;
        }
        return "";
    }

    @Override
    public boolean isSupportSmallPlayer() {
        CustomPlayerWindow customPlayerWindow = getCustomPlayerWindow();
        if (customPlayerWindow != null && customPlayerWindow.support_small_player_window != null) {
            return customPlayerWindow.support_small_player_window;
        }
        return false;
    }
}
