/*
 * Maps the integer codes carried in protobuf messages to named title block style constants and
 * back, for use with the Wire runtime. Each constant stores its code through the private
 * constructor, getValue hands that code to the encoder, and fromValue does the reverse lookup
 * through a switch over the same 49 codes, 0 through 48. The static ADAPTER is built from this
 * enum class and depends on both directions agreeing, so a constant and its switch case must be
 * added or renumbered together.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Constants are declared in code order, so ordinal() and getValue() happen to coincide here, but
 * only getValue() is the wire code; inserting a constant out of sequence would shift ordinals
 * without changing any encoded number.
 */
public enum TitleBlockStyleType implements WireEnum {
    /**
     * Code 0 maps here, so a zero read from a message resolves to this constant rather than to
     * null.
     */
    TITLE_BLOCK_STYLE_TYPE_DEFAULT(0),
    TITLE_BLOCK_STYLE_TYPE_LIVE(1),
    TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER(2),
    TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW(3),
    TITLE_BLOCK_STYLE_TYPE_SINGLE(4),
    TITLE_BLOCK_STYLE_TYPE_THEME(5),
    TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_GRAY(6),
    TITLE_BLOCK_STYLE_TYPE_INTRO(7),
    TITLE_BLOCK_STYLE_TYPE_TILE_LAYOUT_RIGHT_ARROW(8),
    TITLE_BLOCK_STYLE_TYPE_DOKI_SEARCH_SMART(9),
    TITLE_BLOCK_STYLE_TYPE_DOKI_SEARCH_RESULT_SEEMORE(10),
    TITLE_BLOCK_STYLE_TYPE_LEFT_ICON(11),
    TITLE_BLOCK_STYLE_TYPE_MESSAGE_CENTER(12),
    TITLE_BLOCK_STYLE_TYPE_DETAIL_CP_CUSTOM_COLLECTION(13),
    TITLE_BLOCK_STYLE_TYPE_TWO_LINES_RIGHT_ARROW(14),
    TITLE_BLOCK_STYLE_TYPE_CENTER_ARROW(15),
    TITLE_BLOCK_STYLE_TYPE_OPEN_CREATION(16),
    TITLE_BLOCK_STYLE_TYPE_NEWS(17),
    TITLE_BLOCK_STYLE_TYPE_TOP_CENTER_ARROW_WITH_LINE(18),
    TITLE_BLOCK_STYLE_TYPE_RIGHT_TEXT_BUTTON(19),
    TITLE_BLOCK_STYLE_TYPE_RIGHT_HIDEABLE_TEXT_BUTTON(20),
    TITLE_BLOCK_STYLE_TYPE_GRAY_BACKGROUND_TEXT(21),
    TITLE_BLOCK_STYLE_TYPE_VERTICAL_SPLIT(22),
    TITLE_BLOCK_STYLE_TYPE_TEXT_MORE_BUTTON(23),
    TITLE_BLOCK_STYLE_TYPE_MSG_CENTER_TIME(24),
    TITLE_BLOCK_STYLE_TYPE_MESSAGE_CENTER_NEW(25),
    TITLE_BLOCK_STYLE_TYPE_CENTER_TEXT_ARROW(26),
    TITLE_BLOCK_STYLE_TYPE_TEXT_LEFT(27),
    TITLE_BLOCK_STYLE_TYPE_CREATOR_PUBLISH(28),
    TITLE_BLOCK_STYLE_TYPE_COUNTDOWN(29),
    TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_LEFT(30),
    TITLE_BLOCK_STYLE_TYPE_TEXT_LEFT_ARROW_DOWN(31),
    TITLE_BLOCK_STYLE_TYPE_VERTICAL_TIMELINE(32),
    TITLE_BLOCK_STYLE_TYPE_HORIZONTAL_CSS_CONFIGURABLE_RIGHT_ARROW(33),
    TITLE_BLOCK_STYLE_TYPE_DOKI_SQUARE_IP_MORE(34),
    TITLE_BLOCK_STYLE_TYPE_TOPIC_RANK_TIME(35),
    TITLE_BLOCK_STYLE_TYPE_TOPIC_RANK_ON_BOTTOM(36),
    TITLE_BLOCK_STYLE_TYPE_CENTER_LIVE(37),
    TITLE_BLOCK_STYLE_TYPE_VIP_CHOSEN(38),
    TITLE_BLOCK_STYLE_TYPE_VIP_CHOSEN_ARROW(39),
    TITLE_BLOCK_STYLE_TYPE_EMOTION_PANEL(40),
    TITLE_BLOCK_STYLE_TYPE_KNOWLEDGE_PACKAGE_CARD(41),
    TITLE_BLOCK_STYLE_TYPE_SQUARE_TOPIC_RANK(42),
    TITLE_BLOCK_STYLE_TYPE_MODULE_NAME_UI90(43),
    TITLE_BLOCK_STYLE_TYPE_CONTENT_INSERT_TEMPLATE(44),
    TITLE_BLOCK_STYLE_TYPE_PAD_RECOMMEND(45),
    TITLE_BLOCK_STYLE_TYPE_LOCATION_CONTENT_INSERT_TEMPLATE(46),
    TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_UI90(47),
    /**
     * The highest code is 48; a new style needs its own unused code, a matching case in fromValue,
     * and the semicolon moved to the new last constant.
     */
    TITLE_BLOCK_STYLE_TYPE_NORMAL_TIPS(48);
    
