/*
 * Converts between the wire integer and the single constant UNKNOWN_CONTENT (0) of a protobuf
 * enum, with a Wire adapter built from this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DmUnitType implements WireEnum {
    UNKNOWN_CONTENT(0);

    public static final ProtoAdapter<DmUnitType> ADAPTER = ProtoAdapter.newEnumAdapter(DmUnitType.class);
    private final int value;

    DmUnitType(int value) {
        this.value = value;
    }

    /**
     * Returns null for every value but 0. For example, fromValue(1) is null, so a caller reading
     * newer data must handle the missing constant.
     */
    public static DmUnitType fromValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_CONTENT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
