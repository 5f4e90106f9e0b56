/*
 * Maps the three title button bar style codes 0, 1 and 2 to enum constants and back for Wire, with
 * getValue used for encoding and fromValue for decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TitleButtonBarStyleType implements WireEnum {
    TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_UNDEFINE(0),
    TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_WITH_ARROW(1),
    TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_LEFT_IMAGE_WITH_ARROW(2);
    
    public static final ProtoAdapter<TitleButtonBarStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleButtonBarStyleType.class);
    private final int value;

    private TitleButtonBarStyleType(int value) {
        this.value = value;
    }

    /**
     * Checks 0 and 1 first, then returns null for anything other than 2, so only 2 reaches the
     * last line; for example fromValue(3) or fromValue(-1) gives null.
     */
    public static TitleButtonBarStyleType fromValue(int value) {
        if (value == 0) {
            return TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_UNDEFINE;
        }
        if (value == 1) {
            return TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_WITH_ARROW;
        }
        if (value != 2) {
            return null;
        }
        return TITLE_BUTTON_BAR_BLOCK_STYLE_TYPE_LEFT_IMAGE_WITH_ARROW;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
