/*
 * Serves as the static entry point for sizing and classifying feed ads. Most sizing calls forward
 * to one shared FeedUIInfoFactory, some after packing their strings and numbers into an ExtraData
 * under integer keys. Dimension lookups build a style-suffixed key into QAdDimenUtils.sQAdDimenMap
 * and resolve it through the app resources. The two poster-width formulas and the content-width
 * ratios are computed here directly. A static table turns clicked view ids into integer
 * click-field codes, and a run of predicates sorts feed styles, given either as AdFeedStyle values
 * or as plain ints, into groups.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.constants.bean.ExtraData;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;

public class QAdFeedUIHelper {
    private static final String TAG = "QAdFeedUIHelper";

    /**
     * Content-width fractions used by handleContentWidthFromUISize: 0.4 for uiStyle 4, 0.5 for
     * uiStyle 3 and 0.6 for uiStyle 2.
     */
    private static final float MAX_RATION = 0.4f;
    private static final float HUGE_RATION = 0.5f;
    private static final float LARGE_RATION = 0.6f;

    /**
     * Single shared factory behind every forwarding method below; it is static and is not
     * reassigned in this class, so all callers go through the same instance.
     */
    private static FeedUIInfoFactory mFeedUIInfoFactory = new FeedUIInfoFactory();

    /**
     * Maps a layout view id to the integer click-field code that createClickField reports; it is
     * filled once in the static block and only read afterwards. Several ids share a code: ad_img
     * and ad_img_bg both give 3, and feed_icon, ad_poster_ins_tag, ad_tag_in_poster and
     * focus_ad_end_mask_tag all give 7.
     */
    private static final HashMap<Integer, Integer> sViewIdToFieldMap = new HashMap<>();
    static {
        sViewIdToFieldMap.put(R.id.ad_top_title, 1);
        // 定制广告
        sViewIdToFieldMap.put(R.id.ad_top_title_root, 2);
        sViewIdToFieldMap.put(R.id.ad_ins_top_title_root, 2);

        sViewIdToFieldMap.put(R.id.ad_img, 3);
        sViewIdToFieldMap.put(R.id.ad_img_bg, 3);

        sViewIdToFieldMap.put(R.id.feed_ad_title, 4);
        sViewIdToFieldMap.put(R.id.feed_ad_promotional_label, 4);
        sViewIdToFieldMap.put(R.id.feed_ad_subtitle, 5);
        sViewIdToFieldMap.put(R.id.feed_ad_short_title, 43);
        sViewIdToFieldMap.put(R.id.feed_ad_bottom_common_label_layout, 34);
        sViewIdToFieldMap.put(R.id.feed_ad_bottom_mk_tag, 35);
        sViewIdToFieldMap.put(R.id.feed_action_btn, 6);
        sViewIdToFieldMap.put(R.id.ad_bottom_title_layout, 8);
        sViewIdToFieldMap.put(R.id.ad_bottom_root, 8);
        sViewIdToFieldMap.put(R.id.feed_icon, 7);
        sViewIdToFieldMap.put(R.id.ad_poster_ins_tag, 7);
        // ins样式 广告视频角标
        sViewIdToFieldMap.put(R.id.ad_tag_in_poster, 7);
        sViewIdToFieldMap.put(R.id.ad_remarkting_root, 9);
        sViewIdToFieldMap.put(R.id.mask_replay_layout, 10);
        sViewIdToFieldMap.put(R.id.mask_action_layout, 11);
        sViewIdToFieldMap.put(R.id.mask_action_btn, 11);
        sViewIdToFieldMap.put(R.id.mask_root, 12);
        sViewIdToFieldMap.put(R.id.mask_icon, 13);
        sViewIdToFieldMap.put(R.id.mask_name, 14);
        sViewIdToFieldMap.put(R.id.ad_ins_top_icon, 20);
        sViewIdToFieldMap.put(R.id.ad_ins_top_title, 21);
        sViewIdToFieldMap.put(R.id.ad_ins_top_sub_title, 22);
        sViewIdToFieldMap.put(R.id.ad_ins_top_message, 23);
        sViewIdToFieldMap.put(R.id.feed_ad_message, 23);
        sViewIdToFieldMap.put(R.id.ad_feed_root, 25);
        sViewIdToFieldMap.put(R.id.pure_ad_img, 31);
        sViewIdToFieldMap.put(R.id.pure_ed_content_title, 32);
        sViewIdToFieldMap.put(R.id.ad_feed_mask_title, 33);
        sViewIdToFieldMap.put(R.id.mLayoutQADConversion, 37);
        sViewIdToFieldMap.put(R.id.pendant_view, 39);
        sViewIdToFieldMap.put(R.id.focus_ad_end_mask_tag, 7);
        sViewIdToFieldMap.put(R.id.ad_bottom_image_icon, 20);
        sViewIdToFieldMap.put(R.id.ad_feed_mask_action_btn, 11);
        sViewIdToFieldMap.put(R.id.ad_feed_mask_subtitle, 27);
        sViewIdToFieldMap.put(R.id.ad_feed_mask_bottom_empty_layout, 8);
        sViewIdToFieldMap.put(R.id.ad_top_icon, 20);
        sViewIdToFieldMap.put(R.id.ad_sport_top_title, 21);
        sViewIdToFieldMap.put(R.id.feed_ad_poster_top_title, 1);
        sViewIdToFieldMap.put(R.id.ad_pic_item_id, 3);
        sViewIdToFieldMap.put(R.id.feed_ad_close, 19);

        sViewIdToFieldMap.put(R.id.auto_dismiss_view, 42);
        sViewIdToFieldMap.put(R.id.ad_ip_image_icon, 44);
        sViewIdToFieldMap.put(R.id.ad_feed_mask_short_title, 54);
        sViewIdToFieldMap.put(R.id.interactive_feed_ad_slide, 106);
        sViewIdToFieldMap.put(R.id.interactive_feed_ad_slide_guide, 107);
        sViewIdToFieldMap.put(R.id.player_small_mute, 108);
        sViewIdToFieldMap.put(R.id.ad_feed_close, 104);
    }

    /**
     * Resolves a style-specific dimension resource id by appending the uiStyle suffix to originKey
     * and looking it up in the shared dimen map; it returns null when the key is not registered,
     * so callers must null-check before unboxing.
     */
    public static Integer getDimenIdWithUiStype(String originKey, int uiStyle) {
        final String key = createDimenKey(originKey, uiStyle);
        return QAdDimenUtils.sQAdDimenMap.get(key);
    }

    public static int getDimenWithUiStype(String originKey, int uiStyle) {
        Integer dimenId = getDimenIdWithUiStype(originKey, uiStyle);
        // Falls back to 0 px for an unregistered key; getDimensionPixelOffset truncates the scaled
        // value, whereas the pixel-size variant below rounds it and keeps any non-zero size at
        // least 1 px.
        return dimenId != null ? Utils.getResources().getDimensionPixelOffset(dimenId) : 0;
    }

    public static int getDimenPixelSizeWithUiStype(String originKey, int uiStyle) {
        Integer dimenId = getDimenIdWithUiStype(originKey, uiStyle);
        return dimenId != null ? Utils.getResources().getDimensionPixelSize(dimenId) : 0;
    }

    // 计算LIRT图文广告的海报宽度
    public static float calculationLIRTPosterWidth(float parentWidth, float defaultWidth, float space, int cols) {
        // Solves for cols posters plus two thirds of one more poster filling the width left after
        // the default width and one gap per column: width = 3 * remaining / (3 * cols + 2). For
        // parent 1000, default 100, space 10 and cols 2 this gives (1000 - 100 - 20) * 3 / 8 =
        // 330.
        float posterWidth = (parentWidth - defaultWidth - space * cols)
                * 3 / (cols * 3 + 2);
        // Math.round on a float yields an int, so the width is snapped to whole pixels before it
        // is stored back as a float.
        posterWidth = Math.round(posterWidth);
        Log.i(TAG, "getPosterWidth calculating: result width = " + posterWidth);
        // A negative remaining width, for instance when the default width plus the gaps exceed the
        // parent, is reported as 0 rather than as a negative size.
        return Float.isNaN(posterWidth) || posterWidth < 0 ? 0 : posterWidth;
    }

    // 计算LIRT组合广告的海报宽度
    public static float calculationLIRTComplexPosterWidth(float parentWidth, float defaultWidth, float space, int cols) {
        // Same remaining width as above, but shared by cols posters plus 0.3 of another: parent
        // 1000, default 100, space 10 and cols 2 give 880 / 2.3 = 382.6, rounded to 383.
        float posterWidth = (parentWidth - defaultWidth - space * cols)
                /(cols + 0.3f);
        posterWidth = Math.round(posterWidth);
        Log.i(TAG, "getPosterWidth calculating: result width = " + posterWidth);
        return Float.isNaN(posterWidth) || posterWidth < 0 ? 0 : posterWidth;
    }

    /**
     * Builds the dimen-map key as originKey plus a suffix chosen by uiStyle: 1 adds _R, 2 adds _L,
     * 3 adds _H and 4 adds _M. A null or empty originKey, or any other uiStyle, returns an empty
     * string instead of the bare key, so an unsuffixed key is never looked up.
     */
    private static String createDimenKey(String originKey, int uiStyle) {
        String result = "";
        if (!TextUtils.isEmpty(originKey)) {
            StringBuilder stringBuilder = new StringBuilder(originKey);
            if (uiStyle == 1) {
                result = stringBuilder.append("_R").toString();
            } else if (uiStyle == 2) {
                result = stringBuilder.append("_L").toString();
            } else if (uiStyle == 3) {
                result = stringBuilder.append("_H").toString();
            } else if (uiStyle == 4) {
                result = stringBuilder.append("_M").toString();
            }
        }
        return result;
    }

    public static float handleBottomHeightFromUISize(int feedType, int uiStyle, String title, String subTitle, String message,
                                                     int taiSize, int desLineHeight, int adType, AdActionBarThemeStyle adActionBarThemeStyle) {
        // Each value goes under a fixed integer key, and the factory reads the ExtraData by these
        // keys, so a key changed here alone would hand it the wrong value. The factory takes
        // uiStyle before feedType, the reverse of this method's parameter order.
        ExtraData extraData = new ExtraData();
        extraData.putExtra(7, message);
        extraData.putExtra(5, subTitle);
        extraData.putExtra(2, title);

        extraData.putExtra(6, adType);
        extraData.putExtra(4, desLineHeight);
        extraData.putExtra(3, taiSize);
        extraData.putExtra(8, adActionBarThemeStyle);
        return mFeedUIInfoFactory.getBottomHeight(uiStyle, feedType, extraData);
    }

    public static int handlePosterHight(int feedType, int uiStyle, int width) {
        // Overload for when no height is known; it passes 0.0f as the height argument.
        return handlePosterHight(feedType, uiStyle, width, 0.0f);
    }

    public static int handlePosterHight(int feedType, int uiStyle, int width, float height) {
        // The arguments are reordered for the factory as uiStyle, width, feedType, height.
        return mFeedUIInfoFactory.getPosterHeight(uiStyle, width, feedType, height);
    }

    public static float handleTitleHeightFromUISize(int feedType, int uiStyle, String message, int maxWidth) {
        // Title height uses its own key pair, 0 for the message and 1 for the maximum width,
        // separate from the keys used for the bottom height.
        ExtraData extraData = new ExtraData();
        extraData.putExtra(0, message);
        extraData.putExtra(1, maxWidth);
        return mFeedUIInfoFactory.getTitleHeight(uiStyle, feedType, extraData);
    }

    public static float handlePosterWidthFromUISize(int feedType, int uiStyle, int width) {
        // Unlike most forwarding calls here, feedType stays first, matching the factory's
        // getPosterWidth signature.
        return mFeedUIInfoFactory.getPosterWidth(feedType, uiStyle, width);
    }

    /**
     * Picks the share of width kept for content by uiStyle: 2 keeps 60%, 3 keeps 50%, 4 keeps 40%,
     * and any other style keeps the whole width. These are the same style numbers that get the _L,
     * _H and _M dimen suffixes.
     */
    public static int handleContentWidthFromUISize(int uiStyle, int width) {
        float ration;
        switch (uiStyle) {
            case 2:
                ration = LARGE_RATION;
                break;
            case 3:
                ration = HUGE_RATION;
                break;
            case 4:
                ration = MAX_RATION;
                break;
            default:
                return width;
        }
        // The cast truncates toward zero, so uiStyle 2 with width 333 gives (int) 199.8 = 199.
        return (int) ( ration * width);
    }

    /**
     * The getters below pass feedType, plus an item width where one is needed, straight to the
     * shared factory; this class adds no defaults or checks of its own.
     */
    public static int getSpaceHorizontal(int feedType) {
        return mFeedUIInfoFactory.getSpaceHorizontal(feedType);
    }

    public static int getSpaceVertical(int feedType) {
        return mFeedUIInfoFactory.getSpaceVertical(feedType);
    }

    public static int getItemClosCount(int feedType) {
        return mFeedUIInfoFactory.getItemColsCount(feedType);
    }

    public static int getItemWidth(int feedType, int itemWidth) {
        return mFeedUIInfoFactory.getItemWidth(feedType, itemWidth);
    }

    public static int getItemHeight(int feedType, int itemWidth) {
        return mFeedUIInfoFactory.getItemHeight(feedType, itemWidth);
    }

    public static int getFeedPaddingTop(int feedType, int itemWidth) {
        return mFeedUIInfoFactory.getFeedPaddingTop(feedType, itemWidth);
    }

    public static int getFeedPaddingBottom(int feedType, int itemWidth) {
        return mFeedUIInfoFactory.getFeedPaddingBottom(feedType, itemWidth);
    }

    public static int getItemRadius(int feedType) {
        return mFeedUIInfoFactory.getItemRadius(feedType);
    }

    /**
     * The factory's style resolvers take uiStyle first, the reverse of this helper's parameter
     * order.
     */
    public static int getFeedAdPosterUIStyle(int feedType, int uiStyle) {
        return mFeedUIInfoFactory.getPosterUIStyle(uiStyle, feedType);
    }

    public static int getFeedAdBottomUIStyle(int feedType, int uiStyle) {
        return mFeedUIInfoFactory.getBottomUIStyle(uiStyle, feedType);
    }

    public static int createClickField(int resId) {
        // Unmapped view ids yield 0; the containsKey check keeps the unboxing of get from ever
        // meeting null.
        if (sViewIdToFieldMap.containsKey(resId)) {
            return sViewIdToFieldMap.get(resId);
        }
        return 0;
    }

    public static boolean needAdTagInPoster(int feedType) {
        return mFeedUIInfoFactory.needAdTagInPoster(feedType);
    }

    public static boolean isOutRollBigPoster(int feedType) {
        // Integer overload of isOutRollBigPoster that matches raw feed type values 43 to 45; the
        // AdFeedStyle overload below checks enum constants instead, so the overload is chosen by
        // argument type.
        return feedType == 43 || feedType == 44 || feedType == 45;
    }

    public static boolean isUserCenterAd(AdFeedStyle adFeedStyle) {
        // True only for the three download-ad styles listed; every other style, including null,
        // gives false.
        if (adFeedStyle == AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_GRID_16T9
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_GRID_SMALL_16T9
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_CARD_7T2) {
            return true;
        }
        return false;
    }

    public static boolean isDLNAAd(AdFeedStyle adFeedStyle) {
        return adFeedStyle == AdFeedStyle.AD_FEED_STYLE_DLNA_BIG_POSTER;
    }

    public static boolean isSupportHeightWrapContent(AdFeedInfo adFeedInfo) {
        // The global wrap-content switch is checked first, so when it is on, every feed supports
        // wrap content, even a null adFeedInfo; the null check only guards the per-style path.
        boolean canFeedWrapContent = QAdCommonConfigManager.shareInstance().getFeedAdConfig().enableFeedWrapContent;
        if (canFeedWrapContent) {
            return true;
        }
        if (adFeedInfo == null) {
            return  false;
        }
        AdFeedStyle adFeedStyle = adFeedInfo.feed_style;
        // Without the switch, wrap content is allowed only for the enum styles listed plus those
        // matched by the out-roll big poster, user-center and DLNA predicates.
        if (adFeedStyle == AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC_CORNER
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_PORTRAIT
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN
                || isOutRollBigPoster(adFeedStyle)
                || isUserCenterAd(adFeedStyle)
                || isDLNAAd(adFeedStyle)) {
            return true;
        }

        return false;
    }

    // 类似于LIRT，海报直接顶到活动主题框上边的定制广告
    public static boolean isOutRollBigPoster(AdFeedStyle adFeedStyle) {
        // AdFeedStyle overload; a null style matches none of the constants and returns false.
        return adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_RIGHT_TITLE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_TOP_TITLE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SEVENTY_PERCENT_TOP_TITLE;
    }

    public static boolean isMidOutRollPoster(AdFeedStyle adFeedStyle) {
        // Covers the listed out-roll LIRT and TIBT styles; none of them also appears in
        // isOutRollBigPoster.
        return adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_PERCENT_PICTURE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_TWENTY_FOUR_PERCENT_PICTURE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_EIGHT_PERCENT_PICTURE
                || adFeedStyle == AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_SIXTY_PERCENT_PICTURE_WITH_HEADER;
    }

    public static boolean isNormalHeadlineFeedStyle(int adFeedStyle) {
        // Only 15 counts here; isHeadlineFeedStyle adds 16 to it.
        return adFeedStyle == 15;
    }

    /**
     * 以下代码情况传入的是 BaseFeedStyle
     */

    // 推荐位-卡片专区样式
    public static boolean isRecommendCardFeedStyleV1(int adFeedStyle) {
        // The three recommend-card groups are joined by isRecommendCardFeedStyle; V1 holds 25 and
        // 26.
        return adFeedStyle == 25 || adFeedStyle == 26;
    }

    public static boolean isRecommendCardFeedStyleV2(int adFeedStyle) {
        // V2 includes 36 and 37, the pair that isRecommendCardFeedTopStyle singles out as a
        // subset.
        return adFeedStyle == 32
                || adFeedStyle == 58
                || adFeedStyle == 33
                || adFeedStyle == 59
                || adFeedStyle == 34
                || adFeedStyle == 35
                || adFeedStyle == 36
                || adFeedStyle == 37
                || adFeedStyle == 47;
    }

    public static boolean isRecommendCardFeedStyleV3(int adFeedStyle) {
        return adFeedStyle == 38
                || adFeedStyle == 39;
    }

    public static boolean isVideoType(int adFeedStyle) {
        return adFeedStyle == 2
                || adFeedStyle == 4;
    }

    public static boolean isRecommendCardFeedStyle(int adFeedStyle) {
        // Union of V1, V2 and V3, so a value in any of the groups counts as a recommend card.
        return isRecommendCardFeedStyleV1(adFeedStyle) || isRecommendCardFeedStyleV2(adFeedStyle) || isRecommendCardFeedStyleV3(adFeedStyle);
    }

    public static boolean isSpecialZoneFeedStyle(int adFeedStyle) {
        return adFeedStyle == 18
                || adFeedStyle == 19;
    }

    public static boolean isSpecialZoneYouTubeFeedStyle(int adFeedStyle) {
        return adFeedStyle == 21
                || adFeedStyle == 22;
    }

    public static boolean isHeadlineFeedStyle(int adFeedStyle) {
        return 16 == adFeedStyle || isNormalHeadlineFeedStyle(adFeedStyle);
    }

    public static boolean isInsFeedStyle(int adFeedStyle) {
        return adFeedStyle == 12
                || adFeedStyle == 13
                || adFeedStyle == 14;
    }

    public static boolean isLongVideoStyle(int adFeedStyle) {
        return adFeedStyle == 42
                || adFeedStyle == 41;
    }

    public static boolean isBrokenWindowStyle(int adFeedStyle) {
        return adFeedStyle == 56;
    }

    public static boolean isCommunityStyle(int adFeedStyle) {
        return adFeedStyle == 29
                || adFeedStyle == 30
                || adFeedStyle == 31;
    }

    public static boolean isRecommendCardFeedTopStyle(int adFeedStyle) {
        return adFeedStyle == 36
                || adFeedStyle == 37;
    }

    public static boolean needInsStyleMuteMode(int adFeedStyle) {
        // Mute mode follows the ins, headline, special-zone YouTube and recommend-card groups; the
        // plain special-zone styles 18 and 19 are not included.
        return isInsFeedStyle(adFeedStyle)
                || isHeadlineFeedStyle(adFeedStyle)
                || isSpecialZoneYouTubeFeedStyle(adFeedStyle)
                || isRecommendCardFeedStyle(adFeedStyle);
    }

    public static boolean isSportStyle(int adFeedStyle) {
        // Inclusive range check, so every sport predicate below, all of whose values lie between
        // 3000 and 3018, also satisfies this one.
        return adFeedStyle >= 3000 && adFeedStyle <= 3999;
    }

    public static boolean isSportNormalStyle(int adFeedStyle) {
        return adFeedStyle == 3000;
    }

    public static boolean isSportTwoPicStyle(int adFeedStyle) {
        return adFeedStyle == 3002;
    }

    public static boolean isSportForumDetailLIRTStyle(int adFeedStyle) {
        return adFeedStyle == 3009
                || adFeedStyle == 3010
                || adFeedStyle == 3011;
    }

    public static boolean isSportForumDetailStyle(int adFeedStyle) {
        // Forum detail covers 3008, the LIRT subset 3009 to 3011, and 3012 and 3013.
        return adFeedStyle == 3008
                || isSportForumDetailLIRTStyle(adFeedStyle)
                || adFeedStyle == 3012
                || adFeedStyle == 3013;
    }

    public static boolean isSportCardStyle(int adFeedStyle) {
        // Card styles contain the three-picture pair 3001 and 3007 and the small-picture pair 3005
        // and 3006, plus 3003 and 3004.
        return adFeedStyle == 3001
                || adFeedStyle == 3007
                || adFeedStyle == 3005
                || adFeedStyle == 3006
                || adFeedStyle == 3003
                || adFeedStyle == 3004;
    }

    public static boolean isSportThreePicStyle(int adFeedStyle) {
        return adFeedStyle == 3001
                || adFeedStyle == 3007;
    }

    public static boolean isSportCardSmallPicStyle(int adFeedStyle) {
        return adFeedStyle == 3005
                || adFeedStyle == 3006;
    }

    public static boolean isSportOnDemandLIRTStyle(int adFeedStyle) {
        return adFeedStyle == 3015
                || adFeedStyle == 3016;
    }

    public static boolean isSportOnDemandStyleWithAdTag(int adFeedStyle) {
        return isSportOnDemandLIRTStyle(adFeedStyle)
                || adFeedStyle == 3017;
    }

    public static boolean isSportOnDemandStyle(int adFeedStyle) {
        // The on-demand styles nest: 3015 and 3016 are LIRT, adding 3017 gives those with an ad
        // tag, and adding 3018 gives the full on-demand set.
        return adFeedStyle == 3018 || isSportOnDemandStyleWithAdTag(adFeedStyle);
    }

    public static boolean isSportBrokenWindowStyle(int adFeedStyle) {
        return adFeedStyle == 3014;
    }

    public static boolean useDefaultBackgroundColor(int adFeedStyle) {
        // Crosses two groups: 3012 and 3013 are forum detail styles, while 3017 and 3018 are
        // on-demand styles.
        return adFeedStyle == 3018
                || adFeedStyle == 3017
                || adFeedStyle == 3012
                || adFeedStyle == 3013;
    }
}
