/*
 * Enumerates block style numbers 0 to 6 with a Wire adapter that converts between those wire
 * numbers and the constants, so any message field of this type can be read and written.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImmersiveVideoBoardBlockStyleType implements WireEnum {
    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT(0),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_IMMERSIVE(1),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_CARD(2),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_WTOE(3),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_WTOE(4),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_INTERACTIVE_IMMERSIVE(5),

    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_INTERACTIVE_EXPAND_IMMERSIVE(6);

    /**
     * Numbers with no constant here make this adapter throw EnumConstantNotFoundException instead
     * of returning a value.
     */
    public static final ProtoAdapter<ImmersiveVideoBoardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoBoardBlockStyleType.class);

    private final int value;

    ImmersiveVideoBoardBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 6, such as 7, and that null is what the adapter
     * reports as unknown.
     */
    public static ImmersiveVideoBoardBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_IMMERSIVE;
            case 2: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_CARD;
            case 3: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_WTOE;
            case 4: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_WTOE;
            case 5: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_INTERACTIVE_IMMERSIVE;
            case 6: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_INTERACTIVE_EXPAND_IMMERSIVE;
            default: return null;
        }
    }

    /**
     * Wire number written on encode; for example, DETAIL_CARD gives 2.
     */
    public int getValue() {
        return value;
    }
}
