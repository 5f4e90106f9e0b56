/*
 * Protobuf enum with a single constant whose wire number is 0, converted for Wire by ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatPayBarInfoType implements WireEnum {
    FLOAT_PAY_BAR_INFO_TYPE_DEFAULT(0);

    public static final ProtoAdapter<FloatPayBarInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(FloatPayBarInfoType.class);
    private final int value;

    FloatPayBarInfoType(int value) {
        this.value = value;
    }

    public static FloatPayBarInfoType fromValue(int value) {
        switch (value) {
            case 0:
                return FLOAT_PAY_BAR_INFO_TYPE_DEFAULT;
            // Any number other than 0 gives null, so callers must check the result.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
