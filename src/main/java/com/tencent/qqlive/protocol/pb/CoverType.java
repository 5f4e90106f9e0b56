/*
 * Defines a protobuf enum holding one constant, COVER_TYPE_UNSPECIFIED, numbered 0; ADAPTER moves
 * it to and from the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CoverType implements WireEnum {
    COVER_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<CoverType> ADAPTER = ProtoAdapter.newEnumAdapter(CoverType.class);
    private final int value;

    CoverType(int value) {
        this.value = value;
    }

    /**
     * Integers other than 0, such as 1, produce null, so callers should test the result.
     */
    public static CoverType fromValue(int value) {
        switch (value) {
            case 0:
                return COVER_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
