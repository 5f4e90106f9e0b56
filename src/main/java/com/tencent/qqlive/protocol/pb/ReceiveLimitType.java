/*
 * A Wire protobuf enum with a single constant, RECEIVE_LIMIT_TYPE_NONE, whose wire number is 0.
 * fromValue maps a number to a constant, and the adapter uses these mappings to encode and decode
 * the enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ReceiveLimitType implements WireEnum {
    RECEIVE_LIMIT_TYPE_NONE(0);

    public static final ProtoAdapter<ReceiveLimitType> ADAPTER = ProtoAdapter.newEnumAdapter(ReceiveLimitType.class);
    private final int value;

    ReceiveLimitType(int value) {
        this.value = value;
    }

    public static ReceiveLimitType fromValue(int value) {
        switch (value) {
            case 0:
                return RECEIVE_LIMIT_TYPE_NONE;
            default:
                // Any number other than 0 returns null, so callers must handle unrecognized
                // values.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
