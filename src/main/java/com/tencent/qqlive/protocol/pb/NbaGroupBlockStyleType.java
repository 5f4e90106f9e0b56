/*
 * Gives the three group block styles as a Wire protobuf enum numbered 0, 1 and 2, converted in
 * both directions by fromValue and getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum NbaGroupBlockStyleType implements WireEnum {
    NBA_GROUP_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    NBA_GROUP_BLOCK_STYLE_TYPE_HOT(1),
    NBA_GROUP_BLOCK_STYLE_TYPE_FOLLOW(2);
    
    public static final ProtoAdapter<NbaGroupBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(NbaGroupBlockStyleType.class);
    private final int value;

    private NbaGroupBlockStyleType(int value) {
        this.value = value;
    }

    public static NbaGroupBlockStyleType fromValue(int value) {
        if (value == 0) {
            return NBA_GROUP_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return NBA_GROUP_BLOCK_STYLE_TYPE_HOT;
        }
        // Any number other than 0, 1 or 2 returns null here; only 2 reaches the FOLLOW return
        // below.
        if (value != 2) {
            return null;
        }
        return NBA_GROUP_BLOCK_STYLE_TYPE_FOLLOW;
    }

    public int getValue() {
        return this.value;
    }
}
