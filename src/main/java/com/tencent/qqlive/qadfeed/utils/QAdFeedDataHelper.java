/*
 * Turns protobuf ad-feed messages (AdFeedInfo and the image, video, immersive and cycle-card
 * posters packed in its data field) into plain values, UI model items and report parameters for
 * feed ad views. Most methods are null-tolerant accessors that return a fixed default (false, 0,
 * -1, "" or null) when a nested message is missing. createAdFeedStyle is the central step: it runs
 * the AdFeedInfo through an ordered list of style parsers and returns the first answer as an int
 * style. Several methods then branch on that int, such as convertQAdOutRollItem and the
 * tag-placement checks. Poster payloads are unpacked by data_type through
 * QAdPBParseUtils.parseAnyData, and parse failures become null. The only shared state is that
 * parser list, filled once when the class loads.
 */
package com.tencent.qqlive.qadfeed.utils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedBackInfo;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedImageProperty;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedLightInteractionItem;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdLabel;
import com.tencent.qqlive.protocol.pb.AdLabelType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.AdPosterPageType;
import com.tencent.qqlive.protocol.pb.AdRemarktingItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.service.QAdPureAdInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadfeed.model.QAdFeedDataHolder;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qaduikit.common.mark.AdMarkLabelInfo;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedbackItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdPendantItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdRemarktingItem;
import com.tencent.qqlive.qaduikit.feed.model.QAdReplaceOutRollItem;
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdFeedScene;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedTagUiParams;
import com.tencent.qqlive.qadutils.FeedBackItemUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdUNDataHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless static helper; every method reads its arguments, and the only class-level data is the
 * constants and the parser list below.
 */
public class QAdFeedDataHelper {
    public static final String TAG = "QAdUNDataHelper";
    /**
     * Play duration returned by getImagePropertyDuration when the server sends a play_duration
     * that is zero or negative.
     */
    public static final int DEFATUL_DURATION = 5000;

    /**
     * Key read from the origin-exposure report map by getExpChannelId.
     */
    public static final String KEY_CHANNEL_ID = "__CHANNEL_ID__";
    /**
     * Ordered style parsers used by createAdFeedStyle. Order matters because the first parser that
     * returns something other than -1 decides the style, so the default parser is asked before the
     * recommend-style parser. The list is filled only in the static block below.
     */
    private static final List<AdFeedStyleParser> S_AD_FEED_STYLE_PARSER = new ArrayList<>();

    static {
        S_AD_FEED_STYLE_PARSER.add(new AdFeedStyleDefaultParser());
        S_AD_FEED_STYLE_PARSER.add(new AdFeedStyleRecommendStyleParser());
    }

    /**
     * Copies tag style and margins from the layout's tag UI params onto the pendant item. When the
     * config or its params are absent, the item is left untouched and keeps its own values.
     */
    private static void configTagParams(QAdPendantItem qAdPendantItem, IFeedLayoutConfig layoutConfig) {
        if (layoutConfig != null && layoutConfig.getTagUiParams() != null) {
            QAdFeedTagUiParams tagUiParams = layoutConfig.getTagUiParams();
            qAdPendantItem.setAdTagStyle(tagUiParams.getAdTagStyle());
            qAdPendantItem.setAdTagMarginTop(tagUiParams.getAdTagMarginTop());
            qAdPendantItem.setAdTagMarginRight(tagUiParams.getAdTagMarginRight());
        }
    }

    /**
     * 转化信息流aditem为外投接口参数
     *
     * @param pureAdInfo
     * @param adFeedInfo
     * @return
     */
    public static QAdReplaceOutRollItem convertQAdOutRollItem(QAdPureAdInfo pureAdInfo, AdFeedInfo adFeedInfo) {
        // A null pureAdInfo returns null before any style is computed.
        if (pureAdInfo == null) {
            return null;
        }
        // Yields 0 for a null AdFeedInfo or a missing feed_style, which falls into the default
        // branch and returns null.
        int feedStyle = createAdFeedStyle(adFeedInfo);
        switch (feedStyle) {
            // Styles 8 and 17 use the big picture URL and styles 10 and 24 the small one. All four
            // cases share the same text and click URL, and any other style returns null.
            case 8:
            case 17:
                return new QAdReplaceOutRollItem(pureAdInfo.getmBigPicUrl(), pureAdInfo.getText(), pureAdInfo.getClickUrl());
            case 10:
            case 24:
                return new QAdReplaceOutRollItem(pureAdInfo.getmSmallPicUrl(), pureAdInfo.getText(), pureAdInfo.getClickUrl());
            default:
                return null;
        }
    }

    /**
     * 转化信息流adAction为外投接口参数
     *
     * @param action
     * @return
     */
    public static Map<AdActionField, QAdActionWrapper> convertActionMap(Map<Integer, AdAction> action) {
        // Always returns a new map and never null. An empty or null input gives an empty map.
        Map<AdActionField, QAdActionWrapper> actionwrapper = new HashMap<>();
        if (!AdCoreUtils.isEmpty(action)) {
            for (Map.Entry<Integer, AdAction> entry : action.entrySet()) {
                AdActionField adActionField = AdActionField.fromValue(entry.getKey());
                AdAction adAction = entry.getValue();
                // The PB action is converted before the null check, so the conversion also runs
                // for entries that are then skipped.
                Object jceAction = QAdUNDataHelper.parseAdAction(adAction);
                // Entries are dropped when the integer key maps to no AdActionField or the action
                // is null. A kept entry is wrapped with its action_type, the PB action and the
                // converted form.
                if (adActionField != null && adAction != null) {
                    actionwrapper.put(adActionField, new QAdActionWrapper(adAction.action_type, adAction, jceAction));
                }
            }
        }
        return actionwrapper;
    }

