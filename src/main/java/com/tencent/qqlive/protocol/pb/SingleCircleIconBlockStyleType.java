/*
 * Defines the wire enum for a circle-icon block's style; getValue maps each constant to its
 * protobuf number and fromValue maps the number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SingleCircleIconBlockStyleType implements WireEnum {
    SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_DEFAULT(1),
    SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_OBLATE(2);

    /**
     * Adapter that writes each constant's getValue number and reads a number back into a constant.
     */
    public static final ProtoAdapter<SingleCircleIconBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(SingleCircleIconBlockStyleType.class);
    private final int value;

    private SingleCircleIconBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 2, such as 3, so callers must handle a style this
     * enum does not know.
     */
    public static SingleCircleIconBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_UNSPECIFIED;
            case 1:
                return SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_DEFAULT;
            case 2:
                return SINGLE_CIRCLE_ICON_BLOCK_STYLE_TYPE_OBLATE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