    /**
     * Created once at class initialization from the enum class itself; Wire's runtime enum adapter
     * encodes through getValue and decodes by calling this class's static fromValue, so both must
     * keep their public signatures.
     */
    public static final ProtoAdapter<TitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleBlockStyleType.class);
    /**
     * Wire code of the constant, fixed at construction and never changed afterwards.
     */
    private final int value;

    private TitleBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant whose stored code equals value; for example fromValue(17) returns
     * TITLE_BLOCK_STYLE_TYPE_NEWS, and its getValue() gives 17 back, so encoding then decoding is
     * a round trip. Inputs outside 0..48, such as -1 or 49, yield null, so callers must check the
     * result.
     */
    public static TitleBlockStyleType fromValue(int value) {
        // The switch lists each code explicitly instead of indexing values() by number, so it
        // stays correct even if declaration order and codes diverge; each case must return the
        // constant declared with that same number.
        switch (value) {
            case 0:
                return TITLE_BLOCK_STYLE_TYPE_DEFAULT;
            case 1:
                return TITLE_BLOCK_STYLE_TYPE_LIVE;
            case 2:
                return TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER;
            case 3:
                return TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW;
            case 4:
                return TITLE_BLOCK_STYLE_TYPE_SINGLE;
            case 5:
                return TITLE_BLOCK_STYLE_TYPE_THEME;
            case 6:
                return TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_GRAY;
            case 7:
                return TITLE_BLOCK_STYLE_TYPE_INTRO;
            case 8:
                return TITLE_BLOCK_STYLE_TYPE_TILE_LAYOUT_RIGHT_ARROW;
            case 9:
                return TITLE_BLOCK_STYLE_TYPE_DOKI_SEARCH_SMART;
            case 10:
                return TITLE_BLOCK_STYLE_TYPE_DOKI_SEARCH_RESULT_SEEMORE;
            case 11:
                return TITLE_BLOCK_STYLE_TYPE_LEFT_ICON;
            case 12:
                return TITLE_BLOCK_STYLE_TYPE_MESSAGE_CENTER;
            case 13:
                return TITLE_BLOCK_STYLE_TYPE_DETAIL_CP_CUSTOM_COLLECTION;
            case 14:
                return TITLE_BLOCK_STYLE_TYPE_TWO_LINES_RIGHT_ARROW;
            case 15:
                return TITLE_BLOCK_STYLE_TYPE_CENTER_ARROW;
            case 16:
                return TITLE_BLOCK_STYLE_TYPE_OPEN_CREATION;
            case 17:
                return TITLE_BLOCK_STYLE_TYPE_NEWS;
            case 18:
                return TITLE_BLOCK_STYLE_TYPE_TOP_CENTER_ARROW_WITH_LINE;
            case 19:
                return TITLE_BLOCK_STYLE_TYPE_RIGHT_TEXT_BUTTON;
            case 20:
                return TITLE_BLOCK_STYLE_TYPE_RIGHT_HIDEABLE_TEXT_BUTTON;
            case 21:
                return TITLE_BLOCK_STYLE_TYPE_GRAY_BACKGROUND_TEXT;
            case 22:
                return TITLE_BLOCK_STYLE_TYPE_VERTICAL_SPLIT;
            case 23:
                return TITLE_BLOCK_STYLE_TYPE_TEXT_MORE_BUTTON;
            case 24:
                return TITLE_BLOCK_STYLE_TYPE_MSG_CENTER_TIME;
            case 25:
                return TITLE_BLOCK_STYLE_TYPE_MESSAGE_CENTER_NEW;
            case 26:
                return TITLE_BLOCK_STYLE_TYPE_CENTER_TEXT_ARROW;
            case 27:
                return TITLE_BLOCK_STYLE_TYPE_TEXT_LEFT;
            case 28:
                return TITLE_BLOCK_STYLE_TYPE_CREATOR_PUBLISH;
            case 29:
                return TITLE_BLOCK_STYLE_TYPE_COUNTDOWN;
            case 30:
                return TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_LEFT;
            case 31:
                return TITLE_BLOCK_STYLE_TYPE_TEXT_LEFT_ARROW_DOWN;
            case 32:
                return TITLE_BLOCK_STYLE_TYPE_VERTICAL_TIMELINE;
            case 33:
                return TITLE_BLOCK_STYLE_TYPE_HORIZONTAL_CSS_CONFIGURABLE_RIGHT_ARROW;
            case 34:
                return TITLE_BLOCK_STYLE_TYPE_DOKI_SQUARE_IP_MORE;
            case 35:
                return TITLE_BLOCK_STYLE_TYPE_TOPIC_RANK_TIME;
            case 36:
                return TITLE_BLOCK_STYLE_TYPE_TOPIC_RANK_ON_BOTTOM;
            case 37:
                return TITLE_BLOCK_STYLE_TYPE_CENTER_LIVE;
            case 38:
                return TITLE_BLOCK_STYLE_TYPE_VIP_CHOSEN;
            case 39:
                return TITLE_BLOCK_STYLE_TYPE_VIP_CHOSEN_ARROW;
            case 40:
                return TITLE_BLOCK_STYLE_TYPE_EMOTION_PANEL;
            case 41:
                return TITLE_BLOCK_STYLE_TYPE_KNOWLEDGE_PACKAGE_CARD;
            case 42:
                return TITLE_BLOCK_STYLE_TYPE_SQUARE_TOPIC_RANK;
            case 43:
                return TITLE_BLOCK_STYLE_TYPE_MODULE_NAME_UI90;
            case 44:
                return TITLE_BLOCK_STYLE_TYPE_CONTENT_INSERT_TEMPLATE;
            case 45:
                return TITLE_BLOCK_STYLE_TYPE_PAD_RECOMMEND;
            case 46:
                return TITLE_BLOCK_STYLE_TYPE_LOCATION_CONTENT_INSERT_TEMPLATE;
            case 47:
                return TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_UI90;
            case 48:
                return TITLE_BLOCK_STYLE_TYPE_NORMAL_TIPS;
            // Any number without a case ends here, including negatives and codes above 48; no
            // exception is thrown, so the caller decides what an unmapped code means.
            default:
                return null;
        }
    }

    /**
     * Supplies the code written to the wire; it returns the field set in the constructor, not
     * ordinal(), so it is exactly the number fromValue expects back.
     */
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
