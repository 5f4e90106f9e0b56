/*
 * Defines a protobuf enum with one constant, COMMON_FLOAT_TYPE_UNSPECIFIED, whose wire value is 0;
 * ADAPTER reads and writes it as that integer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommonFloatUIType implements WireEnum {
    COMMON_FLOAT_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<CommonFloatUIType> ADAPTER = ProtoAdapter.newEnumAdapter(CommonFloatUIType.class);
    private final int value;

    CommonFloatUIType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant; any other integer, such as 1, returns null, so callers must
     * check.
     */
    public static CommonFloatUIType fromValue(int value) {
        switch (value) {
            case 0:
                return COMMON_FLOAT_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
