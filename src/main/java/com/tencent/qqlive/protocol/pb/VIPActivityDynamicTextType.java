/*
 * Lists the four text type constants with their protobuf numbers, 0 to 3, and maps in both
 * directions: getValue gives a constant's number and fromValue turns a number back into a
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VIPActivityDynamicTextType implements WireEnum {
    VIP_TEXT_TYPE_DEFAULT(0),

    VIP_TEXT_TYPE_TEXT(1),

    VIP_TEXT_TYPE_DYNAMIC(2),

    VIP_TEXT_TYPE_IMAGE(3);

    /**
     * Encodes through getValue and decodes through fromValue; a number that fromValue cannot map
     * makes decode throw EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<VIPActivityDynamicTextType> ADAPTER = ProtoAdapter.newEnumAdapter(VIPActivityDynamicTextType.class);

    private final int value;

    private VIPActivityDynamicTextType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VIPActivityDynamicTextType fromValue(int value) {
        switch (value) {
            case 0: return VIP_TEXT_TYPE_DEFAULT;
            case 1: return VIP_TEXT_TYPE_TEXT;
            case 2: return VIP_TEXT_TYPE_DYNAMIC;
            case 3: return VIP_TEXT_TYPE_IMAGE;
        }
        return null;
    }

    @Override
    public int getValue() {
        return value;
    }
}
