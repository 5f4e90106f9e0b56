/*
 * Defines integer and string constant sets for ad feed cards, each grouped inside an annotation
 * type (@IntDef or @StringDef) so that Android lint can check that a parameter or field carrying
 * that annotation receives only one of the listed values. The annotations add no runtime behavior,
 * and nothing stops an arbitrary int computed at runtime from reaching code that expects one of
 * these values. The constants are compile-time ints or strings, so javac copies their values into
 * each caller, and a changed value takes effect in a caller only after that caller is recompiled.
 * Several groups declare their numbers out of order and with gaps, so a value's meaning comes only
 * from its name here and never from its position. AdImmersiveScene is the one real runtime type.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>类包: com.tencent.qqlive.qaduikit.feed.constants </p>
 * <p>Feed流定义值</p>
 */
public class QAdFeedConfigDefine {

    /**
     * Holds the same number as UISizeType.LARGE (2) but is a separate constant, so editing one
     * leaves the other unchanged, and code comparing a size against either name keeps working only
     * while both stay equal.
     */
    public static final int LARGE = 2;

    /**
     * Feed流角标位置定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdFeedViewPostion.AD_FEED_VIEW_POSITION_NONE,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_TOP,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_MID,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_BOTTOM,
            AdFeedViewPostion.AD_FEED_VIEW_POSITION_RIGHT})
    public @interface AdFeedViewPostion {
        // Positions run 0 to 4 with no gaps. SOURCE retention means the annotation is dropped
        // after compilation, so it exists only for lint and the compiler, and at runtime these are
        // plain ints. An int field that is never assigned holds 0, so it reads as POSITION_NONE.
        int AD_FEED_VIEW_POSITION_NONE = 0;
        int AD_FEED_VIEW_POSITION_TOP = 1;
        int AD_FEED_VIEW_POSITION_MID = 2;
        int AD_FEED_VIEW_POSITION_BOTTOM = 3;
        int AD_FEED_VIEW_POSITION_RIGHT = 4;
    }

    /**
     * 内容数据类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdFeedDataType.AD_FEED_DATA_TYPE_NONE,
            AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER,
            AdFeedDataType.AD_FEED_DATA_TYPE_BRAND_POSTER})
    public @interface AdFeedDataType {
        // Zero means no data type, and 1 to 4 are the content kinds. Lint checks only constants or
        // literals passed where an AdFeedDataType int is required, so a value parsed from
        // elsewhere that falls outside 0..4 is not rejected at runtime.
        int AD_FEED_DATA_TYPE_NONE = 0;
        int AD_FEED_DATA_TYPE_IMAGE_POSTER = 1;
        int AD_FEED_DATA_TYPE_VIDEO_POSTER = 2;
        int AD_FEED_DATA_TYPE_FOCUS_POSTER = 3;
        int AD_FEED_DATA_TYPE_BRAND_POSTER = 4;
    }

    /**
     * Feed的样式定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdFeedStyle.AD_FEED_STYLE_NONE,
            AdFeedStyle.AD_FEED_STYLE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_CORNER,
            AdFeedStyle.AD_FEED_STYLE_SMALL_IMAG,
            AdFeedStyle.AD_FEED_STYLE_LIRT,
            AdFeedStyle.AD_FEED_STYLE_TIBT,
            AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCE,
            AdFeedStyle.AD_FEED_STYLE_SHORT_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SHORT_SMALL,
            AdFeedStyle.AD_FEED_STYLE_SMALL_BRAND,
            AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER,
            AdFeedStyle.AD_FEED_STYLE_INS_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO,
            AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS,
            AdFeedStyle.AD_FEED_STYLE_DETAIL_BIG_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_SMALL,
            AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_SMALL_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_INTERACTIVE_IMMERSIVE,
            AdFeedStyle.AD_FEED_STYLE_LIRT_COMPLEX,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_SMALL_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_COMMUNITY_IMAGE_SMALL,
            AdFeedStyle.AD_FEED_STYLE_COMMUNITY_IMAGE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_COMMUNITY_VIDEO_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_EMPHASIZE_COMMON_LABEL,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_EMPHASIZE_TITLE,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_SMALL_EMPHASIZE_COMMON_LABEL,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_SMALL_EMPHASIZE_TITLE,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_TOP_SHOW_BOTTOM_UI,
           AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_SMALL_TOP_SHOW_BOTTOM_UI,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_DYNAMIC_CARD_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_DYNAMIC_CARD_SMALL_IMAGE,
            AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC_CORNER,
            AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE,
            AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_PORTRAIT,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_60_PERCENT_RIGHT_TITLE,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_60_PERCENT_TOP_TITLE,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_70_PERCENT_TOP_TITLE,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN,
            AdFeedStyle.AD_FEED_STYLE_RECOMMEND_CARD_COUNTDOWN,
            AdFeedStyle.AD_FEED_STYLE_CYCLE_CARD,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_30_PERCENT_PICTURE,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_24_PERCENT_PICTURE,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_38_PERCENT_PICTURE,
            AdFeedStyle.AD_FEED_USER_CENTER_BANNER,
            AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_60_PERCENT_PICTURE_WITH_HEADER,
            AdFeedStyle.AD_FEED_USER_CENTER_LIRT_38_PERCENT,
            AdFeedStyle.AD_FEED_USER_CENTER_LIRT_46_PERCENT,
            AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_CARD_7_2,
            AdFeedStyle.AD_FEED_STYLE_DLNA_AD_BIG_POSTER,
            AdFeedStyle.AD_FEED_STYLE_CYCLE_CARD_UI9,
            AdFeedStyle.AD_FEED_STYLE_BROKEN_WINDOW_FULL_SCREEN,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_THREE_PIC,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_DETAIL_TOP,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_NORMAL_NO_ACTION,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL_NO_ACTION,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_THREE_PIC_NO_ACTION,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_3TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_SMALL_7TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_SMALL_20TO7,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_NORMAL_LIRT_3TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_LIRT_3TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_7TO2,
            AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_20TO7,
            AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE,
            AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_PORTRAIT,
            AdFeedStyle.AD_FEED_STYLE_LITERATURE_NORMAL,
            AdFeedStyle.AD_FEED_STYLE_LITERATURE_PIN_BOTTOM})
    public @interface AdFeedStyle {
        // Style numbers are neither contiguous nor in declaration order. In the low block, 11, 20,
        // 27, 53, 58 and 59 are unused, and 28 to 31 and 54 to 57 are declared out of sequence.
        // Separate blocks start at 3000 and 4000. Before adding a style, check every value in this
        // interface, because two names sharing a number could not be told apart anywhere an int
        // style is compared or switched on.
        int AD_FEED_STYLE_NONE = 0;
        int AD_FEED_STYLE_NORMAL = 1;
        int AD_FEED_STYLE_CORNER = 2;
        int AD_FEED_STYLE_SMALL_IMAG = 3;
        int AD_FEED_STYLE_LIRT = 4;
        int AD_FEED_STYLE_TIBT = 5;
        int AD_FEED_STYLE_SHORT_NORMAL = 6;
        int AD_FEED_STYLE_SHORT_SMALL = 7;
        int AD_FEED_STYLE_SMALL_BRAND = 8;
        int AD_FEED_STYLE_SMALL_CORNER = 9;
        int AD_FEED_STYLE_LIRT_ADVANCE = 10;
        int AD_FEED_STYLE_INS_NORMAL = 12;
        int AD_FEED_STYLE_INS_SMALL_IMAGE = 13;
        int AD_FEED_STYLE_INS_VERTICAL_VIDEO = 14;
        int AD_FEED_STYLE_HEADLINE_NORMAL = 15;
        int AD_FEED_STYLE_HEADLINE_INS = 16;
        int AD_FEED_STYLE_DETAIL_BIG_IMAGE = 17;
        int AD_FEED_STYLE_SPECIAL_ZONE_NORMAL = 18;
        int AD_FEED_STYLE_SPECIAL_ZONE_SMALL = 19;
        int AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_NORMAL = 21;
        int AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_SMALL_IMAGE = 22;
        int AD_FEED_STYLE_INTERACTIVE_IMMERSIVE = 23;
        int AD_FEED_STYLE_LIRT_COMPLEX = 24;
        int AD_FEED_STYLE_RECOMMEND_CARD_NORMAL = 25;
        int AD_FEED_STYLE_RECOMMEND_CARD_SMALL_IMAGE = 26;
        // SMALL is 30 and NORMAL is 29, declared in reverse numeric order, so a number cannot be
        // inferred from the line next to it.
        int AD_FEED_STYLE_COMMUNITY_IMAGE_SMALL = 30;
        int AD_FEED_STYLE_COMMUNITY_IMAGE_NORMAL = 29;
        int AD_FEED_STYLE_COMMUNITY_VIDEO_NORMAL = 31;
        // 28 is declared here but is not among the values in the @IntDef list above, unlike
        // TIBT_TOPPIC_CORNER (40). Lint therefore reports it when it is passed where an
        // AdFeedStyle-annotated int is expected, while runtime code comparing against 28 is
        // unaffected.
        int AD_FEED_STYLE_TIBT_TOPPIC = 28;
        int AD_FEED_STYLE_RECOMMEND_CARD_EMPHASIZE_COMMON_LABEL = 32;
        int AD_FEED_STYLE_RECOMMEND_CARD_EMPHASIZE_TITLE = 33;
        int AD_FEED_STYLE_RECOMMEND_CARD_SMALL_EMPHASIZE_COMMON_LABEL = 34;
        int AD_FEED_STYLE_RECOMMEND_CARD_SMALL_EMPHASIZE_TITLE = 35;
        int AD_FEED_STYLE_RECOMMEND_CARD_TOP_SHOW_BOTTOM_UI = 36;
        int AD_FEED_STYLE_RECOMMEND_CARD_SMALL_TOP_SHOW_BOTTOM_UI = 37;
        int AD_FEED_STYLE_RECOMMEND_DYNAMIC_CARD_NORMAL = 38;
        int AD_FEED_STYLE_RECOMMEND_DYNAMIC_CARD_SMALL_IMAGE = 39;
        int AD_FEED_STYLE_TIBT_TOPPIC_CORNER = 40;
        // LONG_VIDEO_LANDSCAPE (41) and LONG_VIDEO_PORTRAIT (42) each appear twice in the @IntDef
        // list. The repetition does not change the set of accepted values.
        int AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE = 41;
        int AD_FEED_STYLE_LONG_VIDEO_PORTRAIT = 42;
        int AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_60_PERCENT_RIGHT_TITLE = 43;
        int AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_60_PERCENT_TOP_TITLE = 44;
        int AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_70_PERCENT_TOP_TITLE = 45;
        int AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN = 46;
        int AD_FEED_STYLE_RECOMMEND_CARD_COUNTDOWN = 47;
        int AD_FEED_STYLE_CYCLE_CARD = 48;
        int AD_FEED_STYLE_OUT_ROLL_LIRT_30_PERCENT_PICTURE = 49;
        int AD_FEED_STYLE_OUT_ROLL_LIRT_24_PERCENT_PICTURE = 50;
        int AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON = 51;
        int AD_FEED_STYLE_OUT_ROLL_LIRT_38_PERCENT_PICTURE = 52;
        // The pairs 55/54 and 57/56 are declared in reverse order. Apart from the styles kept in
        // the 3000 and 4000 blocks below, the highest number in use is 63 (DLNA_AD_BIG_POSTER), so
        // new low-block styles cannot be placed by counting lines.
        int AD_FEED_USER_CENTER_BANNER = 55;
        int AD_FEED_STYLE_OUT_ROLL_LIRT_60_PERCENT_PICTURE_WITH_HEADER = 54;
        int AD_FEED_USER_CENTER_LIRT_38_PERCENT = 60;
        int AD_FEED_USER_CENTER_LIRT_46_PERCENT = 61;
        int AD_FEED_STYLE_DOWNLOAD_AD_CARD_7_2 = 62;
        int AD_FEED_STYLE_DLNA_AD_BIG_POSTER = 63;
        int AD_FEED_STYLE_CYCLE_CARD_UI9 = 57;
        int AD_FEED_STYLE_BROKEN_WINDOW_FULL_SCREEN = 56;
        //读书版内容流卡
        int AD_FEED_STYLE_LITERATURE_NORMAL = 4000;
        //读书版内容流常驻卡
        int AD_FEED_STYLE_LITERATURE_PIN_BOTTOM = 4001;
        //竞技体育分组
        int AD_FEED_STYLE_SPORTS_NORMAL = 3000;
        // The sports block counts up by one from 3000 (SPORTS_NORMAL) to 3018 with no gaps, and
        // all 19 of these values are in the @IntDef set, so the first free number in the block is
        // 3019.
        int AD_FEED_STYLE_SPORTS_THREE_PIC = 3001;
        int AD_FEED_STYLE_SPORTS_DETAIL_TOP = 3002;
        int AD_FEED_STYLE_SPORTS_CARD_NORMAL = 3003;
        int AD_FEED_STYLE_SPORTS_CARD_NORMAL_NO_ACTION = 3004;
        int AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL = 3005;
        int AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL_NO_ACTION = 3006;
        int AD_FEED_STYLE_SPORTS_THREE_PIC_NO_ACTION = 3007;
        int AD_FEED_STYLE_SPORTS_FORUM_NORMAL = 3008;
        int AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_3TO2 = 3009;
        int AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3 = 3010;
        int AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2 = 3011;
        int AD_FEED_STYLE_SPORTS_FORUM_SMALL_7TO2 = 3012;
        int AD_FEED_STYLE_SPORTS_FORUM_SMALL_20TO7 = 3013;
        int AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN = 3014;
        int AD_FEED_STYLE_SPORTS_ON_DEMAND_NORMAL_LIRT_3TO2 = 3015;
        int AD_FEED_STYLE_SPORTS_ON_DEMAND_LIRT_3TO2 = 3016;
        int AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_7TO2 = 3017;
        int AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_20TO7 = 3018;
        // 3999 sits at the top of the 3000 block, below the 4000 literature styles, and is not in
        // the @IntDef set, so it is not an accepted style value. For example, a test style >= 3000
        // && style <= 3999 covers every sports style, 3000 to 3018, and excludes 4000 and 4001.
        int AD_FEED_STYLE_SPORTS_END = 3999;
    }

    /**
     * 点击位置定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdFeedClickField.AD_FEED_UNKNOW,
            AdFeedClickField.AD_FEED_TOP_TITLE,
            AdFeedClickField.AD_FEED_TOP_OTHER,
            AdFeedClickField.AD_FEED_POSTER,
            AdFeedClickField.AD_FEED_BOTTOM_TITLE,
            AdFeedClickField.AD_FEED_BOTTOM_SUBTITLE,
            AdFeedClickField.AD_FEED_BOTTOM_ACTION_BTN,
            AdFeedClickField.AD_FEED_BOTTOM_FEEDBACK,
            AdFeedClickField.AD_FEED_BOTTOM_OTHER,
            AdFeedClickField.AD_FEED_DIRECT_DIALOG,
            AdFeedClickField.AD_FEED_MASK_REPLAY,
            AdFeedClickField.AD_FEED_MASK_ACTION_BTN,
            AdFeedClickField.AD_FEED_MASK_ROOT,
            AdFeedClickField.AD_FEED_MASK_ICON,
            AdFeedClickField.AD_FEED_MASK_TITLE,
            AdFeedClickField.AD_FEED_FLOAT_ICON,
            AdFeedClickField.AD_FEED_FLOAT_TITLE,
            AdFeedClickField.AD_FEED_FLOAT_SUBTITLE,
            AdFeedClickField.AD_FEED_FLOAT_ACTION_BTN,
            AdFeedClickField.AD_FEED_INS_TOP_ICON,
            AdFeedClickField.AD_FEED_INS_TOP_TITLE,
            AdFeedClickField.AD_FEED_INS_TOP_SUB_TITLE,
            AdFeedClickField.AD_FEED_INS_TOP_CONTENT,
            AdFeedClickField.AD_FEED_VIEW_ROOT,
            AdFeedClickField.AD_FEED_MASK_SUBTITLE,
            AdFeedClickField.AD_FEED_BACK_BTN,
            AdFeedClickField.AD_FEED_AD_TAG,
            AdFeedClickField.AD_FEED_PURE_AD_TITLE,
            AdFeedClickField.AD_INTERACTIVE_IMMERSIVE_TITLE_SHORT,
            AdFeedClickField.AD_CVR_INFO,
            AdFeedClickField.AD_PENDANT_INFO,
            AdFeedClickField.AD_IMMERSIVE_CHANGE_SCREEN_TO_STANDARD,
            AdFeedClickField.AD_FEED_IMMERSIVE_THREE_CARD_BLANK_AREA,
            AdFeedClickField.FEED_MID_AD_AUTO_DISMISS,
            AdFeedClickField.AD_FEED_FLOAT_POSTER,
            AdFeedClickField.AD_FEED_FLOAT_ACTION_BTN,
            AdFeedClickField.AD_FEED_FLOAT_CARD_ROOT,
            AdFeedClickField.AD_FEED_FLOAT_CLOSE_BTN,
            AdFeedClickField.AD_FEED_FLOAT_RIGHT_PRAISE,
            AdFeedClickField.AD_FEED_FLOAT_RIGHT_ICON,
            AdFeedClickField.AD_FEED_IMMERSIVE_SECONDARY_CLOSE,
            AdFeedClickField.AD_FEED_MASK_TITLE_SHORT,
            AdFeedClickField.AD_FEED_BOTTOM_TITLE_SHORT,
            AdFeedClickField.AD_FEED_BOTTOM_AD_IP,
            AdFeedClickField.AD_FEED_SHAKE_SHAKE,
            AdFeedClickField.AD_FEED_SHAKE_CLICK,
            AdFeedClickField.AD_FEED_POSTER_TITLE,
            AdFeedClickField.AD_FEED_PURE_AD_POSTER,
            AdFeedClickField.AD_FEED_BOTTOM_SUP_TAG,
            AdFeedClickField.AD_FEED_BOTTOM_MK_TAG,
            AdFeedClickField.AD_FEED_REWARD_POPUP,
            AdFeedClickField.AD_FEED_REWARD_POPUP_CLOSE,
            AdFeedClickField.AD_FEED_REWARD_POPUP_CONTINUE,
            AdFeedClickField.AD_FEED_REWARD_CLOSE,
            AdFeedClickField.AD_FEED_CLOSE,
            AdFeedClickField.AD_FEED_IMMERSIVE_POSTER_HOT_AREA,
            AdFeedClickField.AD_FEED_SLIDE_INTERACTIVE,
            AdFeedClickField.AD_FEED_SLIDE_INTERACTIVE_GUIDE,
            AdFeedClickField.AD_FEED_MUTE_ICON})
    public @interface AdFeedClickField {
        // Click-area ids from 0 to 46 are contiguous and declared in numeric order. Every constant
        // in this interface is in the @IntDef set, where AD_FEED_FLOAT_ACTION_BTN is listed twice
        // without effect. UNKNOW at 0 is also what an unassigned int field holds.
        int AD_FEED_UNKNOW = 0;
        int AD_FEED_TOP_TITLE = 1;
        int AD_FEED_TOP_OTHER = 2;
        int AD_FEED_POSTER = 3;
        int AD_FEED_BOTTOM_TITLE = 4;
        int AD_FEED_BOTTOM_SUBTITLE = 5;
        int AD_FEED_BOTTOM_ACTION_BTN = 6;
        int AD_FEED_BOTTOM_FEEDBACK = 7;
        int AD_FEED_BOTTOM_OTHER = 8;
        int AD_FEED_DIRECT_DIALOG = 9;
        int AD_FEED_MASK_REPLAY = 10;
        int AD_FEED_MASK_ACTION_BTN = 11;
        int AD_FEED_MASK_ROOT = 12;
        int AD_FEED_MASK_ICON = 13;
        int AD_FEED_MASK_TITLE = 14;
        int AD_FEED_FLOAT_ICON = 15;
        int AD_FEED_FLOAT_TITLE = 16;
        int AD_FEED_FLOAT_SUBTITLE = 17;
        int AD_FEED_FLOAT_ACTION_BTN = 18;
        int AD_FEED_FLOAT_CLOSE_BTN = 19;
        int AD_FEED_INS_TOP_ICON = 20;
        int AD_FEED_INS_TOP_TITLE = 21;
        int AD_FEED_INS_TOP_SUB_TITLE = 22;
        int AD_FEED_INS_TOP_CONTENT = 23;
        int AD_FEED_BACK_BTN = 24;
        int AD_FEED_VIEW_ROOT = 25;
        int AD_FEED_AD_TAG = 26;
        int AD_FEED_MASK_SUBTITLE = 27;
        int AD_FEED_FLOAT_CARD_ROOT = 28;
        int AD_FEED_FLOAT_RIGHT_PRAISE = 29;
        int AD_FEED_FLOAT_RIGHT_ICON = 30;
        int AD_FEED_PURE_AD_POSTER = 31;
        int AD_FEED_PURE_AD_TITLE = 32;
        int AD_FEED_POSTER_TITLE = 33;
        int AD_FEED_BOTTOM_SUP_TAG = 34;
        int AD_FEED_BOTTOM_MK_TAG = 35;
        int AD_INTERACTIVE_IMMERSIVE_TITLE_SHORT = 36;
        int AD_CVR_INFO = 37;
        int AD_FEED_FLOAT_POSTER = 38;
        int AD_PENDANT_INFO = 39;
        int AD_IMMERSIVE_CHANGE_SCREEN_TO_STANDARD = 40;
        int AD_FEED_IMMERSIVE_THREE_CARD_BLANK_AREA = 41;
        int FEED_MID_AD_AUTO_DISMISS = 42;
        int AD_FEED_BOTTOM_TITLE_SHORT = 43;
        int AD_FEED_BOTTOM_AD_IP = 44;
        int AD_FEED_SHAKE_SHAKE = 45;
        int AD_FEED_SHAKE_CLICK = 46;
        // This is a separate run from 100 to 108 with no gaps. The ids between the two runs, 47 to
        // 53 and 56 to 99, are unused.
        int AD_FEED_REWARD_POPUP = 100;
        int AD_FEED_REWARD_POPUP_CLOSE = 101;
        int AD_FEED_REWARD_POPUP_CONTINUE = 102;
        int AD_FEED_REWARD_CLOSE = 103;
        int AD_FEED_CLOSE = 104;
        int AD_FEED_IMMERSIVE_POSTER_HOT_AREA = 105;
        int AD_FEED_SLIDE_INTERACTIVE = 106;
        int AD_FEED_SLIDE_INTERACTIVE_GUIDE = 107;
        int AD_FEED_MUTE_ICON = 108;
        // These two sit numerically just after 46, yet they are declared after the 100 block. This
        // leaves 47 to 53 free, so a newly added id must be checked against this pair as well as
        // the two runs.
        int AD_FEED_MASK_TITLE_SHORT = 54;
        int AD_FEED_IMMERSIVE_SECONDARY_CLOSE = 55;
    }

    /**
     * 广告热区信息
     */
    @StringDef({AdHotArea.AD_HOT_AREA_WIDTH,
            AdHotArea.AD_HOT_AREA_HEIGHT,
            AdHotArea.AD_HOT_AREA_LEFT_GAP,
            AdHotArea.AD_HOT_AREA_RIGHT_GAP,
            AdHotArea.AD_HOT_AREA_HEIGHT_GAP,
            AdHotArea.AD_HOT_DOWN_X,
            AdHotArea.AD_HOT_DOWN_Y,
            AdHotArea.AD_HOT_IS_SUCCESS_JUMP})
    public @interface AdHotArea {
        // These are String keys, and @StringDef gives String parameters the same lint check that
        // @IntDef gives ints. The texts are case-sensitive and mix conventions: width and height
        // have no prefix, and down_X and down_Y end in an uppercase letter. Code matching them
        // should use these constants instead of retyped text. With no @Retention, Java's default
        // CLASS retention applies.
        String AD_HOT_AREA_WIDTH = "width";
        String AD_HOT_AREA_HEIGHT = "height";
        String AD_HOT_AREA_LEFT_GAP = "ad_left_gap";
        String AD_HOT_AREA_RIGHT_GAP = "ad_right_gap";
        String AD_HOT_AREA_HEIGHT_GAP = "ad_height_gap";
        String AD_HOT_DOWN_X = "down_X";
        String AD_HOT_DOWN_Y = "down_Y";
        String AD_HOT_IS_SUCCESS_JUMP = "is_success_jump";
    }

