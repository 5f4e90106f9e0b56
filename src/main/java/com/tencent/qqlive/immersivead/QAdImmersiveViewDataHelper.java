/*
 * Reads the display fields of an immersive ad from an AdFeedInfo whose payload is an
 * AdImmersivePoster message. Nearly every getter first calls getImmersivePoster, which decodes the
 * feed's data once and keeps the result in mAdImmersivePoster. The getter then walks one nested
 * field with null checks and falls back to an empty string, null, zero, false or -1. Derived
 * getters build on others: getActionTitle reads getActionButton, and getAdvertiserInfo combines
 * getFinishMaskInfo with getActionTitle. The two feed-style checks and getAdOrderItem read the
 * feed itself rather than the decoded poster.
 */
package com.tencent.qqlive.immersivead;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardInfo;
import com.tencent.qqlive.protocol.pb.AdFloatCardStyle;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveClickPadding;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdImmersiveStyleInfo;
import com.tencent.qqlive.protocol.pb.AdImmersiveType;
import com.tencent.qqlive.protocol.pb.AdLabel;
import com.tencent.qqlive.protocol.pb.AdLabelType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPendantInfo;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import java.util.List;
import java.util.Map;

/**
 * 沉浸式详情页信息提取类
 */
public class QAdImmersiveViewDataHelper extends QAdBaseImmersiveViewDataHelper {

    /**
     * Log tag for the debug line in getAppDownloadChannelInfo.
     */
    private static final String TAG = "QAdImmersiveViewDataHelper";

    /**
     * Hands the feed to the base class; the getters below read it back through the inherited
     * mAdFeedInfo and decode its payload lazily, so construction itself does no parsing.
     */
    public QAdImmersiveViewDataHelper(AdFeedInfo adFeedInfo) {
        super(adFeedInfo);
    }

