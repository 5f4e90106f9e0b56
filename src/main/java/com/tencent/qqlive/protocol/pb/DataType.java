/*
 * Wire enum mapping protobuf numbers to constants; NOT_VALID, with value 0, is the only constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DataType implements WireEnum {
    NOT_VALID(0);

    public static final ProtoAdapter<DataType> ADAPTER = ProtoAdapter.newEnumAdapter(DataType.class);
    private final int value;

    DataType(int value) {
        this.value = value;
    }

    public static DataType fromValue(int value) {
        switch (value) {
            case 0:
                return NOT_VALID;
            default:
                // Any other number, for example 1, yields null rather than a constant.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
