/*
 * Wire protobuf enum for a favorites block layout, mapping its three constants to the wire numbers
 * 0, 1 and 2. ADAPTER serializes it, and getValue and fromValue convert between constants and
 * numbers.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineFavoriteBlockStyleType implements WireEnum {
    SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_UNDEFINE(0),

    SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_HORIZONTAL(1),

    SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_VERTICAL(2);

    public static final ProtoAdapter<SubmarineFavoriteBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineFavoriteBlockStyleType.class);

    private final int value;

    SubmarineFavoriteBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Reverse of getValue: any number other than 0, 1 or 2 yields null, so callers must check the
     * result before using it.
     */
    public static SubmarineFavoriteBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_UNDEFINE;
            case 1: return SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_HORIZONTAL;
            case 2: return SUBMARINE_FAVORITE_BLOCK_STYLE_TYPE_VERTICAL;
            default: return null;
        }
    }
}
