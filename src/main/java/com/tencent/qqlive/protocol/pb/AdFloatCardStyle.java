/*
 * Wire protobuf enum of floating-card styles in which each constant carries a fixed integer code.
 * The ADAPTER writes a constant as the number from getValue and reads a number back through
 * fromValue, so the constructor values and the switch in fromValue must agree.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 悬浮卡样式
 */
public enum AdFloatCardStyle implements WireEnum {
    /**
     * Codes are grouped by name prefix into ranges: 0 and 1 are general, the 1000s are idle-card,
     * the 2000s small-card and the 3000s big-card styles. A new constant needs an unused code and
     * a matching case in fromValue.
     */
    DEFAULT_STYLE(0),
    STYLE_IMMERSIVE_WHITE_BG(1),
    STYLE_IDLE_CARD_DEFAULT(1000),
    STYLE_IDLE_CARD_OPTIMIZATION(1001),
    STYLE_IDLE_CARD_OPTIMIZATION_NO_LABEL(1002),
    STYLE_SMALL_CARD_DEFAULT(2000),
    STYLE_SMALL_CARD_A(2001),
    STYLE_SMALL_CARD_B(2002),
    STYLE_SMALL_CARD_C(2003),
    STYLE_SMALL_CARD_D(2004),
    STYLE_SMALL_HORIZONTAL_CARD_ACTION_BUTTON(2005),
    STYLE_SMALL_CARD_OPTIMIZATION(2006),
    STYLE_BIG_CARD_DEFAULT(3000),
    STYLE_BIG_CARD_HORIZONTAL_CARD_A(3001),
    STYLE_BIG_CARD_HORIZONTAL_CARD_B(3002),
    STYLE_BIG_CARD_OPTIMIZATION_WHITE_BG(3003),
    STYLE_BIG_CARD_OPTIMIZATION_TRANS_BG(3004),
    STYLE_BIG_CARD_POSTER(3005)
    ;

    /**
     * Built from the enum class, this adapter relies on the constants' integer values rather than
     * their ordinal positions.
     */
    public static final ProtoAdapter<AdFloatCardStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdFloatCardStyle.class);

    private final int value;

    private AdFloatCardStyle(int value) {
        this.value = value;
    }

    /**
     * Maps a wire integer to its constant through an explicit switch. Any code not listed, such as
     * 1003 or 2007, yields null, so callers must handle a null result.
     */
    public static AdFloatCardStyle fromValue(int value) {
        switch (value) {
            case 0: return DEFAULT_STYLE;
            case 1: return STYLE_IMMERSIVE_WHITE_BG;
            case 1000: return STYLE_IDLE_CARD_DEFAULT;
            case 1001: return STYLE_IDLE_CARD_OPTIMIZATION;
            case 1002: return STYLE_IDLE_CARD_OPTIMIZATION_NO_LABEL;
            case 2000: return STYLE_SMALL_CARD_DEFAULT;
            case 2001: return STYLE_SMALL_CARD_A;
            case 2002: return STYLE_SMALL_CARD_B;
            case 2003: return STYLE_SMALL_CARD_C;
            case 2004: return STYLE_SMALL_CARD_D;
            case 2005: return STYLE_SMALL_HORIZONTAL_CARD_ACTION_BUTTON;
            case 2006: return STYLE_SMALL_CARD_OPTIMIZATION;
            case 3000: return STYLE_BIG_CARD_DEFAULT;
            case 3001: return STYLE_BIG_CARD_HORIZONTAL_CARD_A;
            case 3002: return STYLE_BIG_CARD_HORIZONTAL_CARD_B;
            case 3003: return STYLE_BIG_CARD_OPTIMIZATION_WHITE_BG;
            case 3004: return STYLE_BIG_CARD_OPTIMIZATION_TRANS_BG;
            case 3005: return STYLE_BIG_CARD_POSTER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
