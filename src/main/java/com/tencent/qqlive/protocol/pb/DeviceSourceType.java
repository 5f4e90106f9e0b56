/*
 * Wire-compatible enum whose four constants carry the protobuf numbers 0 to 3; getValue gives the
 * number written on the wire and fromValue maps a number back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DeviceSourceType implements WireEnum {
    DEVICE_SOURCE_TYPE_UNSPECIFIED(0),

    DEVICE_SOURCE_TYPE_MOBILE(1),

    DEVICE_SOURCE_TYPE_TV(2),

    DEVICE_SOURCE_TYPE_PC(3);

    public static final ProtoAdapter<DeviceSourceType> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceSourceType.class);

    private final int value;

    DeviceSourceType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any other number gives null, which the ADAPTER built by newEnumAdapter reports as
     * EnumConstantNotFoundException on decode.
     */
    public static DeviceSourceType fromValue(int value) {
        switch (value) {
            case 0: return DEVICE_SOURCE_TYPE_UNSPECIFIED;
            case 1: return DEVICE_SOURCE_TYPE_MOBILE;
            case 2: return DEVICE_SOURCE_TYPE_TV;
            case 3: return DEVICE_SOURCE_TYPE_PC;
            default: return null;
        }
    }
}
