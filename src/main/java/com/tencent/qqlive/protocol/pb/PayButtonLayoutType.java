/*
 * Protobuf enum whose only constant, PAY_BUTTON_LAYOUT_TYPE_DEFAULT, has wire number 0; the
 * adapter encodes it by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PayButtonLayoutType implements WireEnum {
    PAY_BUTTON_LAYOUT_TYPE_DEFAULT(0);

    public static final ProtoAdapter<PayButtonLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(PayButtonLayoutType.class);
    private final int value;

    PayButtonLayoutType(int value) {
        this.value = value;
    }

    /**
     * Reverse lookup for wire numbers; anything but 0 gives null.
     */
    public static PayButtonLayoutType fromValue(int value) {
        switch (value) {
            case 0:
                return PAY_BUTTON_LAYOUT_TYPE_DEFAULT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
