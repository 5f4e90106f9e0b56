/*
 * Wire enum with one constant, POINT_INFO_TYPE_DEFAULT, numbered 0; fromValue and getValue convert
 * between constant and wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PointInfoType implements WireEnum {
    POINT_INFO_TYPE_DEFAULT(0);

    public static final ProtoAdapter<PointInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(PointInfoType.class);
    private final int value;

    PointInfoType(int value) {
        this.value = value;
    }

    public static PointInfoType fromValue(int value) {
        switch (value) {
            case 0:
                return POINT_INFO_TYPE_DEFAULT;
            default:
                // Any number other than 0 gives null, so a caller must handle a missing constant.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
