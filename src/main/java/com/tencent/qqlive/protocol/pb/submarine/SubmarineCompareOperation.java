/*
 * Lists the protobuf comparison operators as a Wire enum whose constants map to wire numbers 0 to
 * 5, with 0 for the unknown operator. ADAPTER converts between these numbers and the constants
 * when messages are encoded or decoded.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineCompareOperation implements WireEnum {
    COMPARE_OPERATION_UNKNOWN(0),

    COMPARE_OPERATION_EQUAL(1),

    COMPARE_OPERATION_GREATER(2),

    COMPARE_OPERATION_LESS(3),

    COMPARE_OPERATION_GREATER_EQUAL(4),

    COMPARE_OPERATION_LESS_EQUAL(5);

    public static final ProtoAdapter<SubmarineCompareOperation> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineCompareOperation.class);

    private final int value;

    SubmarineCompareOperation(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 5.
     */
    public static SubmarineCompareOperation fromValue(int value) {
        switch (value) {
            case 0: return COMPARE_OPERATION_UNKNOWN;
            case 1: return COMPARE_OPERATION_EQUAL;
            case 2: return COMPARE_OPERATION_GREATER;
            case 3: return COMPARE_OPERATION_LESS;
            case 4: return COMPARE_OPERATION_GREATER_EQUAL;
            case 5: return COMPARE_OPERATION_LESS_EQUAL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // The number written to the wire for this constant, such as 4 for
        // COMPARE_OPERATION_GREATER_EQUAL.
        return value;
    }
}
