/*
 * Maps the ten poster block layout styles to the fixed integers used in a Wire protobuf message.
 * Each constant stores its number. getValue reads that number, and fromValue turns a number back
 * into a constant. ADAPTER encodes and decodes fields of this type by those numbers.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PosterBlockStyleType implements WireEnum {

    /**
     * 顶部图
     */
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC(0),

    /**
     * 焦点图
     */
    POSTER_BLOCK_STYLE_TYPE_FOCUS(1),

    /**
     * 左侧图
     */
    POSTER_BLOCK_STYLE_TYPE_LEFT_PIC(2),

    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_BIG(3),

    /**
     * 顶部关注样式
     */
    POSTER_BLOCK_STYLE_TYPE_TOP_PIC_ATTENT(4),

    POSTER_BLOCK_STYLE_TYPE_PIC_CIRCLE(5),

    /**
     * 竖版图样式
     */
    POSTER_BLOCK_STYLE_TYPE_VERTICAL_PIC(6),

    POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC(7),

    POSTER_BLOCK_STYLE_TYPE_HIGHLIGHTS(8),

    POSTER_BLOCK_STYLE_TYPE_CENTER_TEXT_PIC(9),
    /**
     * The lone semicolon ends the constant list. A new constant goes above it and needs its own
     * matching case in fromValue.
     */
    ;

    /**
     * The adapter is built reflectively from this enum class, so it covers every constant declared
     * above.
     */
    public static final ProtoAdapter<PosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(PosterBlockStyleType.class);

    /**
     * The numbers run from 0 to 9 in declaration order. Each constant has a distinct one.
     */
    private final int value;

    PosterBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PosterBlockStyleType fromValue(int value) {
        // For example, 7 returns POSTER_BLOCK_STYLE_TYPE_MARK_LEFT_PIC. Any number outside 0 to 9,
        // including a negative one, falls to default and returns null, so callers must check the
        // result.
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

            default:
                return null;
        }
    }

    /**
     * Return the value of this enum constant.
     */
    @Override
    public int getValue() {
        return value;
    }
}
