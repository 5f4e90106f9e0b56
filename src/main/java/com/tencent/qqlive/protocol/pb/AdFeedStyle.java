/*
 * Defines a fixed set of feed ad styles as a Wire protobuf enum, where each constant carries the
 * integer that stands for it in encoded data. Encoding goes through getValue, which returns the
 * number given to the constant's constructor. Decoding goes the other way through fromValue, which
 * maps a number back to its constant with a switch and yields null for any number outside 0 to 82.
 * The shared ADAPTER ties both directions together for code that reads or writes this enum with
 * Wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Implementing WireEnum lets Wire ask each constant for its number. The declared order of the
 * constants has no effect on encoding, because only the number passed to each constructor is
 * written, never the ordinal.
 */
public enum AdFeedStyle implements WireEnum {
    /**
     * The numbers run without gaps from 0 for this constant up to 82 for the last one, 83
     * constants in all. Each number appears once; a duplicate would also be rejected as a
     * duplicate case label in fromValue.
     */
    AD_FEED_STYLE_NONE(0),
    AD_FEED_STYLE_NORMAL(1),
    AD_FEED_STYLE_CORNER(2),
    AD_FEED_STYLE_SMALL_IMAGE(3),
    AD_FEED_STYLE_LIRT(4),
    AD_FEED_STYLE_TIBT(5),
    AD_FEED_STYLE_SHORT_NORMAL(6),
    AD_FEED_STYLE_SHORT_SMALL(7),
    AD_FEED_STYLE_SMALL_BRAND(8),
    AD_FEED_STYLE_SMALL_CORNER(9),
    AD_FEED_STYLE_LIRT_ADVANCED(10),
    AD_FEED_STYLE_IMMERSIVE(11),
    AD_FEED_STYLE_INS_NORMAL(12),
    AD_FEED_STYLE_INS_SMALL_IMAGE(13),
    AD_FEED_STYLE_INS_VERTICAL_VIDEO(14),
    AD_FEED_STYLE_HEADLINE_NORMAL(15),
    AD_FEED_STYLE_HEADLINE_INS(16),
    AD_FEED_STYLE_BROKEN_FULLSCREEN_STYLE(17),
    AD_FEED_STYLE_COMMUNITY_NORMAL(18),
    AD_FEED_STYLE_COMMUNITY_SMALL(19),
    AD_FEED_STYLE_COMMUNITY_VIDEO(20),
    AD_FEED_STYLE_CYCLE_CARD_STYLE(21),
    AD_FEED_STYLE_CYCLE_CARD_STYLE_UI9(22),
    AD_FEED_STYLE_DLNA_BIG_POSTER(23),
    AD_FEED_STYLE_DOWNLOAD_AD_CARD_7T2(24),
    AD_FEED_STYLE_DOWNLOAD_AD_GRID_16T9(25),
    AD_FEED_STYLE_DOWNLOAD_AD_GRID_SMALL_16T9(26),
    AD_FEED_STYLE_FOCUS_CLOSE_STYLE(27),
    AD_FEED_STYLE_FOCUS_FLOAT(28),
    AD_FEED_STYLE_FOCUS_LIVE_CLOSE_STYLE(29),
    AD_FEED_STYLE_FOCUS_LIVE_STYLE(30),
    AD_FEED_STYLE_FOCUS_SHAKE_CLOSE_STYLE(31),
    AD_FEED_STYLE_FOCUS_SHAKE_STYLE(32),
    AD_FEED_STYLE_FOCUS_TO_FEED_CARD(33),
    AD_FEED_STYLE_FOCUS_TO_FEED_FLOAT(34),
    AD_FEED_STYLE_INTERACTIVE_BOTTOMBAR_IMMERSIVE(35),
    AD_FEED_STYLE_INTERACTIVE_IMMERSIVE(36),
    AD_FEED_STYLE_INTERACTIVE_SECOND_IMMERSIVE(37),
    AD_FEED_STYLE_LIRT_COMPLEX(38),
    AD_FEED_STYLE_LITERATURE_NORMAL(39),
    AD_FEED_STYLE_LITERATURE_PIN_BOTTOM(40),
    AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE(41),
    AD_FEED_STYLE_LONG_VIDEO_PORTRAIT(42),
    AD_FEED_STYLE_OUTSIDE_VIDEO(43),
    AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SEVENTY_PERCENT_TOP_TITLE(44),
    AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_RIGHT_TITLE(45),
    AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_TOP_TITLE(46),
    AD_FEED_STYLE_OUT_ROLL_LIRT_SIXTY_PERCENT_PICTURE_WITH_HEADER(47),
    AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_EIGHT_PERCENT_PICTURE(48),
    AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_PERCENT_PICTURE(49),
    AD_FEED_STYLE_OUT_ROLL_LIRT_TWENTY_FOUR_PERCENT_PICTURE(50),
    AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON(51),
    AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN(52),
    AD_FEED_STYLE_PERSONAL_CENTER_BANNER_AD(53),
    AD_FEED_STYLE_RECOMMEND_CARD_NORMAL(54),
    AD_FEED_STYLE_RECOMMEND_CARD_NORMAL_UI9(55),
    AD_FEED_STYLE_RECOMMEND_CARD_SMALL_IMAGE(56),
    AD_FEED_STYLE_SPECIAL_ZONE_NORMAL(57),
    AD_FEED_STYLE_SPECIAL_ZONE_SMALL(58),
    AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_NORMAL(59),
    AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_SMALL_IMAGE(60),
    AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN(61),
    AD_FEED_STYLE_SPORTS_CARD_NORMAL(62),
    AD_FEED_STYLE_SPORTS_CARD_NO_ACTION(63),
    AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL(64),
    AD_FEED_STYLE_SPORTS_CARD_SMALL_NO_ACTION(65),
    AD_FEED_STYLE_SPORTS_DETAIL_TOP(66),
    AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2(67),
    AD_FEED_STYLE_SPORTS_FORUM_NORMAL(68),
    AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_3TO2(69),
    AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3(70),
    AD_FEED_STYLE_SPORTS_FORUM_SMALL_20TO7(71),
    AD_FEED_STYLE_SPORTS_FORUM_SMALL_7TO2(72),
    AD_FEED_STYLE_SPORTS_NORMAL(73),
    AD_FEED_STYLE_SPORTS_ON_DEMAND_LIRT_3TO2(74),
    AD_FEED_STYLE_SPORTS_ON_DEMAND_NORMAL_LIRT_3TO2(75),
    AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_20TO7(76),
    AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_7TO2(77),
    AD_FEED_STYLE_SPORTS_THREE_PIC(78),
    AD_FEED_STYLE_SPORTS_THREE_PIC_NO_ACTION(79),
    AD_FEED_STYLE_SUBMARINE_IMMERSIVE(80),
    AD_FEED_STYLE_TIBT_TOPPIC(81),
    /**
     * Adding a style means adding a constant here with a fresh number and a matching case in
     * fromValue. Without that case, the new constant can be encoded, but decoding its number
     * returns null.
     */
    AD_FEED_STYLE_TIBT_TOPPIC_CORNER(82);