    /**
     * Returns a new ArrayList the caller owns, so changing it does not touch the input. Null or
     * empty input gives an empty list.
     */
    public static ArrayList<String> convert(List<String> input) {
        if (!AdCoreUtils.isEmpty(input)) {
            return new ArrayList<>(input);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Maps a click area to a layer type for reporting. For example, area 13 gives 2 as a mask
     * area, area 101 gives 19 as a reward-dialog area, and any other area such as 0 gives 1.
     */
    public static int convertShowLayerType(int area) {
        if (isAdMaskArea(area)) {
            return 2;
        } else if (isRewardAdDialogArea(area)) {
            return 19;
        }
        return 1;
    }

    private static boolean isAdMaskArea(int area) {
        return area == 14 || area == 13 || area == 11 || area == 10 ||
                area == 12 || area == 27 || area == 54;
    }

    private static boolean isRewardAdDialogArea(int area) {
        return area == 100 || area == 103 || area == 101 || area == 102;
    }

    /**
     * The video-poster flag readers here return false when the poster or its video_property is
     * missing. Otherwise they unbox the boxed PB field through QAdPBParseUtils.toBoolean.
     */
    public static boolean isAutoPlay(@Nullable AdFeedVideoPoster adFeedVideoPoster) {
        if (adFeedVideoPoster == null || adFeedVideoPoster.video_property == null) return false;
        return QAdPBParseUtils.toBoolean(adFeedVideoPoster.video_property.is_auto_player);
    }

    public static boolean isAutoPlayNext(@Nullable AdFeedVideoPoster adFeedVideoPoster) {
        if (adFeedVideoPoster == null || adFeedVideoPoster.video_property == null) return false;
        return QAdPBParseUtils.toBoolean(adFeedVideoPoster.video_property.is_auto_play_next);
    }

    public static boolean isMute(@Nullable AdFeedVideoPoster adFeedVideoPoster) {
        if (adFeedVideoPoster == null || adFeedVideoPoster.video_property == null) return false;
        return QAdPBParseUtils.toBoolean(adFeedVideoPoster.video_property.muted_play);
    }

    /**
     * Unlike its neighbours, this flag lives under image_poster.image_style_info, so both of those
     * must be present before the field is read.
     */
    public static boolean isAutoPlayWhenever(@Nullable AdFeedVideoPoster adFeedVideoPoster) {
        if (adFeedVideoPoster == null || adFeedVideoPoster.image_poster == null ||
                adFeedVideoPoster.image_poster.image_style_info == null) return false;
        return QAdPBParseUtils.toBoolean(adFeedVideoPoster.image_poster.image_style_info.should_auto_play_whenever);
    }

    public static boolean isShowMuteBtn(@Nullable AdFeedVideoPoster adFeedPoster) {
        if (adFeedPoster == null || adFeedPoster.video_property == null) return false;
        return QAdPBParseUtils.toBoolean(adFeedPoster.video_property.is_show_mute_btn);
    }

    public static long getNextPlayDelayTime(@Nullable AdFeedVideoPoster adFeedPoster) {
        // Only the poster is null-checked. A missing interval field is passed straight to
        // QAdPBParseUtils.toLong.
        if (adFeedPoster == null) return 0;
        return QAdPBParseUtils.toLong(adFeedPoster.auto_play_next_video_interval);
    }

    public static int getVideoPlayDelay(@Nullable AdFeedVideoPoster poster) {
        if (poster == null || poster.video_property == null) return 0;
        return QAdPBParseUtils.toInt(poster.video_property.play_delay);
    }

    /**
     * Returns -1 when the delay field is absent, which keeps "not configured" apart from an
     * explicit 0 delay sent by the server.
     */
    public static int getViewHighLightDelayTime(@Nullable AdFeedImagePoster poster) {
        if (poster == null || poster.image_style_info == null
                || poster.image_style_info.banner_highlight_delay == null) return -1;
        return QAdPBParseUtils.toInt(poster.image_style_info.banner_highlight_delay);
    }

    public static int getHighLightDelayTime(@Nullable AdActionButton actionButton) {
        // Same -1 "not configured" convention as getViewHighLightDelayTime, applied to the action
        // button's highlight interval.
        if (actionButton == null || actionButton.delay_highlight_interval == null) return -1;
        return QAdPBParseUtils.toInt(actionButton.delay_highlight_interval);
    }

    @Deprecated
    public static int createAdFeedUISizeType(UISizeType uiSizeType) {
        if (uiSizeType == null) return 0;
        switch (uiSizeType) {
            case HUGE:
                return 3;
            case LARGE:
                return 2;
            case REGULAR:
                return 1;
            case MAX:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The image-property flags are boxed Booleans, so a missing field counts as false instead of
     * being unboxed and throwing.
     */
    public static boolean getImagePropertyAutoPlay(@Nullable AdFeedImageProperty imageProperty) {
        if (imageProperty != null && imageProperty.is_auto_play != null) {
            return imageProperty.is_auto_play;
        }
        return false;
    }

    public static boolean getImagePropertyAutoPlayNext(@Nullable AdFeedImageProperty imageProperty) {
        if (imageProperty != null && imageProperty.is_auto_play_next != null) {
            return imageProperty.is_auto_play_next;
        }
        return false;
    }

    /**
     * Three outcomes: a missing property or field gives 0, a present value of zero or below gives
     * DEFATUL_DURATION, and a positive value is returned as is. For example, null gives 0, -3
     * gives 5000 and 3000 gives 3000.
     */
    public static int getImagePropertyDuration(@Nullable AdFeedImageProperty imageProperty) {
        if (imageProperty != null && imageProperty.play_duration != null) {
            // a non-positive duration falls back to the default
            if (imageProperty.play_duration <= 0) {
                return DEFATUL_DURATION;
            }
            return imageProperty.play_duration;
        }
        return 0;
    }

    public static boolean getImagePropertyShowCountDown(@Nullable AdFeedImageProperty imageProperty) {
        if (imageProperty != null && imageProperty.is_show_countdown != null) {
            return imageProperty.is_show_countdown;
        }
        return false;
    }

    public static boolean hideMarkLabel(@Nullable AdPoster poster) {
        // Inverse of FeedBackItemUtils.isShowADIcon. needAdTagInPoster checks it first, so a
        // hidden mark label stops the tag from being placed in the poster.
        return !FeedBackItemUtils.isShowADIcon(poster);
    }

    @Nullable
    public static AdPlayFinishMaskInfo getFinishMaskInfo(@Nullable AdFeedVideoPoster poster) {
        if (poster == null) return null;
        return poster.mask_info;
    }

    public static boolean shouldShowPlayIcon(@Nullable AdFeedImagePoster poster) {
        // Defaults to true when style info is missing, the opposite of the false default used by
        // most flags in this class.
        if (poster == null || poster.image_style_info == null) return true;
        return QAdPBParseUtils.toBoolean(poster.image_style_info.should_show_play_icon);
    }

    public static boolean shouldShowNewEndMask(int adFeedStyle, @Nullable AdFeedImagePoster poster) {
        // A broken-window style returns true without looking at the poster. A recommend-card style
        // uses the server flag, and every other style returns false.
        if (QAdFeedUIHelper.isBrokenWindowStyle(adFeedStyle)) {
            return true;
        } else if (QAdFeedUIHelper.isRecommendCardFeedStyle(adFeedStyle)) {
            if (poster == null || poster.image_style_info == null) return false;
            return QAdPBParseUtils.toBoolean(poster.image_style_info.should_show_new_end_mask);
        } else {
            return false;
        }
    }

    @Nullable
    public static AdActionTitle getActionTitle(@Nullable AdFeedImagePoster poster) {
        if (poster != null && poster.action_button != null) {
            return poster.action_button.action_title;
        }
        return null;
    }

    @Nullable
    public static AdActionTitle getMaskActionTitle(@Nullable AdFeedVideoPoster poster) {
        if (poster != null && poster.mask_info != null && poster.mask_info.action_button != null) {
            return poster.mask_info.action_button.action_title;
        }
        return null;
    }

    /**
     * The text and background colour getters return null for a missing button, while the highlight
     * colour getters below return "". Callers must handle both kinds of empty value.
     */
    public static String getActionTextColor(@Nullable AdActionButton actionButton) {
        if (actionButton != null) {
            return actionButton.text_color;
        }
        return null;
    }

    public static String getActionTextBackground(@Nullable AdActionButton actionButton) {
        if (actionButton != null) {
            return actionButton.bg_color;
        }
        return null;
    }

    public static String getBgHighLightColor(@Nullable AdActionButton actionButton) {
        if (actionButton != null) {
            return actionButton.highlight_bg_color;
        }
        return "";
    }

    public static String getHighLightColor(@Nullable AdActionButton actionButton) {
        if (actionButton != null) {
            return actionButton.highlight_color;
        }
        return "";
    }

    /**
     * The header getters fall back to "" only when the header itself is absent. A present header
     * passes its field through unchanged, even if that field is null.
     */
    public static String getHeaderIcon(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.icon_url;
        }
        return "";
    }

    public static String getHeaderTitle(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.title;
        }
        return "";
    }

    public static String getHeaderIpIcon(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.ad_ip_icon_url;
        }
        return "";
    }

    public static String getHeaderIpIconDark(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.ad_ip_icon_url_dark;
        }
        return "";
    }

