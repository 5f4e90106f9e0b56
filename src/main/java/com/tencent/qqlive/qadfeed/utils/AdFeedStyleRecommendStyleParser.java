/*
 * Turns an ad feed's info into an integer feed style for recommend cards. parserFeedStyle chooses
 * one of two static tables by feed_style: the normal table for the normal and normal-UI9 card
 * styles, and the small-image table for the small-image style. It then reads the action bar theme
 * style from the image poster that QAdFeedDataHelper builds and looks that theme up in the chosen
 * table. A missing poster, theme or table entry gives the table's default, 25 or 26, and any other
 * feed style gives -1.
 */
package com.tencent.qqlive.qadfeed.utils;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;

import java.util.HashMap;

public class AdFeedStyleRecommendStyleParser implements AdFeedStyleParser {

    private static final HashMap<AdActionBarThemeStyle, Integer> S_RECOMMEND_NORMAL_STYLE_MAP = new HashMap<>();
    /**
     * Maps theme to style for small-image cards and is read the same way. UNSPECIFIED and A to D
     * give 26, matching this table's default. P and Q have no entry here, so they fall back to 26,
     * while O gives 47 in both tables.
     */
    private static final HashMap<AdActionBarThemeStyle, Integer> S_RECOMMEND_SMALL_IMAGE_STYLE_MAP = new HashMap<>();

    static {
        // Both tables are private and are filled only in this block, so their contents are fixed
        // once the class has loaded.
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED, 25);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_A, 25);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_B, 25);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_C, 25);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_D, 25);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_E, 32);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_P, 58);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_F, 33);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_Q, 59);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_G, 33);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_H, 32);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_I, 33);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_J, 36);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_K, 38);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_L, 38);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_M, 38);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_N, 38);
        S_RECOMMEND_NORMAL_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_O, 47);

        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED, 26);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_A, 26);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_B, 26);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_C, 26);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_D, 26);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_E, 34);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_F, 35);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_G, 35);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_H, 34);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_I, 35);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_J, 37);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_K, 39);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_L, 39);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_M, 39);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_N, 39);
        S_RECOMMEND_SMALL_IMAGE_STYLE_MAP.put(AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_O, 47);
    }

    private int createRecommendCardAdFeedStyle(AdFeedInfo adFeedInfo) {
        // -1 marks a feed style this parser does not handle
        int adFeedStyle = -1;
        // adFeedInfo must be non-null, since feed_style is read from it directly. Both normal
        // variants share one table and one default.
        if (adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_NORMAL
                || adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_NORMAL_UI9) {
            adFeedStyle = createRecommendCardAdFeedStyle(adFeedInfo, S_RECOMMEND_NORMAL_STYLE_MAP, 25);
        } else if (adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_SMALL_IMAGE) {
            adFeedStyle = createRecommendCardAdFeedStyle(adFeedInfo, S_RECOMMEND_SMALL_IMAGE_STYLE_MAP, 26);
        }

        return adFeedStyle;
    }

    /**
     * Resolves the theme in two null-guarded steps and then maps it. For example, theme E with the
     * normal table gives 32. Theme P with the small-image table has no entry, so defaultStyle 26
     * is returned.
     */
    private int createRecommendCardAdFeedStyle(AdFeedInfo adFeedInfo, HashMap<AdActionBarThemeStyle, Integer> recommendCardAdFeedStyleMap, int defaultStyle) {
        AdActionBarThemeStyle styleType = null;
        // The helper may return null, which leaves styleType null and leads straight to the
        // default.
        AdFeedImagePoster imagePoster = QAdFeedDataHelper.createAdFeedImagePoster(adFeedInfo);
        if (imagePoster != null) {
            AdFeedImageStyleInfo imageStyleInfo = imagePoster.image_style_info;
            if (imageStyleInfo != null && imageStyleInfo.action_bar_theme_style != null) {
                styleType = imageStyleInfo.action_bar_theme_style;
            }
        }
        Integer adFeedStyle = null;
        if (styleType != null) {
            adFeedStyle = recommendCardAdFeedStyleMap.get(styleType);
        }
        if (adFeedStyle == null) {
            adFeedStyle = defaultStyle;
        }
        // adFeedStyle is non-null by this point, so unboxing it on return cannot throw.
        return adFeedStyle;
    }

    /**
     * This is the only entry point for the parser interface, and it delegates to the one-argument
     * dispatch.
     */
    @Override
    public int parserFeedStyle(AdFeedInfo adFeedInfo) {
        return createRecommendCardAdFeedStyle(adFeedInfo);
    }
}
