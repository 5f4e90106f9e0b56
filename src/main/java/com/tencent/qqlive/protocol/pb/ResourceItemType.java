/*
 * Maps each resource item kind to the fixed integer that represents it in protobuf messages, and
 * back again. The Wire adapter encodes a constant through getValue and turns a decoded integer
 * back into a constant through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceItemType implements WireEnum {
    RESOURCE_ITEM_TYPE_UNKNOWN(0),
    RESOURCE_ITEM_TYPE_LITERATURE(1),
    RESOURCE_ITEM_TYPE_COMIC(2),
    RESOURCE_ITEM_TYPE_GAME(3),
    RESOURCE_ITEM_TYPE_STORE(4);

    public static final ProtoAdapter<ResourceItemType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceItemType.class);
    private final int value;

    private ResourceItemType(int value) {
        this.value = value;
    }

    /**
     * Checks the codes 0 to 4 in order. Any other number, for example 7 or -1, falls through to
     * null instead of throwing, so callers must handle a missing constant.
     */
    public static ResourceItemType fromValue(int value) {
        if (value == 0) {
            return RESOURCE_ITEM_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return RESOURCE_ITEM_TYPE_LITERATURE;
        }
        if (value == 2) {
            return RESOURCE_ITEM_TYPE_COMIC;
        }
        if (value == 3) {
            return RESOURCE_ITEM_TYPE_GAME;
        }
        if (value != 4) {
            return null;
        }
        return RESOURCE_ITEM_TYPE_STORE;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
