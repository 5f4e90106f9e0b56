/*
 * Supplies the same immersive-ad getters from an AdFeedInfo whose payload is an AdFeedVideoPoster.
 * Each getter calls getAdFeedVideoPoster, which decodes the payload anew on every call, then reads
 * video_info, the nested image_poster, mask_info or full_screen_info. Fields this layout lacks
 * come back as fixed values: null for avatar, labels, click padding and header, "" for the
 * promotional label, false for the theme style and -1 for the loop delay. getActionTitle and
 * getAdvertiserInfo build on getActionButton and getFinishMaskInfo, so one advertiser lookup
 * decodes the payload twice.
 */
package com.tencent.qqlive.immersivead;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoFullScreenInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdFloatCardInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveClickPadding;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPendantInfo;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;

import java.util.List;

/**
 * 广告沉浸式视频详情页信息提取类
 */

public class QAdImmersiveViewInsVerticalVodDataHelper extends QAdBaseImmersiveViewDataHelper {


    public QAdImmersiveViewInsVerticalVodDataHelper(AdFeedInfo adFeedInfo) {
        super(adFeedInfo);
    }

    /**
     * Returns null unless data_type is AD_FEED_DATA_TYPE_VIDEO_POSTER. There is no cache, so every
     * getter call pays for its own parse.
     */
    private AdFeedVideoPoster getAdFeedVideoPoster() {
        if (mAdFeedInfo != null && mAdFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            return PBParseUtils.parseAnyData(AdFeedVideoPoster.class, mAdFeedInfo.data);
        }
        return null;
    }

    /**
     * Taken straight from the feed, so it is available whatever the payload type.
     */
    @Override
    public AdOrderItem getAdOrderItem() {
        if (mAdFeedInfo != null) {
            return mAdFeedInfo.order_item;
        }
        return null;
    }

    @Override
    public String getAdVid() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.video_info != null) {
            return adFeedVideoPoster.video_info.vid;
        }
        return "";
    }

    /**
     * The video info text here is the image poster header's message, not a video field. It stays
     * "" when any link is missing but may be null if message is unset.
     */
    @Override
    public String getVideoInfo() {
        String videoInfo = "";

        AdFeedVideoPoster videoPoster = getAdFeedVideoPoster();
        if (videoPoster != null && videoPoster.image_poster != null
                && videoPoster.image_poster.image_header_info != null) {
            videoInfo = videoPoster.image_poster.image_header_info.message;
        }

        return videoInfo;
    }

    @Override
    public String getPosterImgUrl() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.image_poster != null
                && adFeedVideoPoster.image_poster.poster != null) {
            return adFeedVideoPoster.image_poster.poster.image_url;
        }
        return "";
    }

    /**
     * The title also comes from the image poster header, whereas the image URL comes from the
     * image poster's poster part.
     */
    @Override
    public String getPosterTitle() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.image_poster != null
                && adFeedVideoPoster.image_poster.image_header_info != null) {
            return adFeedVideoPoster.image_poster.image_header_info.title;
        }
        return "";
    }

    /**
     * Fixed results: this layout supplies no avatar URL or labels.
     */
    @Override
    public String getRightAvatarUrl() {
        return null;
    }

    @Override
    public List<String> getCommonLabel() {
        return null;
    }

    @Override
    public String getPromotionalLabel() {
        return "";
    }

    @Override
    public long getPlayDuration() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.video_info != null
                && adFeedVideoPoster.video_info.play_duration != null) {
            return adFeedVideoPoster.video_info.play_duration;
        }
        return 0;
    }

    /**
     * Returns a rebuilt copy of the image poster's button with bg_color, highlight_bg_color and
     * highlight_color set to empty strings; every other field carries over. getActionTitle and
     * getAdvertiserInfo both see this copy.
     */
    @Override
    public AdActionButton getActionButton() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.image_poster != null
                && adFeedVideoPoster.image_poster.action_button != null) {
            return adFeedVideoPoster.image_poster.action_button.newBuilder()
                    .bg_color("")
                    .highlight_bg_color("")
                    .highlight_color("")
                    .build();
        }
        return null;
    }

    @Override
    public AdImmersiveClickPadding getAdImmersiveClickPadding() {
        return null;
    }

    @Override
    public AdPlayFinishMaskInfo getFinishMaskInfo() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null) {
            return adFeedVideoPoster.mask_info;
        }
        return null;
    }

    /**
     * Same rule as the immersive-poster helper: the mask and the action title must both exist, and
     * each part triggers its own decode.
     */
    @Override
    public AdAdvertiserInfo getAdvertiserInfo() {
        AdPlayFinishMaskInfo finishMaskInfo = getFinishMaskInfo();
        AdActionTitle actionTitle = getActionTitle();
        if (finishMaskInfo != null && actionTitle != null) {
            AdAdvertiserInfo advertiserInfo = new AdAdvertiserInfo();
            advertiserInfo.advertiserName = finishMaskInfo.title;
            advertiserInfo.advertiserIconUrl = finishMaskInfo.image_url;
            advertiserInfo.advertiserActionName = actionTitle.first_title;
            return advertiserInfo;
        }
        return null;
    }

    @Override
    public AdFeedHeaderInfo getHeaderInfo() {
        return null;
    }

    @Override
    public boolean shouldUseOptimizationThemeStyle() {
        return false;
    }

    @Override
    public AdActionTitle getActionTitle() {
        AdActionButton actionButton = getActionButton();
        if (actionButton != null) {
            return actionButton.action_title;
        }
        return null;
    }

    /**
     * Always -1, the same value the immersive-poster helper reports when it has no poster.
     */
    @Override
    public int getAutoLoopPlaybackDelayTime() {
        return -1;
    }

    /**
     * Pendant info lives on the nested image poster.
     */
    @Override
    public AdPendantInfo getBackwardRewardInfo() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.image_poster != null) {
            return adFeedVideoPoster.image_poster.pendant_info;
        }
        return null;
    }

    /**
     * Float card and animation info both sit under full_screen_info, and a missing
     * full_screen_info yields null.
     */
    @Override
    public AdFloatCardInfo getFloatCardInfo() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.full_screen_info != null) {
            return adFeedVideoPoster.full_screen_info.float_card_info;
        }
        return null;
    }

    @Override
    public AdImmersiveAnimationInfo getAnimationInfo() {
        AdFeedVideoPoster adFeedVideoPoster = getAdFeedVideoPoster();
        if (adFeedVideoPoster != null && adFeedVideoPoster.full_screen_info != null) {
            return adFeedVideoPoster.full_screen_info.animation_info;
        }
        return null;
    }
}
