/*
 * Lists the kinds a block can declare, each tied to a fixed integer code used on the wire, and
 * converts between code and constant. The codes fall into three bands: 0 to 39 with no constant
 * for 30 or 35, 2001 to 2011, and 100001 to 100005. getValue gives the number written for a
 * constant and fromValue gives the constant for a number read back, so the constructor arguments
 * and the switch must agree.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockType implements WireEnum {
    /**
     * Code 0; BlockStyle also uses this constant as its DEFAULT_BLOCK_TYPE.
     */
    BLOCK_TYPE_POSTER(0),

    BLOCK_TYPE_TITLE(1),

    BLOCK_TYPE_SHORT_STRIP_LONG(2),

    BLOCK_TYPE_RICH_TITLE(3),

    BLOCK_TYPE_VIDEO_POSTER(4),

    BLOCK_TYPE_NAVIGATION_ITEM(5),

    BLOCK_TYPE_CHANGE_BAR(6),

    BLOCK_TYPE_BUTTON(7),

    BLOCK_TYPE_VIDEO_ITEM(8),

    BLOCK_TYPE_COVER_ITEM(9),

    BLOCK_TYPE_INTRODUCE_ITEM(10),

    BLOCK_TYPE_DETAIL_DYNAMIC(11),

    BLOCK_TYPE_DETAIL_TOOL_BAR(12),

    BLOCK_TYPE_USER_INFO(13),

    BLOCK_TYPE_DETAIL_TOPIC_COVER_POSTER(14),

    BLOCK_TYPE_DETAIL_DETAIL_COMMENT_WRITE(15),

    BLOCK_TYPE_AD_FEED_INFO(16),

    BLOCK_TYPE_DOKI_LIVE_CARD(17),

    BLOCK_TYPE_VIP_ACTIVITY_ENTRY(18),

    BLOCK_TYPE_ISEE_VIDEO_ITEM(19),

    BLOCK_TYPE_IMMERSIVE_VIDEO_ITEM(20),

    BLOCK_TYPE_TITLE_BAR(21),

    BLOCK_TYPE_NAVIGATION_TITLE_BAR(22),

    BLOCK_TYPE_SPLIT_LINE(23),

    BLOCK_TYPE_RESOURCE_LIST_TEXT_HEADER(24),

    BLOCK_TYPE_AD_EMPTY_INFO(25),

    BLOCK_TYPE_IMAGE_INFO(26),

    BLOCK_TYPE_COMPETITION_INFO(27),

    BLOCK_TYPE_RESOURCE_RECOMMEND_BANNER(28),

    BLOCK_TYPE_RESOURCE_ITEM(29),

    /**
     * No constant uses code 30, so fromValue(30) returns null.
     */
    BLOCK_TYPE_MATCH_SCHEDULE_INFO(31),

    BLOCK_TYPE_HOWTO_HOT_WORK(32),

    BLOCK_TYPE_POWER_GENERATION_PROGRESS(33),

    BLOCK_TYPE_POWER_CHARACTER_INFO(34),

    /**
     * Code 35 is likewise unused and also maps to null.
     */
    BLOCK_TYPE_CONTENT_TEXT(36),

    BLOCK_TYPE_VIDEO_CARD(37),

    BLOCK_TYPE_OPTIONAL_ITEM_LIST(38),

    BLOCK_TYPE_HEADER_POSTER(39),

    /**
     * First constant of the band that starts at 2001; codes in this band encode as two-byte
     * varints.
     */
    BLOCK_TYPE_STAGGERED_CARD_COMMON_FEED(2001),

    BLOCK_TYPE_STAGGERED_CARD_DOKI_LIVE(2002),

    BLOCK_TYPE_STAGGERED_CARD_DOKI_RANK(2003),

    BLOCK_TYPE_STAGGERED_CARD_TOPIC(2004),

    BLOCK_TYPE_STAGGERED_CARD_DOKI_GROUP(2005),

    BLOCK_TYPE_MULTI_CAROUSEL_POSTER(2006),

    BLOCK_TYPE_DOKI_LIVE_BROADCAST(2007),

    BLOCK_TYPE_MILE_STONE_ITEM(2008),

    BLOCK_TYPE_WALL_PAPER(2009),

    BLOCK_TYPE_PUBLISH_ENTRY(2010),

    BLOCK_TYPE_DOKI_MOVEMENT_CARD(2011),

    /**
     * First constant of the band that starts at 100001; codes in this band encode as three-byte
     * varints.
     */
    BLOCK_TYPE_JCE_COMMENT(100001),

    BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM(100002),

    BLOCK_TYPE_SUBMARINE_VIDEO_CATEGORY_ITEM(100003),

    BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM(100004),

    BLOCK_TYPE_SPLIT_SPACE(100005);

    /**
     * Encodes each constant as the varint of its getValue code, not its position in the
     * declaration.
     */
    public static final ProtoAdapter<BlockType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockType.class);
    private final int value;

    /**
     * Each constant keeps its code in value; no two constants share a code, which lets fromValue
     * map each number back to a single constant.
     */
    BlockType(int value) {
        this.value = value;
    }

    /**
     * The switch covers every declared code, and any other number (the gaps 30 and 35, negative
     * numbers, or values above 100005) falls through to null.
     */
    public static BlockType fromValue(int value) {
        switch (value) {
            case 0:
                return BLOCK_TYPE_POSTER;
            case 1:
                return BLOCK_TYPE_TITLE;
            case 2:
                return BLOCK_TYPE_SHORT_STRIP_LONG;
            case 3:
                return BLOCK_TYPE_RICH_TITLE;
            case 4:
                return BLOCK_TYPE_VIDEO_POSTER;
            case 5:
                return BLOCK_TYPE_NAVIGATION_ITEM;
            case 6:
                return BLOCK_TYPE_CHANGE_BAR;
            case 7:
                return BLOCK_TYPE_BUTTON;
            case 8:
                return BLOCK_TYPE_VIDEO_ITEM;
            case 9:
                return BLOCK_TYPE_COVER_ITEM;
            case 10:
                return BLOCK_TYPE_INTRODUCE_ITEM;
            case 11:
                return BLOCK_TYPE_DETAIL_DYNAMIC;
            case 12:
                return BLOCK_TYPE_DETAIL_TOOL_BAR;
            case 13:
                return BLOCK_TYPE_USER_INFO;
            case 14:
                return BLOCK_TYPE_DETAIL_TOPIC_COVER_POSTER;
            case 15:
                return BLOCK_TYPE_DETAIL_DETAIL_COMMENT_WRITE;
            case 16:
                return BLOCK_TYPE_AD_FEED_INFO;
            case 17:
                return BLOCK_TYPE_DOKI_LIVE_CARD;
            case 18:
                return BLOCK_TYPE_VIP_ACTIVITY_ENTRY;
            case 19:
                return BLOCK_TYPE_ISEE_VIDEO_ITEM;
            case 20:
                return BLOCK_TYPE_IMMERSIVE_VIDEO_ITEM;
            case 21:
                return BLOCK_TYPE_TITLE_BAR;
            case 22:
                return BLOCK_TYPE_NAVIGATION_TITLE_BAR;
            case 23:
                return BLOCK_TYPE_SPLIT_LINE;
            case 24:
                return BLOCK_TYPE_RESOURCE_LIST_TEXT_HEADER;
            case 25:
                return BLOCK_TYPE_AD_EMPTY_INFO;
            case 26:
                return BLOCK_TYPE_IMAGE_INFO;
            case 27:
                return BLOCK_TYPE_COMPETITION_INFO;
            case 28:
                return BLOCK_TYPE_RESOURCE_RECOMMEND_BANNER;
            case 29:
                return BLOCK_TYPE_RESOURCE_ITEM;
            case 31:
                return BLOCK_TYPE_MATCH_SCHEDULE_INFO;
            case 32:
                return BLOCK_TYPE_HOWTO_HOT_WORK;
            case 33:
                return BLOCK_TYPE_POWER_GENERATION_PROGRESS;
            case 34:
                return BLOCK_TYPE_POWER_CHARACTER_INFO;
            case 36:
                return BLOCK_TYPE_CONTENT_TEXT;
            case 37:
                return BLOCK_TYPE_VIDEO_CARD;
            case 38:
                return BLOCK_TYPE_OPTIONAL_ITEM_LIST;
            case 39:
                return BLOCK_TYPE_HEADER_POSTER;
            case 2001:
                return BLOCK_TYPE_STAGGERED_CARD_COMMON_FEED;
            case 2002:
                return BLOCK_TYPE_STAGGERED_CARD_DOKI_LIVE;
            case 2003:
                return BLOCK_TYPE_STAGGERED_CARD_DOKI_RANK;
            case 2004:
                return BLOCK_TYPE_STAGGERED_CARD_TOPIC;
            case 2005:
                return BLOCK_TYPE_STAGGERED_CARD_DOKI_GROUP;
            case 2006:
                return BLOCK_TYPE_MULTI_CAROUSEL_POSTER;
            case 2007:
                return BLOCK_TYPE_DOKI_LIVE_BROADCAST;
            case 2008:
                return BLOCK_TYPE_MILE_STONE_ITEM;
            case 2009:
                return BLOCK_TYPE_WALL_PAPER;
            case 2010:
                return BLOCK_TYPE_PUBLISH_ENTRY;
            case 2011:
                return BLOCK_TYPE_DOKI_MOVEMENT_CARD;
            case 100001:
                return BLOCK_TYPE_JCE_COMMENT;
            case 100002:
                return BLOCK_TYPE_SUBMARINE_FAVORITE_VIDEO_ITEM;
            case 100003:
                return BLOCK_TYPE_SUBMARINE_VIDEO_CATEGORY_ITEM;
            case 100004:
                return BLOCK_TYPE_SUBMARINE_IMMERSIVE_VIDEO_ITEM;
            case 100005:
                return BLOCK_TYPE_SPLIT_SPACE;
            // Null is returned instead of throwing, so callers must handle it; BlockStyle's decode
            // ends up storing such codes as unknown fields.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