    /**
     * Feed卡样式
     */
    @IntDef(value = {AdFloatCardStyle.DEFAULT_STYLE, AdFloatCardStyle.STYLE_IMMERSIVE_WHITE_BG})
    public @interface AdFloatCardStyle {
        // With no @Retention, the annotation gets Java's default CLASS retention: it is stored in
        // the class file but cannot be read by reflection at runtime, and lint checks it the same
        // way as the SOURCE ones. DEFAULT_STYLE at 0 is also what an unassigned int field holds.
        int DEFAULT_STYLE = 0;
        int STYLE_IMMERSIVE_WHITE_BG = 1;
    }

    /**
     * 广告焦点图类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdPosterFocusType.AD_POSTER_FOCUS_TYPE_NONE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_NORMAL,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_WITH_TITLE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_FLOAT,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_SPORT,
            AdPosterFocusType.AD_POSTER_FOCUS_TO_FEED_FLOAT_TYPE,
            AdPosterFocusType.AD_POSTER_FOCUS_TO_FEED_CARD_TYPE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_CLOSE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_LIVE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_LIVE_CLOSE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_SHAKE,
            AdPosterFocusType.AD_POSTER_FOCUS_TYPE_SHAKE_CLOSE})
    public @interface AdPosterFocusType {
        // Focus types run from 0 to 11, contiguous, declared in order and all present in the
        // @IntDef set, so the first free value is 12.
        int AD_POSTER_FOCUS_TYPE_NONE = 0;
        int AD_POSTER_FOCUS_TYPE_NORMAL = 1;
        int AD_POSTER_FOCUS_TYPE_WITH_TITLE = 2;
        int AD_POSTER_FOCUS_TYPE_FLOAT = 3;
        int AD_POSTER_FOCUS_TYPE_SPORT = 4;
        int AD_POSTER_FOCUS_TO_FEED_FLOAT_TYPE = 5;
        int AD_POSTER_FOCUS_TO_FEED_CARD_TYPE = 6;
        int AD_POSTER_FOCUS_TYPE_CLOSE = 7;
        int AD_POSTER_FOCUS_TYPE_LIVE = 8;
        int AD_POSTER_FOCUS_TYPE_LIVE_CLOSE = 9;
        int AD_POSTER_FOCUS_TYPE_SHAKE = 10;
        int AD_POSTER_FOCUS_TYPE_SHAKE_CLOSE = 11;
    }

    /**
     * 广告焦点图标题状态
     */
    @IntDef({PosterMaskTitleType.HIDE, PosterMaskTitleType.TOP, PosterMaskTitleType.BOTTOM})
    public @interface PosterMaskTitleType {
        // There are three states, 0 to 2. HIDE is 0, the value every int field holds before
        // assignment, so a title state that was never set reads as hidden.
        int HIDE = 0;
        int TOP = 1;
        int BOTTOM = 2;
    }

