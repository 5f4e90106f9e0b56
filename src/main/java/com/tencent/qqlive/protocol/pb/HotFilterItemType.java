/*
 * Defines the numbered kinds of hot-filter entry used as HotFilterItem.item_type and maps them to
 * and from wire numbers 0 to 3.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HotFilterItemType implements WireEnum {
    HOT_FILTER_ITEM_UNSPECIFIE(0),

    HOT_FILTER_ITEM_CHANNEL_TYPE(1),

    HOT_FILTER_ITEM_GENERAL_TYPE(2),

    HOT_FILTER_ITEM_ICON_TYPE(3);

    /**
     * Decoding a number outside 0 to 3 through this adapter raises EnumConstantNotFoundException,
     * which HotFilterItem's decoder catches and keeps as an unknown field.
     */
    public static final ProtoAdapter<HotFilterItemType> ADAPTER = ProtoAdapter.newEnumAdapter(HotFilterItemType.class);

    private final int value;

    HotFilterItemType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static HotFilterItemType fromValue(int value) {
        switch (value) {
            case 0: return HOT_FILTER_ITEM_UNSPECIFIE;
            case 1: return HOT_FILTER_ITEM_CHANNEL_TYPE;
            case 2: return HOT_FILTER_ITEM_GENERAL_TYPE;
            case 3: return HOT_FILTER_ITEM_ICON_TYPE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
