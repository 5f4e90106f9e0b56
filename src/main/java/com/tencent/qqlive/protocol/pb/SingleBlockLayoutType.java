/*
 * Wire enum of single block layout types, each mapped to a fixed protobuf number from 0 to 2 that
 * getValue returns. fromValue reverses the mapping and returns null for unknown numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SingleBlockLayoutType implements WireEnum {
    SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT(0),

    SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX(1),

    SINGLE_BLOCK_LAYOUT_TYPE_TOP_FIX(2);

    public static final ProtoAdapter<SingleBlockLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(SingleBlockLayoutType.class);

    private final int value;

    private SingleBlockLayoutType(int value) {
        this.value = value;
    }

    /**
     * For example, fromValue(1) gives RIGHT_FIX and fromValue(5) gives null.
     */
    public static SingleBlockLayoutType fromValue(int value) {
        switch (value) {
            case 0:
                return SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT;
            case 1:
                return SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX;
            case 2:
                return SINGLE_BLOCK_LAYOUT_TYPE_TOP_FIX;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