    /**
     * 沉浸式信息流卡场景定义
     */
    public enum AdImmersiveScene {
        /**
         * Being a real enum, its constants carry ordinal() 0, 1 and 2 in declaration order.
         * Reordering them changes ordinal() and compareTo results, and renaming them changes what
         * name() returns and what valueOf() accepts.
         */
        AD_IMMERSIVE_CHANNEL,
        AD_IMMERSIVE_SECONDARY,
        AD_IMMERSIVE_TAB_CREATOR;
    }

    /**
     * 沉浸式信息流卡类型定义
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdImmersiveType.AD_IMMERSIVE_TYPE_NONE,
            AdImmersiveType.AD_IMMERSIVE_TYPE_NORMAL,
            AdImmersiveType.AD_IMMERSIVE_TYPE_FORM,
            AdImmersiveType.AD_IMMERSIVE_TYPE_HORIZONTAL,
            AdImmersiveType.AD_IMMERSIVE_TYPE_VERTICAL})
    public @interface AdImmersiveType {
        // Types run 0 to 4, contiguous. NONE at 0 matches an int field's default value, so an
        // immersive type that was never set reads as NONE.
        int AD_IMMERSIVE_TYPE_NONE = 0;
        int AD_IMMERSIVE_TYPE_NORMAL = 1;
        int AD_IMMERSIVE_TYPE_FORM = 2;
        int AD_IMMERSIVE_TYPE_HORIZONTAL = 3;
        int AD_IMMERSIVE_TYPE_VERTICAL = 4;
    }


    /**
     * UI尺寸标识
     * 区分图片、文字等控件的尺寸
     */
    @IntDef({UISizeType.UNKONWN, UISizeType.REGULAR, UISizeType.LARGE, UISizeType.HUGE, UISizeType.MAX})
    public @interface UISizeType {
        /**
         * 未知
         */
        int UNKONWN = 0;

        /**
         * 普通尺寸
         */
        int REGULAR = 1;

        /**
         * 大尺寸
         */
        int LARGE = 2;

        /**
         * 巨大尺寸
         */
        int HUGE = 3;

        /**
         * 最大尺寸
         */
        int MAX = 4;
    }
}