    public static String getHeaderSubTitle(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.sub_title;
        }
        return "";
    }

    public static String getHeaderMessage(@Nullable AdFeedHeaderInfo headerInfo) {
        if (headerInfo != null) {
            return headerInfo.message;
        }
        return "";
    }

    /**
     * Only feed styles 6, 11 and 18 return true. The array is built again on each call.
     */
    public static boolean isClickActionBtn(int adFeedStyle) {
        int[] actionAdFeedStyle = new int[]{
                6,
                11,
                18
        };

        for (int style : actionAdFeedStyle) {
            if (style == adFeedStyle) {
                return true;
            }
        }
        return false;
    }

    /**
     * Private int check for styles 15 and 16. The public overload further down applies it to a
     * layout config's feed type.
     */
    private static boolean isHeadLineFeedStyle(int adStyle) {
        return adStyle == 16 ||
                adStyle == 15;
    }

    public static AdFeedVideoPoster createAdFeedVideoPoster(AdFeedInfo adFeedInfo) {
        // Returns null unless the payload is tagged as a video poster, so a null result can mean
        // either the wrong data type or a payload that failed to parse.
        if (adFeedInfo == null || adFeedInfo.data_type != AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            return null;
        }
        try {
            // Any parse exception is swallowed here and reported as null.
            return QAdPBParseUtils.parseAnyData(AdFeedVideoPoster.class, adFeedInfo.data);
        } catch (Exception e) {
            return null;
        }
    }

    public static AdImmersivePoster createAdImmersivePoster(AdFeedInfo adFeedInfo) {
        // Same pattern as createAdFeedVideoPoster, gated on the immersive-poster data type.
        if (adFeedInfo == null || adFeedInfo.data_type != AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER) {
            return null;
        }
        try {
            return QAdPBParseUtils.parseAnyData(AdImmersivePoster.class, adFeedInfo.data);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> getPosterImageList(AdPoster adPoster) {
        // A non-null result is the poster's own list object, so changing it changes the poster.
        // The empty fallback is immutable.
        if (adPoster != null && adPoster.image_url_list != null) {
            return adPoster.image_url_list;
        }
        return Collections.emptyList();
    }

    public static String getPosterImageUrl(AdPoster adPoster) {
        if (adPoster != null) {
            return adPoster.image_url;
        }
        return "";
    }

    public static String getPosterTitle(AdPoster adPoster) {
        if (adPoster != null) {
            return adPoster.title;
        }
        return "";
    }

    public static String getPostShortTitle(AdPoster adPoster) {
        if (adPoster != null) {
            return adPoster.short_title;
        }
        return "";
    }

    public static String getLabelIconColor(@Nullable AdLabel adLabel) {
        if (adLabel != null && adLabel.label_style != null) {
            return adLabel.label_style.icon_color;
        }
        return "";
    }

    public static String getLabelIconUrl(@Nullable AdLabel adLabel) {
        if (adLabel != null && adLabel.label_style != null) {
            return adLabel.label_style.icon_url;
        }
        return "";
    }

    public static String getLabelTextColor(@Nullable AdLabel adLabel) {
        if (adLabel != null && adLabel.label_style != null) {
            return adLabel.label_style.text_color;
        }
        return "";
    }

    public static String getPosterSubTitle(AdPoster adPoster) {
        if (adPoster != null) {
            return adPoster.sub_title;
        }
        return "";
    }

    /**
     * Returns 0 when no aspect ratio is sent, so callers need to treat 0 as "unknown".
     */
    public static float getPosterImageRatio(@Nullable AdFeedImageStyleInfo imageStyleInfo) {
        if (imageStyleInfo != null && imageStyleInfo.aspect_ratio != null) {
            return imageStyleInfo.aspect_ratio;
        }
        return 0;
    }

    public static AdActionBarThemeStyle getFeedImageStyleInfo(@Nullable AdFeedImagePoster poster) {
        if (poster != null && poster.image_style_info != null
                && poster.image_style_info.action_bar_theme_style != null) {
            return poster.image_style_info.action_bar_theme_style;
        }
        // UNSPECIFIED is the fallback whenever the poster, its style info or the theme style is
        // missing.
        return AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED;
    }

    public static float getCornerRadius(@Nullable AdPoster adPoster) {
        // The instanceof test also rules out a null corner_radius before it is unboxed.
        if (adPoster != null && adPoster.corner_radius instanceof Float) {
            return adPoster.corner_radius;
        }
        return 0;
    }

    public static String getPickedBackgroundColor(@Nullable AdFeedImageStyleInfo imageStyleInfo) {
        if (imageStyleInfo != null && imageStyleInfo.theme_ui_config != null) {
            return imageStyleInfo.theme_ui_config.action_bar_background_color;
        }
        return "";
    }

    /**
     * The video-info getters here return null, not "", when the poster or its video_info is
     * missing.
     */
    public static String getPlayURL(@Nullable AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.video_info != null) {
            return videoPoster.video_info.video_url;
        }
        return null;
    }

    public static String getSdtfrom(@Nullable AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.video_info != null) {
            return videoPoster.video_info.sdtfrom;
        }
        return null;
    }

    public static String getVid(@Nullable AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.video_info != null) {
            return videoPoster.video_info.vid;
        }
        return null;
    }

    /**
     * Duration and file size fall back to 0 and are otherwise unboxed through
     * QAdPBParseUtils.toLong.
     */
    public static long getDuration(AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.video_info != null) {
            return QAdPBParseUtils.toLong(videoPoster.video_info.play_duration);
        }
        return 0;
    }

    public static long getFileSize(AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.video_info != null) {
            return QAdPBParseUtils.toLong(videoPoster.video_info.file_size);
        }
        return 0;
    }

    /**
     * Returns null when image_poster is missing, but "" when image_poster exists without a poster,
     * because that case goes through getPosterTitle.
     */
    public static String getTitle(AdFeedVideoPoster videoPoster) {
        if (videoPoster != null && videoPoster.image_poster != null) {
            return getPosterTitle(videoPoster.image_poster.poster);
        }
        return null;
    }

    /**
     * Same split as getTitle: null for a missing image_poster, and the "" fallback of
     * getPosterImageUrl for a missing poster.
     */
    public static String getImageUrl(@Nullable AdFeedVideoPoster poster) {
        if (poster == null || poster.image_poster == null) {
            return null;
        }
        return getPosterImageUrl(poster.image_poster.poster);
    }

    /**
     * Gives image and video payloads one accessor. An image poster is parsed directly, while a
     * video poster is parsed whole and its embedded image_poster is returned. Other data types and
     * parse failures give null.
     */
    public static AdFeedImagePoster createAdFeedImagePoster(AdFeedInfo adFeedInfo) {
        if (adFeedInfo == null) {
            return null;
        }
        try {
            if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
                return QAdPBParseUtils.parseAnyData(AdFeedImagePoster.class, adFeedInfo.data);
            } else if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
                AdFeedVideoPoster videoPoster = QAdPBParseUtils.parseAnyData(AdFeedVideoPoster.class, adFeedInfo.data);
                return videoPoster != null ? videoPoster.image_poster : null;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the other poster parsers, a parse failure here is logged under TAG before it falls
     * through to the final null.
     */
    public static AdFeedCycleCardPoster createAdFeedCycleCardPoster(AdFeedInfo adFeedInfo) {
        if (adFeedInfo == null) {
            return null;
        }
        try {
            if (adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_CYCLE_CARD_POSTER) {
                return QAdPBParseUtils.parseAnyData(AdFeedCycleCardPoster.class, adFeedInfo.data);
            }
            return null;
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return null;
    }

    /**
     * The config-based style checks below read getAdFeedType from the layout config and return
     * false when the config is null.
     */
    public static boolean isRecommendCardFeedStyle(IFeedLayoutConfig layoutConfig) {
        if (layoutConfig != null) {
            return QAdFeedUIHelper.isRecommendCardFeedStyle(layoutConfig.getAdFeedType());
        }
        return false;
    }

    public static boolean isYTBFeedStyle(IFeedLayoutConfig layoutConfig) {
        if (layoutConfig != null) {
            int feedStyle = layoutConfig.getAdFeedType();
            return QAdFeedUIHelper.isSpecialZoneYouTubeFeedStyle(feedStyle);
        }
        return false;
    }

    public static boolean isInsFeedStyle(IFeedLayoutConfig layoutConfig) {
        if (layoutConfig != null) {
            return QAdFeedUIHelper.isInsFeedStyle(layoutConfig.getAdFeedType());
        }
        return false;
    }

    public static boolean isHeadLineFeedStyle(IFeedLayoutConfig feedLayoutConfig) {
        boolean isHeadLineFeedStyle = false;
        if (feedLayoutConfig != null) {
            isHeadLineFeedStyle = isHeadLineFeedStyle(feedLayoutConfig.getAdFeedType());
        }
        return isHeadLineFeedStyle;
    }

    /**
     * Builds a new map with a single "actionLayer" entry. For example, area 12 is a mask area, so
     * the value is "2".
     */
    public static HashMap<String, String> getActionLayerReportParams(int area) {
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("actionLayer", String.valueOf(QAdFeedDataHelper.convertShowLayerType(area)));
        return reportParams;
    }

    /**
     * 是否为高级二跳
     *
     * @param adFeedInfo
     * @return
     */
    public static boolean isAdvanceDetail(AdFeedInfo adFeedInfo) {
        AdFeedDataType adFeedDataType = adFeedInfo.data_type;
        AdFeedStyle adFeedStyle = adFeedInfo.feed_style;
        if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
            return AdFeedStyle.AD_FEED_STYLE_SMALL_BRAND.equals(adFeedStyle) ||
                    AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCED.equals(adFeedStyle) ||
                    AdFeedStyle.AD_FEED_STYLE_OUTSIDE_VIDEO.equals(adFeedStyle) ||
                    AdFeedStyle.AD_FEED_STYLE_LIRT_COMPLEX.equals(adFeedStyle);
        } else if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER) {
            return AdFeedStyle.AD_FEED_STYLE_OUTSIDE_VIDEO.equals(adFeedStyle);
        }
        return false;
    }

    /**
     * 是否为里程碑二跳
     *
     * @param adFeedInfo
     * @return
     */
    public static boolean isTITBITSDetail(AdFeedInfo adFeedInfo) {
        AdFeedDataType adFeedDataType = adFeedInfo.data_type;
        AdFeedStyle adFeedStyle = adFeedInfo.feed_style;
        if (adFeedDataType == AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER) {
            return AdFeedStyle.AD_FEED_STYLE_LIRT.equals(adFeedStyle) ||
                    AdFeedStyle.AD_FEED_STYLE_TIBT.equals(adFeedStyle);
        }
        return false;
    }

    /**
     * 是否是破窗广告
     *
     * @param adStructHolder
     * @return
     */
    public static boolean hasBrokenWindowInfo(QAdFeedDataHolder adStructHolder) {
        return (QAdFeedUIHelper.isBrokenWindowStyle(adStructHolder.getFeedStyle())
                || QAdFeedUIHelper.isSportBrokenWindowStyle(adStructHolder.getFeedStyle())) && adStructHolder.getAdFeedInfo().broken_window_info !=
                null;
    }

    /**
     * The null checks come before the private overload because a switch on a null enum throws, so
     * that overload is only reached with a non-null type.
     */
    public static boolean isVideoType(@Nullable AdFeedInfo adInfo) {
        return adInfo != null && adInfo.data_type != null && isVideoType(adInfo.data_type);
    }

    private static boolean isVideoType(AdFeedDataType adFeedDataType) {
        switch (adFeedDataType) {
            case AD_FEED_DATA_TYPE_VIDEO_POSTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * A null AdFeedInfo returns true. Otherwise the poster comes from createAdFeedImagePoster,
     * which covers image and video payloads, and the result is true only when the style is not 15
     * or 16 and no tag goes inside the poster. For example, style 15 always gives false.
     */
    public static boolean isVideoFloat(AdFeedInfo adFeedInfo, int adFeedStyle) {
        if (adFeedInfo == null) {
            return true;
        }
        AdFeedImagePoster imagePoster = createAdFeedImagePoster(adFeedInfo);
        AdPoster adPoster = imagePoster != null ? imagePoster.poster : null;
        return !isHeadLineFeedStyle(adFeedStyle) && !needAdTagInPoster(adFeedStyle, adPoster);
    }

    /**
     * True when the style falls into any of the listed QAdFeedUIHelper families.
     */
    public static boolean shouldGetServerHighlightColor(int adFeedStyle) {
        return QAdFeedUIHelper.isInsFeedStyle(adFeedStyle) || QAdFeedUIHelper.isSpecialZoneFeedStyle(adFeedStyle) ||
                QAdFeedUIHelper.isSpecialZoneYouTubeFeedStyle(adFeedStyle) || QAdFeedUIHelper.isRecommendCardFeedStyle(adFeedStyle) ||
                QAdFeedUIHelper.isCommunityStyle(adFeedStyle) ||
                QAdFeedUIHelper.isOutRollBigPoster(adFeedStyle) ||
                QAdFeedUIHelper.isSportCardStyle(adFeedStyle) || QAdFeedUIHelper.isSportForumDetailStyle(adFeedStyle) || QAdFeedUIHelper.isSportOnDemandStyle(adFeedStyle);
    }

    /**
     * A null input returns the shared QAdFeedbackItem.EMTPY constant instead of a new object. The
     * icon style is set only when the server sends one.
     */
    public static QAdFeedbackItem getQAdFeedbackItem(AdFeedBackInfo adFeedBackInfo) {
        if (adFeedBackInfo != null) {
            QAdFeedbackItem qAdFeedbackItem = new QAdFeedbackItem(QAdPBParseUtils.toBoolean(adFeedBackInfo.can_complain), adFeedBackInfo.complain_url);
            if (adFeedBackInfo.feedbackIconStyle != null) {
                qAdFeedbackItem.setFeedbackIconStyle(adFeedBackInfo.feedbackIconStyle.getValue());
            }
            return qAdFeedbackItem;
        }
        return QAdFeedbackItem.EMTPY;
    }

    public static String getExpChannelId(AdOrderItem adOrderItem) {
        // Reads the report map for the origin-exposure type. The result is null when that map is
        // empty or has no channel-id entry.
        Map<String, String> map = PBConvertUtils.getSpaReportMap(adOrderItem, AdReportType.AD_REPORT_TYPE_ORIGIN_EXPOSURE);
        if (!AdCoreUtils.isEmpty(map)) {
            return map.get(KEY_CHANNEL_ID);
        }
        return null;
    }

    /**
     * Builds the end-mask item from mask_info, then adds data from image_poster. Each piece
     * (labels, style info, background colour, conversion text, ext info) is set only when its
     * source message is present, and a null poster returns null.
     */
    public static QAdMaskEndItem getQAdMaskEndItem(AdFeedVideoPoster videoPoster) {
        if (videoPoster != null) {
            QAdMaskEndItem maskEndItem = QAdMaskEndItem.createImmersiveMaskEndItem(videoPoster.mask_info);
            if (videoPoster.image_poster != null) {
                // Passes the common bottom labels through as they are, which may be null when
                // getAdBottomLabelContent finds no usable label.
                maskEndItem.setCommonLabels(getAdBottomLabelContent(videoPoster.image_poster.poster, AdLabelType.AD_LABEL_TYPE_COMMON));
                maskEndItem.setStyleInfo(videoPoster.image_poster.image_style_info);
                if (videoPoster.image_poster.image_style_info != null && videoPoster.image_poster.image_style_info.theme_ui_config != null) {
                    maskEndItem.setBGColor(videoPoster.image_poster.image_style_info.theme_ui_config.action_bar_background_color);
                }
                if (videoPoster.image_poster.conversion_info != null) {
                    maskEndItem.setConversionTxt(videoPoster.image_poster.conversion_info.conversion_txt);
                }
                if (videoPoster.image_poster.poster != null) {
                    maskEndItem.setAdDefaultExtInfo(videoPoster.image_poster.poster.ad_default_extInfo);
                }
            }
            return maskEndItem;
        }
        return null;
    }

    /**
     * Matches the SMALL_BRAND, LIRT_ADVANCED and LIRT_COMPLEX styles whatever the data type is,
     * unlike isAdvanceDetail, which also checks data_type and accepts OUTSIDE_VIDEO.
     */
    public static boolean isOutRollAd(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style != null &&
                (adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_SMALL_BRAND ||
                        adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCED ||
                        adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_LIRT_COMPLEX);
    }

    /**
     * Copies icon, title and show flag. actionButtonText stays at the model's default when the
     * action button or its title is missing.
     */
    public static QAdRemarktingItem getAdRemarktingItem(AdRemarktingItem adRemarktingItem) {
        if (adRemarktingItem != null) {
            QAdRemarktingItem qAdRemarktingItem = new QAdRemarktingItem();
            qAdRemarktingItem.appIcon = adRemarktingItem.icon_url;
            qAdRemarktingItem.apkNameText = adRemarktingItem.title;
            qAdRemarktingItem.isShow = QAdPBParseUtils.toBoolean(adRemarktingItem.show_type);
            if (adRemarktingItem.action_button != null && adRemarktingItem.action_button.action_title != null) {
                qAdRemarktingItem.actionButtonText = adRemarktingItem.action_button.action_title.first_title;
            }
            return qAdRemarktingItem;
        }
        return null;
    }

    public static AdRemarktingItem getRemarktingAd(AdFeedImagePoster imagePoster) {
        if (imagePoster != null) {
            return imagePoster.ad_remarkting_item;
        }
        return null;
    }

    /**
     * Combines the in-poster tag decision, the headline check from QAdFeedUIHelper and the
     * poster's left flag and top-line colour, then applies the layout's tag params. A null poster
     * returns null.
     */
    public static QAdPendantItem getQAdPendantItem(AdPoster adPoster, int adFeedStyle, IFeedLayoutConfig layoutConfig) {
        if (adPoster != null) {
            boolean needShowInPoster = needAdTagInPoster(adFeedStyle, adPoster);
            boolean isInfoflowFeedStyle = QAdFeedUIHelper.isHeadlineFeedStyle(adFeedStyle);
            QAdPendantItem item = new QAdPendantItem(needShowInPoster, isInfoflowFeedStyle, adPoster.left_image_flag, adPoster.top_line_color);
            configTagParams(item, layoutConfig);
            return item;
        }
        return null;
    }

    /**
     * Order matters. A hidden mark label and a recommend-card top style both return false first;
     * then the page-type rule, the explicit style numbers or any listed helper family return true;
     * otherwise any entry in the label map returns true. For example, style 19 with the icon shown
     * gives true, and the same style with a hidden label gives false.
     */
    private static boolean needAdTagInPoster(int adFeedStyle, AdPoster poster) {
        if (hideMarkLabel(poster)) {
            return false;
        }
        if (QAdFeedUIHelper.isRecommendCardFeedTopStyle(adFeedStyle)) {
            return false;
        }
        if (shoudShowtagByPageType(adFeedStyle, poster) || adFeedStyle == 19 || adFeedStyle == 21 || adFeedStyle == 22 || adFeedStyle == 28 || adFeedStyle == 40 || adFeedStyle == 29 || adFeedStyle == 30 ||
                adFeedStyle == 31 || adFeedStyle == 4000 ||
                adFeedStyle == 4001 || adFeedStyle == 46
                || QAdFeedUIHelper.isBrokenWindowStyle(adFeedStyle) || QAdFeedUIHelper.isRecommendCardFeedStyle(adFeedStyle) ||
                QAdFeedUIHelper.isLongVideoStyle(adFeedStyle) || QAdFeedUIHelper.isSportForumDetailStyle(adFeedStyle) || QAdFeedUIHelper.isSportOnDemandStyleWithAdTag(adFeedStyle) || QAdFeedUIHelper.isOutRollBigPoster(adFeedStyle)) {
            return true;
        }

        if (poster != null && poster.ad_label_map != null && !poster.ad_label_map.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Applies only to style 1, and only when the page type is unset or is the channel page.
     */
    private static boolean shoudShowtagByPageType(int feedStyle, AdPoster adPoster) {
        return feedStyle == 1 &&
                (adPoster.ad_poster_page_type == null || adPoster.ad_poster_page_type == AdPosterPageType.AD_POSTER_PAGE_CHANNEL);
    }

    @Nullable
    public static AdFeedLightInteractionItem getLightInteractionItem(@Nullable AdFeedInfo adFeedInfo) {
        if (adFeedInfo == null) {
            return null;
        }
        return adFeedInfo.feed_light_interaction_item;
    }

    @Nullable
    public static AdLabel getAdBottomLabel(@Nullable AdPoster adPoster, @Nullable AdLabelType labelType) {
        // Returns null early when the poster has no label map or the map is empty.
        if (adPoster == null || adPoster.ad_label_map == null || adPoster.ad_label_map.isEmpty()) {
            return null;
        }
        Map<Integer, AdLabel> labelMap = adPoster.ad_label_map;
        // A null labelType leaves the key at 0, and any key that is not positive is rejected
        // before the map lookup.
        int key = 0;
        if (labelType != null) {
            key = labelType.getValue();
        }
        if (key <= 0) {
            return null;
        }
        AdLabel adLabel = labelMap.get(key);
        // A label is usable only when its label_list has at least one entry.
        if (adLabel == null || adLabel.label_list == null || adLabel.label_list.isEmpty()) {
            return null;
        }
        return adLabel;
    }

    @Nullable
    public static List<String> getAdBottomLabelContent(@Nullable AdPoster adPoster, @Nullable AdLabelType labelType) {
        AdLabel adLabel = getAdBottomLabel(adPoster, labelType);
        return adLabel != null ? adLabel.label_list : null;
    }

    public static boolean isDoFeedBackClick(@Nullable AdFeedImagePoster imagePoster) {
        // A null poster returns false; otherwise feed_back_info is passed to FeedBackItemUtils.
        if (imagePoster == null) {
            return false;
        }
        return FeedBackItemUtils.isDoFeedBackClick(imagePoster.feed_back_info);
    }

    /**
     * A null poster returns null, not an empty list.
     */
    public static ArrayList<AdMarkLabelInfo> toAdMarkLabelInfoList(@Nullable AdPoster adPoster) {
        if (adPoster != null) {
            return QAdPBParseUtils.toAdMarkLabelInfoList(adPoster.mark_label_list);
        }

        return null;
    }

    /**
     * True only when the holder, its layout config and the scene type are all present and the
     * scene is AD_FEED_USER_CENTER.
     */
    public static boolean isUserCenterScene(QAdFeedDataHolder feedDataHolder) {
        return feedDataHolder != null && feedDataHolder.getIFeedLayoutConfig() != null &&
                feedDataHolder.getIFeedLayoutConfig().getAdFeedSceneType() != null &&
                feedDataHolder.getIFeedLayoutConfig().getAdFeedSceneType() == AdFeedScene.AD_FEED_USER_CENTER;
    }

    /**
     * Always returns a non-null object. Video mask info takes priority, and the image header is
     * used only when there is no mask info. If neither is present, the fields are left unset.
     */
    public static AdAdvertiserInfo getAdAdvertiserInfo(AdFeedImagePoster adFeedImagePoster, AdFeedVideoPoster adFeedVideoPoster) {
        AdAdvertiserInfo adAdvertiserInfo = new AdAdvertiserInfo();
        if (adFeedVideoPoster != null && adFeedVideoPoster.mask_info != null) {
            adAdvertiserInfo.advertiserName = adFeedVideoPoster.mask_info.title;
            adAdvertiserInfo.advertiserIconUrl = adFeedVideoPoster.mask_info.image_url;
            if (adFeedVideoPoster.mask_info.action_button != null) {
                if (adFeedVideoPoster.mask_info.action_button.action_title != null) {
                    adAdvertiserInfo.advertiserActionName = adFeedVideoPoster.mask_info.action_button.action_title.first_title;
                }
            }
            return adAdvertiserInfo;
        }
        if (adFeedImagePoster != null && adFeedImagePoster.image_header_info != null) {
            adAdvertiserInfo.advertiserName = adFeedImagePoster.image_header_info.title;
            adAdvertiserInfo.advertiserIconUrl = adFeedImagePoster.image_header_info.icon_url;
            // The action name comes from the image poster's own action button, and only when the
            // header was present.
            if (adFeedImagePoster.action_button != null) {
                if (adFeedImagePoster.action_button.action_title != null) {
                    adAdvertiserInfo.advertiserActionName = adFeedImagePoster.action_button.action_title.first_title;
                }
            }
            return adAdvertiserInfo;
        }
        return adAdvertiserInfo;
    }

    public static QAdActionWrapper getAdActionWrapper(Map<AdActionField, QAdActionWrapper> adActionFieldQAdActionWrapperMap, AdActionField adActionField) {
        // Returns null for a null or empty map; otherwise it is a plain lookup by field.
        if (!AdCoreUtils.isEmpty(adActionFieldQAdActionWrapperMap)) {
            return adActionFieldQAdActionWrapperMap.get(adActionField);
        }
        return null;
    }

    /**
     * Returns 0 when the info or its feed_style is missing, or when every parser returns -1.
     */
    public static int createAdFeedStyle(AdFeedInfo adFeedInfo) {
        if (adFeedInfo != null && adFeedInfo.feed_style != null) {
            for (AdFeedStyleParser styleParser : S_AD_FEED_STYLE_PARSER) {
                int style = styleParser.parserFeedStyle(adFeedInfo);
                // -1 means this parser does not handle the style
                if (style != -1) {
                    return style;
                }
            }
        }
        return 0;
    }

    /**
     * Image posters map to 1, video posters to 2, and any other or missing data type to 0.
     */
    public static int createAdFeedDataStyle(AdFeedInfo adFeedInfo) {
        if (adFeedInfo != null && adFeedInfo.data_type != null) {
            switch (adFeedInfo.data_type) {
                case AD_FEED_DATA_TYPE_IMAGE_POSTER:
                    return 1;
                case AD_FEED_DATA_TYPE_VIDEO_POSTER:
                    return 2;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }
}
