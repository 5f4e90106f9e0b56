/*
 * Defines the protobuf enum of button block styles, each constant carrying its wire number from 0
 * to 7, and pairs it with a Wire adapter that converts constants to numbers through getValue and
 * back through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ButtonBlockStyleType implements WireEnum {
    BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL(0),
    BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT(1),
    BUTTON_BLOCK_STYLE_TYPE_TEXT(2),
    BUTTON_BLOCK_STYLE_TYPE_LEFT_IMAGE_RIGHT_TEXT(3),
    BUTTON_BLOCK_STYLE_TYPE_MORE_BUTTON(4),
    BUTTON_BLOCK_STYLE_TYPE_ALBUM_BUTTON(5),
    BUTTON_BLOCK_STYLE_TYPE_COMPREHENSIVE_TOPIC_ALL_PROGRESS(6),
    BUTTON_BLOCK_STYLE_TYPE_LOGIN(7);
    
    /**
     * The adapter is built reflectively from the enum class and is shared by every message field
     * of this type.
     */
    public static final ProtoAdapter<ButtonBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ButtonBlockStyleType.class);
    
    /**
     * The wire number written when encoding, fixed for each constant by its constructor argument.
     */
    private final int value;
    
    private ButtonBlockStyleType(int value) {
        this.value = value;
    }
    
    /**
     * Any number outside 0 to 7, including negatives, returns null rather than throwing, so
     * callers must handle null; for example fromValue(3) gives LEFT_IMAGE_RIGHT_TEXT and
     * fromValue(8) gives null.
     */
    public static ButtonBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return BUTTON_BLOCK_STYLE_TYPE_IMAGE_BUTTON_SMALL;
            case 1:
                return BUTTON_BLOCK_STYLE_TYPE_SINGLE_TEXT;
            case 2:
                return BUTTON_BLOCK_STYLE_TYPE_TEXT;
            case 3:
                return BUTTON_BLOCK_STYLE_TYPE_LEFT_IMAGE_RIGHT_TEXT;
            case 4:
                return BUTTON_BLOCK_STYLE_TYPE_MORE_BUTTON;
            case 5:
                return BUTTON_BLOCK_STYLE_TYPE_ALBUM_BUTTON;
            case 6:
                return BUTTON_BLOCK_STYLE_TYPE_COMPREHENSIVE_TOPIC_ALL_PROGRESS;
            case 7:
                return BUTTON_BLOCK_STYLE_TYPE_LOGIN;
            default:
                return null;
        }
    }
    
    public int getValue() {
        return this.value;
    }
}
