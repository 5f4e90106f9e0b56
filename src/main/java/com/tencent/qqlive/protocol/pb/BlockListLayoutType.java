/*
 * Maps the server's numeric block-list layout codes to named constants and back, for a message
 * library that reads and writes enums as plain integers. Each constant holds its wire number,
 * getValue hands that number out for encoding, and fromValue turns a decoded number back into a
 * constant. The shared ADAPTER ties the two directions together, so the numbers stored by the
 * constructor and the numbers matched in fromValue must agree.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The numbers run from 0 to 50 with no gaps and follow declaration order, so each constant's
 * number equals its ordinal here; code should still read getValue rather than ordinal, because
 * only the explicit number is what travels on the wire.
 */
public enum BlockListLayoutType implements WireEnum {
    BLOCK_LIST_LAYOUT_TYPE_CAROUSEL(0),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL(1),
    BLOCK_LIST_LAYOUT_TYPE_TILE(2),
    BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL(3),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX(4),
    BLOCK_LIST_LAYOUT_TYPE_STAGGERED(5),
    BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL(6),
    BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL(7),
    BLOCK_LIST_LAYOUT_TYPE_PLACE_HOLDER(8),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_BACKGROUND_COLOR_GRAY(9),
    BLOCK_LIST_LAYOUT_TYPE_OPERATE_CAROUSEL(10),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_ABOVE_FIX(11),
    BLOCK_LIST_LAYOUT_TYPE_FLOW(12),
    BLOCK_LIST_LAYOUT_TYPE_COMMENT_FEED(13),
    BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE(14),
    BLOCK_LIST_LAYOUT_TYPE_PULL_BAR_CAROUSEL(15),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_GRADIENT_RIGHT_FIX_COMMON(16),
    BLOCK_LIST_LAYOUT_TYPE_TWO_LINE(17),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PULL_TO_REFRESH(18),
    BLOCK_LIST_LAYOUT_TYPE_SMALL_WINDOW_PLAYER(19),
    BLOCK_LIST_LAYOUT_TYPE_IMAGE_GALLERY_CAROUSEL(20),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_TOP_BAR(21),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_INFOS(22),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_RELATION_PROPERTY(23),
    BLOCK_LIST_LAYOUT_TYPE_BIG_FOCUS_PIC(24),
    BLOCK_LIST_LAYOUT_TYPE_DOKI_HOME_HEAD(25),
    BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE_EXTEND(26),
    BLOCK_LIST_LAYOUT_TYPE_LIVE_HOT_MATCH(27),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PAGE(28),
    BLOCK_LIST_LAYOUT_TYPE_UP_AND_DOWN(29),
    BLOCK_LIST_LAYOUT_TYPE_ONE_LINE_TILE_WITH_BG(30),
    BLOCK_LIST_LAYOUT_TYPE_NBA_COMMUNITY_FOLLOWED(31),
    BLOCK_LIST_LAYOUT_TYPE_CAROUSEL_INNER(32),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_VIDEO_ABOVE(33),
    BLOCK_LIST_LAYOUT_TYPE_TILE_EXTEND(34),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_MULTIPLE_RIGHT_FIX(35),
    BLOCK_LIST_LAYOUT_TYPE_WATERFALL_FLOW(36),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_SWIPE_SEE_MORE(37),
    BLOCK_LIST_LAYOUT_TYPE_CAROUSEL_LIVE_BANNER(38),
    BLOCK_LIST_LAYOUT_TYPE_VIP_CHOSEN_HEAD(39),
    BLOCK_LIST_LAYOUT_TYPE_VIP_CHOSEN_EXCLUSIVE(40),
    BLOCK_LIST_LAYOUT_TYPE_VIP_PUGC_INTRODUCE_EXCLUSIVE(41),
    BLOCK_LIST_LAYOUT_TYPE_WATCH_HISTORY_SHORT_VIDEO(42),
    BLOCK_LIST_LAYOUT_TYPE_BANNER_RECOMMEND_VIDEO_BOARD(43),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_SWIPE_SEE_MORE_LIFECYCLE(44),
    BLOCK_LIST_LAYOUT_TYPE_PUNCH_RECORD_LIST(45),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_SPACE_LINE(46),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_LIST_AD(47),
    BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_COMMUNITY_ACCOUNT_INFOS(48),
    BLOCK_LIST_LAYOUT_TYPE_GRID_HORIZONTAL_SCROLL(49),
    BLOCK_LIST_LAYOUT_TYPE_VC_LAYOUT(50);
    
