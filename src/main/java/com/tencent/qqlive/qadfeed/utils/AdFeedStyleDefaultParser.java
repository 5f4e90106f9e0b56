/*
 * Maps a protocol feed ad's style enum to a numeric style code through a fixed lookup table. The
 * table is filled once in a static block when the class is loaded and is only read afterwards.
 * parserFeedStyle looks up the ad's feed_style and returns the matching code, or the interface's
 * PARSE_NULL (-1) for a style with no entry.
 */
package com.tencent.qqlive.qadfeed.utils;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;

import java.util.HashMap;

public class AdFeedStyleDefaultParser implements AdFeedStyleParser {
    /**
     * Keyed by the AdFeedStyle enum; no two styles share a value and none is -1, so a returned
     * code points back to exactly one style.
     */
    private static final HashMap<AdFeedStyle, Integer> S_FEED_STYLE_MAP;

    static {
        // Codes are not contiguous: values such as 11, 20, 23 and 25 to 27 are never put, and the
        // list is not kept in numeric order, so look up a code by searching for its value.
        S_FEED_STYLE_MAP = new HashMap<>();
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_NORMAL, 1);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_CORNER, 2);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SMALL_IMAGE, 3);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LIRT, 4);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_TIBT, 5);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SHORT_NORMAL, 6);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SHORT_SMALL, 7);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SMALL_BRAND, 8);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SMALL_CORNER, 9);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LIRT_ADVANCED, 10);
        // Order of puts does not matter to lookups; here 14 is put before 13.
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_INS_NORMAL, 12);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_INS_VERTICAL_VIDEO, 14);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_INS_SMALL_IMAGE, 13);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_HEADLINE_NORMAL, 15);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_HEADLINE_INS, 16);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUTSIDE_VIDEO, 17);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_NORMAL, 18);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_SMALL, 19);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_NORMAL, 21);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_SMALL_IMAGE, 22);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LIRT_COMPLEX, 24);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC, 28);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_COMMUNITY_NORMAL, 29);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_COMMUNITY_SMALL, 30);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_COMMUNITY_VIDEO, 31);
        // The 3000 to 3018 block covers the SPORTS styles; each value in it is used once.
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_NORMAL, 3000);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_THREE_PIC, 3001);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_THREE_PIC_NO_ACTION, 3007);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_DETAIL_TOP, 3002);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_TIBT_TOPPIC_CORNER, 40);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_NORMAL, 3003);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_NO_ACTION, 3004);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL, 3005);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_CARD_SMALL_NO_ACTION, 3006);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL, 3008);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_3TO2, 3009);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3, 3010);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2, 3011);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_SMALL_7TO2, 3012);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_FORUM_SMALL_20TO7, 3013);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN, 3014);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_NORMAL_LIRT_3TO2, 3015);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_LIRT_3TO2, 3016);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_7TO2, 3017);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_20TO7, 3018);
        // The LITERATURE styles get 4000 and 4001, separate from the small codes and the 3000
        // block.
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LITERATURE_NORMAL, 4000);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LITERATURE_PIN_BOTTOM, 4001);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE, 41);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_LONG_VIDEO_PORTRAIT, 42);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SEVENTY_PERCENT_TOP_TITLE, 45);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_RIGHT_TITLE, 43);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_TOP_TITLE, 44);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN, 46);
        // The UI9 cycle-card variant gets 57, not a value next to 48.
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_CYCLE_CARD_STYLE, 48);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_CYCLE_CARD_STYLE_UI9, 57);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_PERCENT_PICTURE, 49);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_TWENTY_FOUR_PERCENT_PICTURE, 50);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON, 51);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_EIGHT_PERCENT_PICTURE, 52);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_OUT_ROLL_LIRT_SIXTY_PERCENT_PICTURE_WITH_HEADER, 54);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_PERSONAL_CENTER_BANNER_AD, 55);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_GRID_16T9, 61);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_GRID_SMALL_16T9, 60);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_DOWNLOAD_AD_CARD_7T2, 62);
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_DLNA_BIG_POSTER, 63);
        // Put last, but its 56 falls in the middle of the numeric range; adding a style means
        // adding a put here with a value not already in use.
        S_FEED_STYLE_MAP.put(AdFeedStyle.AD_FEED_STYLE_BROKEN_FULLSCREEN_STYLE, 56);
    }

    /**
     * Looks up adFeedInfo.feed_style in the table, so AD_FEED_STYLE_CORNER gives 2 and
     * AD_FEED_STYLE_SPORTS_NORMAL gives 3000. A null feed_style or a style with no put gives
     * PARSE_NULL (-1). A null adFeedInfo throws NullPointerException when its field is read.
     */
    @Override
    public int parserFeedStyle(AdFeedInfo adFeedInfo) {
        Integer style = S_FEED_STYLE_MAP.get(adFeedInfo.feed_style);
        if (style != null) {
            return style;
        }
        // Reached when HashMap.get returns null, which covers both an unmapped style and a null
        // feed_style.
        return PARSE_NULL;
    }
}
