/*
 * Names the two layout variants of a single block by wire numbers 0 and 1, with a Wire adapter to
 * encode them.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SingleBlockLayoutType implements WireEnum {
    SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT(0),
    SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX(1);

    public static final ProtoAdapter<SingleBlockLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(SingleBlockLayoutType.class);
    private final int value;

    SingleBlockLayoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for any number other than 0 or 1, such as 2.
     */
    public static SingleBlockLayoutType fromValue(int value) {
        switch (value) {
            case 0:
                return SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT;
            case 1:
                return SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX;
            default:
                return null;
        }
    }
}