    @Override
    public String getAdVid() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.video_info != null) {
            return immersivePoster.video_info.vid;
        }
        return "";
    }

    /**
     * Takes the poster's sub_title. Unlike getPosterTitle it does not check that field, so it can
     * return null when the poster exists but sub_title is unset; "" comes back only when the
     * poster or its poster part is missing.
     */
    @Override
    public String getVideoInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.poster != null) {
            return immersivePoster.poster.sub_title;
        }
        return "";
    }

    @Override
    public String getPosterImgUrl() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.poster != null) {
            return immersivePoster.poster.image_url;
        }
        return "";
    }

    /**
     * Returns null, not "", when the header info is absent, so callers must null-check this URL,
     * unlike the other string getters.
     */
    @Override
    public String getRightAvatarUrl() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.image_header_info != null) {
            return immersivePoster.image_header_info.icon_url;
        }
        return null;
    }

    @Override
    public String getPosterTitle() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.poster != null && immersivePoster.poster.title != null) {
            return immersivePoster.poster.title;
        }
        return "";
    }

    /**
     * play_duration is a boxed value; it is checked for null before being unboxed into the long
     * result, and 0 stands for missing.
     */
    @Override
    public long getPlayDuration() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (null != immersivePoster && immersivePoster.video_info != null && immersivePoster.video_info.play_duration != null) {
            return immersivePoster.video_info.play_duration;
        }
        return 0;
    }

    @Override
    public AdImmersiveAnimationInfo getAnimationInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.animation_info;
        }
        return null;
    }

    /**
     * Looks up ad_label_map by the integer value of AD_LABEL_TYPE_COMMON and returns that label's
     * whole list. Null means there is no poster, no map or no common entry, and the returned list
     * itself may also be null.
     */
    @Override
    @Nullable
    public List<String> getCommonLabel() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.poster != null && immersivePoster.poster.ad_label_map != null) {
            AdLabel commonLabel = immersivePoster.poster.ad_label_map.get(AdLabelType.AD_LABEL_TYPE_COMMON.getValue());
            if (commonLabel != null) {
                return commonLabel.label_list;
            }
        }
        return null;
    }

    /**
     * Uses the AD_LABEL_TYPE_PROMOTIONAL entry and keeps only its first label; a missing entry or
     * a null or empty list yields "".
     */
    @Override
    public String getPromotionalLabel() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.poster != null && immersivePoster.poster.ad_label_map != null) {
            AdLabel commonLabel = immersivePoster.poster.ad_label_map.get(AdLabelType.AD_LABEL_TYPE_PROMOTIONAL.getValue());
            if (commonLabel != null && commonLabel.label_list != null && commonLabel.label_list.size() > 0) {
                return commonLabel.label_list.get(0);
            }
        }
        return "";
    }

    /**
     * Read from the feed itself, so it works even when the payload is not an immersive poster.
     */
    @Override
    public AdOrderItem getAdOrderItem() {
        if (mAdFeedInfo != null) {
            return mAdFeedInfo.order_item;
        }
        return null;
    }

    @Override
    public AdActionButton getActionButton() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.action_button;
        }
        return null;
    }

    /**
     * Logs the channel info at debug level before returning it.
     */
    @Override
    public AppDownloadChannelInfo getAppDownloadChannelInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            QAdLog.d(TAG, "getAppDownloadChannelInfo" + immersivePoster.download_channel_info);
            return immersivePoster.download_channel_info;
        }
        return null;
    }

    @Override
    public int getImmersiveType() {
        return getImmersiveType(getImmersivePoster(mAdFeedInfo));
    }

    @Override
    public AdImmersiveClickPadding getAdImmersiveClickPadding() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.click_padding;
        }
        return null;
    }

    @Override
    public AdPlayFinishMaskInfo getFinishMaskInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.mask_info;
        }
        return null;
    }

    /**
     * Builds a fresh AdAdvertiserInfo on each call from two sources: name and icon from the
     * play-finish mask, action name from the action button's title. Both must be present; if
     * either is null the result is null even when the other has data.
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
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.image_header_info;
        }
        return null;
    }

    /**
     * Both style checks compare feed_style on the feed, not the decoded poster; a null feed gives
     * false.
     */
    @Override
    public boolean isSecondInteractiveImmersive() {
        if (mAdFeedInfo == null) {
            return false;
        }
        return mAdFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_SECOND_IMMERSIVE;
    }

    @Override
    public boolean isTabCreatorInteractiveImmersive() {
        if (mAdFeedInfo == null) {
            return false;
        }
        return mAdFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_BOTTOMBAR_IMMERSIVE;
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
     * Three outcomes: -1 when there is no poster, 0 when auto_loop_playback_delay_time is unset,
     * otherwise the field times 1000, so a value of 3 gives 3000.
     */
    @Override
    public int getAutoLoopPlaybackDelayTime() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster == null) {
            return -1;
        }
        return immersivePoster.auto_loop_playback_delay_time == null ? 0 : immersivePoster.auto_loop_playback_delay_time * 1000;
    }

    @Override
    public AdPendantInfo getBackwardRewardInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null) {
            return immersivePoster.pendant_info;
        }
        return null;
    }

    @Override
    public AdFloatCardInfo getFloatCardInfo() {
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        return immersivePoster != null ? immersivePoster.float_card_info : null;
    }

    /**
     * Returns 1 for the white-background card style and otherwise defers to the base class, so a
     * missing card info also falls through to super.
     */
    @Override
    public int getFloatCardStyle() {
        AdFloatCardInfo floatCardInfo = getFloatCardInfo();
        // white background style of the immersive float card
        if (floatCardInfo != null && floatCardInfo.card_style == AdFloatCardStyle.STYLE_IMMERSIVE_WHITE_BG) {
            return 1;
        }
        return super.getFloatCardStyle();
    }

    /**
     * Delegates to the static overload with the lazily decoded poster.
     */
    @Override
    public boolean shouldUseOptimizationThemeStyle() {
        return shouldUseOptimizationThemeStyle(getImmersivePoster(mAdFeedInfo));
    }

    @Override
    public boolean isEnableShowTopTitleForSOV() {
        // Parses the poster on demand through getImmersivePoster, like the other getters.
        AdImmersivePoster immersivePoster = getImmersivePoster(mAdFeedInfo);
        if (immersivePoster != null && immersivePoster.enable_show_top_title_for_SOV != null) {
            return immersivePoster.enable_show_top_title_for_SOV;
        }
        return false;
    }

    /**
     * Cache filled by getImmersivePoster; it stays null until a decode yields a poster.
     */
    private AdImmersivePoster mAdImmersivePoster;

    /**
     * Decodes info.data into an AdImmersivePoster only when data_type is
     * AD_FEED_DATA_TYPE_IMMERSIVE_POSTER, and caches it. Once a non-null poster is cached it is
     * returned whatever the argument. While the cache is null, for example because the type
     * differs or parsing produced null, each call tries again.
     */
    private AdImmersivePoster getImmersivePoster(AdFeedInfo info) {
        if (mAdImmersivePoster != null) {
            return mAdImmersivePoster;
        }
        if (info != null) {
            if (info.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER) {
                mAdImmersivePoster = PBParseUtils.parseAnyData(AdImmersivePoster.class, info.data);
            }
        }
        return mAdImmersivePoster;
    }


    /**
     * Maps the protocol enum to plain ints: NORMAL 1, Form 2, HORIZONTAL 3, VERTICAL 4. A null
     * poster or any other type gives 0, so a horizontal poster returns 3.
     */
    private int getImmersiveType(AdImmersivePoster adImmersivePoster) {
        if (adImmersivePoster == null) {
            return 0;
        }
        if (adImmersivePoster.immersive_type == AdImmersiveType.AD_IMMERSIVE_TYPE_NORMAL) {
            return 1;
        } else if (adImmersivePoster.immersive_type == AdImmersiveType.AD_IMMERSIVE_TYPE_Form) {
            return 2;
        } else if (adImmersivePoster.immersive_type == AdImmersiveType.AD_IMMERSIVE_TYPE_HORIZONTAL) {
            return 3;
        } else if (adImmersivePoster.immersive_type == AdImmersiveType.AD_IMMERSIVE_TYPE_VERTICAL) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * Static so a caller holding a poster can check it without a helper instance. It returns false
     * when the poster or its immersive_style_info is missing; otherwise it returns the
     * should_use_optimization_theme_style flag converted by QAdPBParseUtils.toBoolean.
     */
    public static boolean shouldUseOptimizationThemeStyle(AdImmersivePoster adImmersivePoster) {
        if (adImmersivePoster != null && adImmersivePoster.immersive_style_info != null) {
            return QAdPBParseUtils.toBoolean(adImmersivePoster.immersive_style_info.should_use_optimization_theme_style);
        }
        return false;
    }

}
