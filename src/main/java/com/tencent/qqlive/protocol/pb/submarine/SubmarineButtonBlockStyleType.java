/*
 * Four style constants with wire numbers 0–3; ADAPTER writes a constant's getValue number and
 * reads numbers back through fromValue.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 样式
 */
public enum SubmarineButtonBlockStyleType implements WireEnum {
    /**
     * 未定义
     */
    SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_UNDEFINE(0),
    /**
     * Wire number 1; a constant's number, not its position in the list, is what gets encoded, so
     * the numbers must stay stable.
     */
    SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_FEEDS_FAVORITE_MORE(1),
    SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_ROUND_CORNER_MORE_POSTER(2),
    /**
     * 图片在左，标题在右，小图
     */
    SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_SMALL_LEFT_IMAGE_RIGHT_TEXT(3);

    public static final ProtoAdapter<SubmarineButtonBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineButtonBlockStyleType.class);

    private final int value;

    SubmarineButtonBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static SubmarineButtonBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_UNDEFINE;
            case 1: return SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_FEEDS_FAVORITE_MORE;
            case 2: return SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_ROUND_CORNER_MORE_POSTER;
            case 3: return SUBMARINE_BUTTON_BLOCK_STYLE_TYPE_SMALL_LEFT_IMAGE_RIGHT_TEXT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
