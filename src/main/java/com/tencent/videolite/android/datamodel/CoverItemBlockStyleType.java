/*
 * Maps the wire integers 0, 1 and 2 to three cover item block style constants for Wire protobuf
 * encoding.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CoverItemBlockStyleType implements WireEnum {
    COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC(0),
    COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC(1),
    COVER_ITEM_BLOCK_STYLE_TYPE_RANK(2);
    
    /**
     * Generic Wire enum adapter that converts between these constants and their integer values.
     */
    public static final ProtoAdapter<CoverItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CoverItemBlockStyleType.class);
    private final int value;

    private CoverItemBlockStyleType(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    /**
     * Looks up a constant from its wire value; any other value, such as 3 or -1, returns null
     * instead of throwing.
     */
    public static CoverItemBlockStyleType fromValue(int i) {
        if (i == 0) {
            return COVER_ITEM_BLOCK_STYLE_TYPE_TOP_PIC;
        }
        if (i == 1) {
            return COVER_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC;
        }
        if (i != 2) {
            return null;
        }
        return COVER_ITEM_BLOCK_STYLE_TYPE_RANK;
    }
}
