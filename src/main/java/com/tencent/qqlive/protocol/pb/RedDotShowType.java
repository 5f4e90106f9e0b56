/*
 * Maps six red-dot display styles to the wire integers 0 through 5. getValue supplies the number
 * written on the wire, and fromValue maps a number back to a constant, with ADAPTER using both to
 * encode and decode this enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RedDotShowType implements WireEnum {
    RED_DOT_SHOW_TYPE_NONE(0),
    RED_DOT_SHOW_TYPE_SPOT(1),
    RED_DOT_SHOW_TYPE_COUNT(2),
    RED_DOT_SHOW_TYPE_IMAGE_SPOT(3),
    RED_DOT_SHOW_TYPE_IMAGE_COUNT(4),
    RED_DOT_SHOW_TYPE_IMAGE_TEXT(5);
    
    public static final ProtoAdapter<RedDotShowType> ADAPTER = ProtoAdapter.newEnumAdapter(RedDotShowType.class);
    private final int value;

    private RedDotShowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only 0 through 5 map to a constant; any other number returns null, so callers must handle a
     * missing constant.
     */
    public static RedDotShowType fromValue(int value) {
        if (value == 0) {
            return RED_DOT_SHOW_TYPE_NONE;
        }
        if (value == 1) {
            return RED_DOT_SHOW_TYPE_SPOT;
        }
        if (value == 2) {
            return RED_DOT_SHOW_TYPE_COUNT;
        }
        if (value == 3) {
            return RED_DOT_SHOW_TYPE_IMAGE_SPOT;
        }
        if (value == 4) {
            return RED_DOT_SHOW_TYPE_IMAGE_COUNT;
        }
        if (value != 5) {
            return null;
        }
        return RED_DOT_SHOW_TYPE_IMAGE_TEXT;
    }
}