    /**
     * Built once when the class loads and shared by every message field of this type; it depends
     * on getValue and fromValue to convert, so a constant added above without a matching case in
     * fromValue can be encoded but not decoded back.
     */
    public static final ProtoAdapter<BlockListLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockListLayoutType.class);
    /**
     * The fixed wire number passed in by each constant's declaration; it never changes after
     * construction.
     */
    private final int value;
    
    BlockListLayoutType(int value) {
        this.value = value;
    }
    
    /**
     * Looks the number up case by case rather than by indexing values(), so the mapping stays
     * correct even if declaration order and numbers drift apart; for example 36 yields
     * BLOCK_LIST_LAYOUT_TYPE_WATERFALL_FLOW and 12 yields BLOCK_LIST_LAYOUT_TYPE_FLOW.
     */
    public static BlockListLayoutType fromValue(int value) {
        // Each case must repeat the number given in the constant's declaration; a mismatch would
        // make a decoded value come back as a different layout than the one that was encoded.
        switch (value) {
            case 0:
                return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL;
            case 1:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL;
            case 2:
                return BLOCK_LIST_LAYOUT_TYPE_TILE;
            case 3:
                return BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL;
            case 4:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX;
            case 5:
                return BLOCK_LIST_LAYOUT_TYPE_STAGGERED;
            case 6:
                return BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL;
            case 7:
                return BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL;
            case 8:
                return BLOCK_LIST_LAYOUT_TYPE_PLACE_HOLDER;
            case 9:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_BACKGROUND_COLOR_GRAY;
            case 10:
                return BLOCK_LIST_LAYOUT_TYPE_OPERATE_CAROUSEL;
            case 11:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_ABOVE_FIX;
            case 12:
                return BLOCK_LIST_LAYOUT_TYPE_FLOW;
            case 13:
                return BLOCK_LIST_LAYOUT_TYPE_COMMENT_FEED;
            case 14:
                return BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE;
            case 15:
                return BLOCK_LIST_LAYOUT_TYPE_PULL_BAR_CAROUSEL;
            case 16:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_GRADIENT_RIGHT_FIX_COMMON;
            case 17:
                return BLOCK_LIST_LAYOUT_TYPE_TWO_LINE;
            case 18:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PULL_TO_REFRESH;
            case 19:
                return BLOCK_LIST_LAYOUT_TYPE_SMALL_WINDOW_PLAYER;
            case 20:
                return BLOCK_LIST_LAYOUT_TYPE_IMAGE_GALLERY_CAROUSEL;
            case 21:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_TOP_BAR;
            case 22:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_INFOS;
            case 23:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_RELATION_PROPERTY;
            case 24:
                return BLOCK_LIST_LAYOUT_TYPE_BIG_FOCUS_PIC;
            case 25:
                return BLOCK_LIST_LAYOUT_TYPE_DOKI_HOME_HEAD;
            case 26:
                return BLOCK_LIST_LAYOUT_TYPE_UNIFORMLY_SPACE_EXTEND;
            case 27:
                return BLOCK_LIST_LAYOUT_TYPE_LIVE_HOT_MATCH;
            case 28:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_PAGE;
            case 29:
                return BLOCK_LIST_LAYOUT_TYPE_UP_AND_DOWN;
            case 30:
                return BLOCK_LIST_LAYOUT_TYPE_ONE_LINE_TILE_WITH_BG;
            case 31:
                return BLOCK_LIST_LAYOUT_TYPE_NBA_COMMUNITY_FOLLOWED;
            case 32:
                return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL_INNER;
            case 33:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_VIDEO_ABOVE;
            case 34:
                return BLOCK_LIST_LAYOUT_TYPE_TILE_EXTEND;
            case 35:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_MULTIPLE_RIGHT_FIX;
            case 36:
                return BLOCK_LIST_LAYOUT_TYPE_WATERFALL_FLOW;
            case 37:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_SWIPE_SEE_MORE;
            case 38:
                return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL_LIVE_BANNER;
            case 39:
                return BLOCK_LIST_LAYOUT_TYPE_VIP_CHOSEN_HEAD;
            case 40:
                return BLOCK_LIST_LAYOUT_TYPE_VIP_CHOSEN_EXCLUSIVE;
            case 41:
                return BLOCK_LIST_LAYOUT_TYPE_VIP_PUGC_INTRODUCE_EXCLUSIVE;
            case 42:
                return BLOCK_LIST_LAYOUT_TYPE_WATCH_HISTORY_SHORT_VIDEO;
            case 43:
                return BLOCK_LIST_LAYOUT_TYPE_BANNER_RECOMMEND_VIDEO_BOARD;
            case 44:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_SWIPE_SEE_MORE_LIFECYCLE;
            case 45:
                return BLOCK_LIST_LAYOUT_TYPE_PUNCH_RECORD_LIST;
            case 46:
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_WITH_SPACE_LINE;
            case 47:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_LIST_AD;
            case 48:
                return BLOCK_LIST_LAYOUT_TYPE_USER_CENTER_COMMUNITY_ACCOUNT_INFOS;
            case 49:
                return BLOCK_LIST_LAYOUT_TYPE_GRID_HORIZONTAL_SCROLL;
            case 50:
                return BLOCK_LIST_LAYOUT_TYPE_VC_LAYOUT;
            // Any number outside 0 to 50, such as -1 or 51 from a newer server, gives null instead
            // of throwing, so callers must check for null before using the result.
            default:
                return null;
        }
    }
    
    /**
     * Returns the number from the declaration, for example 0 for the carousel layout and 50 for
     * the last constant; this is what the adapter writes when encoding.
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
