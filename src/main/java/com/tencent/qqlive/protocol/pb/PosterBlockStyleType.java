/*
 * Wire enum listing twelve poster block style constants, numbered 0 through 11 with no gaps.
 * ADAPTER writes a constant as its getValue number, and fromValue is the explicit reverse lookup.
 * The two must stay in step: a new constant needs both its number in the constructor call and its
 * own case in the switch.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PosterBlockStyleType implements WireEnum {
    /**
     * The number in parentheses is the wire value stored in value and returned by getValue; it
     * does not depend on the constant's declaration position.
     */
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC(0),

    POSTER_BLOCK_STYLE_TYPE_FOCUS(1),

    POSTER_BLOCK_STYLE_TYPE_LEFT_PIC(2),

    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG(3),

    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT(4),

    POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE(5),

    POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC(6),

    POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC(7),

    POSTER_BLOCK_STYLE_TYPE_HIGHLIGHTS(8),

    POSTER_BLOCK_STYLE_TYPE_CENTER_TEXT_PIC(9),

    POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE(10),

    POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE(11);

    public static final ProtoAdapter<PosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PosterBlockStyleType.class);
    private final int value;

    PosterBlockStyleType(int value) {
        this.value = value;
    }

    public static PosterBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return POSTER_BLOCK_STYLE_TYPE_TOP_PIC;
            case 1:
                return POSTER_BLOCK_STYLE_TYPE_FOCUS;
            case 2:
                return POSTER_BLOCK_STYLE_TYPE_LEFT_PIC;
            case 3:
                return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG;
            case 4:
                return POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT;
            case 5:
                return POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE;
            case 6:
                return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC;
            case 7:
                return POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC;
            case 8:
                return POSTER_BLOCK_STYLE_TYPE_HIGHLIGHTS;
            case 9:
                return POSTER_BLOCK_STYLE_TYPE_CENTER_TEXT_PIC;
            case 10:
                return POSTER_BLOCK_STYLE_TYPE_LEFT_PIC_TILE;
            case 11:
                return POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC_TILE;
            default:
                // Numbers outside 0 to 11, such as 12 or -1, return null instead of throwing, so
                // callers must handle a null result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