    /**
     * Built once when the enum class loads and shared by all users. The adapter made by
     * ProtoAdapter.newEnumAdapter writes a constant as its getValue number and, on read, finds the
     * constant through the static fromValue(int) method, so that method's name and signature must
     * stay unchanged.
     */
    public static final ProtoAdapter<AdFeedStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedStyle.class);
    /**
     * The protobuf number for this constant, set once by the constructor and never changed
     * afterwards; for example AD_FEED_STYLE_LIRT holds 4.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private. This one only records the number given in the
     * constant list, so each constant's number is fixed at class load and cannot differ between
     * calls.
     */
    private AdFeedStyle(int value) {
        this.value = value;
    }

    /**
     * Required by WireEnum; encoding writes this number, so AD_FEED_STYLE_CORNER goes out as 2 and
     * AD_FEED_STYLE_TIBT_TOPPIC_CORNER as 82.
     */
    @Override
    public int getValue() {
        // Returns the stored field directly, so encoding needs no lookup and costs the same for
        // every constant.
        return value;
    }

    /**
     * Reverse of getValue for every declared constant: fromValue(c.getValue()) returns c, so
     * fromValue(33) gives AD_FEED_STYLE_FOCUS_TO_FEED_CARD and fromValue(0) gives
     * AD_FEED_STYLE_NONE. Callers must handle a null result for numbers this enum does not
     * declare.
     */
    public static AdFeedStyle fromValue(int value) {
        // A switch on the int maps straight to a constant without scanning values(). The case
        // order does not matter: cases 17 to 82 come before 0 to 16 here, yet each number still
        // reaches only its own label.
        switch (value) {
            case 17:
                return AD_FEED_STYLE_BROKEN_FULLSCREEN_STYLE;
            case 18:
                return AD_FEED_STYLE_COMMUNITY_NORMAL;
            case 19:
                return AD_FEED_STYLE_COMMUNITY_SMALL;
            case 20:
                return AD_FEED_STYLE_COMMUNITY_VIDEO;
            case 21:
                return AD_FEED_STYLE_CYCLE_CARD_STYLE;
            case 22:
                return AD_FEED_STYLE_CYCLE_CARD_STYLE_UI9;
            case 23:
                return AD_FEED_STYLE_DLNA_BIG_POSTER;
            case 24:
                return AD_FEED_STYLE_DOWNLOAD_AD_CARD_7T2;
            case 25:
                return AD_FEED_STYLE_DOWNLOAD_AD_GRID_16T9;
            case 26:
                return AD_FEED_STYLE_DOWNLOAD_AD_GRID_SMALL_16T9;
            case 27:
                return AD_FEED_STYLE_FOCUS_CLOSE_STYLE;
            case 28:
                return AD_FEED_STYLE_FOCUS_FLOAT;
            case 29:
                return AD_FEED_STYLE_FOCUS_LIVE_CLOSE_STYLE;
            case 30:
                return AD_FEED_STYLE_FOCUS_LIVE_STYLE;
            case 31:
                return AD_FEED_STYLE_FOCUS_SHAKE_CLOSE_STYLE;
            case 32:
                return AD_FEED_STYLE_FOCUS_SHAKE_STYLE;
            case 33:
                return AD_FEED_STYLE_FOCUS_TO_FEED_CARD;
            case 34:
                return AD_FEED_STYLE_FOCUS_TO_FEED_FLOAT;
            case 35:
                return AD_FEED_STYLE_INTERACTIVE_BOTTOMBAR_IMMERSIVE;
            case 36:
                return AD_FEED_STYLE_INTERACTIVE_IMMERSIVE;
            case 37:
                return AD_FEED_STYLE_INTERACTIVE_SECOND_IMMERSIVE;
            case 38:
                return AD_FEED_STYLE_LIRT_COMPLEX;
            case 39:
                return AD_FEED_STYLE_LITERATURE_NORMAL;
            case 40:
                return AD_FEED_STYLE_LITERATURE_PIN_BOTTOM;
            case 41:
                return AD_FEED_STYLE_LONG_VIDEO_LANDSCAPE;
            case 42:
                return AD_FEED_STYLE_LONG_VIDEO_PORTRAIT;
            case 43:
                return AD_FEED_STYLE_OUTSIDE_VIDEO;
            case 44:
                return AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SEVENTY_PERCENT_TOP_TITLE;
            case 45:
                return AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_RIGHT_TITLE;
            case 46:
                return AD_FEED_STYLE_OUT_ROLL_BIG_POSTER_SIXTY_PERCENT_TOP_TITLE;
            case 47:
                return AD_FEED_STYLE_OUT_ROLL_LIRT_SIXTY_PERCENT_PICTURE_WITH_HEADER;
            case 48:
                return AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_EIGHT_PERCENT_PICTURE;
            case 49:
                return AD_FEED_STYLE_OUT_ROLL_LIRT_THIRTY_PERCENT_PICTURE;
            case 50:
                return AD_FEED_STYLE_OUT_ROLL_LIRT_TWENTY_FOUR_PERCENT_PICTURE;
            case 51:
                return AD_FEED_STYLE_OUT_ROLL_TIBT_WITH_NO_ACTION_BUTTON;
            case 52:
                return AD_FEED_STYLE_OUT_ROLL_TWENTY_TO_SEVEN;
            case 53:
                return AD_FEED_STYLE_PERSONAL_CENTER_BANNER_AD;
            case 54:
                return AD_FEED_STYLE_RECOMMEND_CARD_NORMAL;
            case 55:
                return AD_FEED_STYLE_RECOMMEND_CARD_NORMAL_UI9;
            case 56:
                return AD_FEED_STYLE_RECOMMEND_CARD_SMALL_IMAGE;
            case 57:
                return AD_FEED_STYLE_SPECIAL_ZONE_NORMAL;
            case 58:
                return AD_FEED_STYLE_SPECIAL_ZONE_SMALL;
            case 59:
                return AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_NORMAL;
            case 60:
                return AD_FEED_STYLE_SPECIAL_ZONE_YOUTUBE_SMALL_IMAGE;
            case 61:
                return AD_FEED_STYLE_SPORTS_BROKEN_FULLSCREEN;
            case 62:
                return AD_FEED_STYLE_SPORTS_CARD_NORMAL;
            case 63:
                return AD_FEED_STYLE_SPORTS_CARD_NO_ACTION;
            case 64:
                return AD_FEED_STYLE_SPORTS_CARD_SMALL_NORMAL;
            case 65:
                return AD_FEED_STYLE_SPORTS_CARD_SMALL_NO_ACTION;
            case 66:
                return AD_FEED_STYLE_SPORTS_DETAIL_TOP;
            case 67:
                return AD_FEED_STYLE_SPORTS_FORUM_LIRT_3TO2;
            case 68:
                return AD_FEED_STYLE_SPORTS_FORUM_NORMAL;
            case 69:
                return AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_3TO2;
            case 70:
                return AD_FEED_STYLE_SPORTS_FORUM_NORMAL_LIRT_7TO3;
            case 71:
                return AD_FEED_STYLE_SPORTS_FORUM_SMALL_20TO7;
            case 72:
                return AD_FEED_STYLE_SPORTS_FORUM_SMALL_7TO2;
            case 73:
                return AD_FEED_STYLE_SPORTS_NORMAL;
            case 74:
                return AD_FEED_STYLE_SPORTS_ON_DEMAND_LIRT_3TO2;
            case 75:
                return AD_FEED_STYLE_SPORTS_ON_DEMAND_NORMAL_LIRT_3TO2;
            case 76:
                return AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_20TO7;
            case 77:
                return AD_FEED_STYLE_SPORTS_ON_DEMAND_SMALL_7TO2;
            case 78:
                return AD_FEED_STYLE_SPORTS_THREE_PIC;
            case 79:
                return AD_FEED_STYLE_SPORTS_THREE_PIC_NO_ACTION;
            case 80:
                return AD_FEED_STYLE_SUBMARINE_IMMERSIVE;
            case 81:
                return AD_FEED_STYLE_TIBT_TOPPIC;
            case 82:
                return AD_FEED_STYLE_TIBT_TOPPIC_CORNER;
            // The first seventeen styles, 0 through 16, are matched here in compact one-line form;
            // they behave exactly like the multi-line cases above.
            case 0:  return AD_FEED_STYLE_NONE;
            case 1:  return AD_FEED_STYLE_NORMAL;
            case 2:  return AD_FEED_STYLE_CORNER;
            case 3:  return AD_FEED_STYLE_SMALL_IMAGE;
            case 4:  return AD_FEED_STYLE_LIRT;
            case 5:  return AD_FEED_STYLE_TIBT;
            case 6:  return AD_FEED_STYLE_SHORT_NORMAL;
            case 7:  return AD_FEED_STYLE_SHORT_SMALL;
            case 8:  return AD_FEED_STYLE_SMALL_BRAND;
            case 9:  return AD_FEED_STYLE_SMALL_CORNER;
            case 10:  return AD_FEED_STYLE_LIRT_ADVANCED;
            case 11:  return AD_FEED_STYLE_IMMERSIVE;
            case 12:  return AD_FEED_STYLE_INS_NORMAL;
            case 13:  return AD_FEED_STYLE_INS_SMALL_IMAGE;
            case 14:  return AD_FEED_STYLE_INS_VERTICAL_VIDEO;
            case 15:  return AD_FEED_STYLE_HEADLINE_NORMAL;
            case 16:  return AD_FEED_STYLE_HEADLINE_INS;
            // Any number without a case, such as 83, -1 or Integer.MAX_VALUE, falls here and
            // yields null instead of throwing. That leaves the choice of how to treat an unknown
            // style to the caller.
            default: return null;
        }
    }
}
