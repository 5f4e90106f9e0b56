/*
 * Maps each special display item kind to its protobuf integer code. getValue supplies the number
 * when encoding, and fromValue turns a decoded number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceSpecialDisplayItemType implements WireEnum {
    RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_UNKNOWN(0),
    RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_OPERATE_CAROUSEL(1),
    RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_PULL_REFRESH(2),
    RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_BIG_BANNER(3);

    public static final ProtoAdapter<ResourceSpecialDisplayItemType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceSpecialDisplayItemType.class);
    /**
     * Wire code passed to the constructor. It is fixed for each constant and does not depend on
     * declaration order.
     */
    private final int value;

    private ResourceSpecialDisplayItemType(int value) {
        this.value = value;
    }

    public static ResourceSpecialDisplayItemType fromValue(int value) {
        if (value == 0) {
            return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_OPERATE_CAROUSEL;
        }
        if (value == 2) {
            return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_PULL_REFRESH;
        }
        // Codes 0 to 2 have already returned above, so only 3 gets past this check; 4 or a
        // negative number yields null.
        if (value != 3) {
            return null;
        }
        return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_BIG_BANNER;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
