/*
 * Lists the values of a protobuf enum whose only constant, HEADER_DATA_TYPE_UNSPECIFIED, has
 * number 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HeaderDataType implements WireEnum {
    HEADER_DATA_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<HeaderDataType> ADAPTER = ProtoAdapter.newEnumAdapter(HeaderDataType.class);
    private final int value;

    HeaderDataType(int value) {
        this.value = value;
    }

    public static HeaderDataType fromValue(int value) {
        switch (value) {
            case 0:
                return HEADER_DATA_TYPE_UNSPECIFIED;
            default:
                // Any number other than 0 maps to null, so fromValue(3) returns null.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
