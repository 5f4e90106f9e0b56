/*
 * Protobuf enum for an ad section's layout, with vertical as 0 and landscape as 1. fromValue turns
 * a wire number into a constant and returns null for any other number, which the adapter built in
 * the static block reports as an unknown constant during decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdSectionLayoutType implements WireEnum {
    AD_SECTION_LAYOUT_TYPE_VERTICAL(0),
    AD_SECTION_LAYOUT_TYPE_LANDSCAPE(1);
    
    public static final ProtoAdapter<AdSectionLayoutType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(AdSectionLayoutType.class);
    }

    private AdSectionLayoutType(int value2) {
        this.value = value2;
    }

    public int getValue() {
        return this.value;
    }

    public static AdSectionLayoutType fromValue(int value2) {
        if (value2 == 0) {
            return AD_SECTION_LAYOUT_TYPE_VERTICAL;
        }
        if (value2 != 1) {
            return null;
        }
        return AD_SECTION_LAYOUT_TYPE_LANDSCAPE;
    }
}
