/*
 * Maps the wire integer of a one-constant protobuf enum, UNKNOWN_OP at 0, to and from its Java
 * constant through Wire's enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DmUnitOpType implements WireEnum {
    UNKNOWN_OP(0);

    public static final ProtoAdapter<DmUnitOpType> ADAPTER = ProtoAdapter.newEnumAdapter(DmUnitOpType.class);
    private final int value;

    DmUnitOpType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant. Any other number returns null, so fromValue(3) gives null and
     * callers must check for it.
     */
    public static DmUnitOpType fromValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_OP;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
