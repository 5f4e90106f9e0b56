/*
 * Protobuf enum with the single constant PAY_BUTTON_OPERATION_TYPE_GET_COUPON, numbered 0, exposed
 * to Wire messages through its ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PayButtonOperationType implements WireEnum {
    PAY_BUTTON_OPERATION_TYPE_GET_COUPON(0);

    public static final ProtoAdapter<PayButtonOperationType> ADAPTER = ProtoAdapter.newEnumAdapter(PayButtonOperationType.class);
    private final int value;

    PayButtonOperationType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the constant; every other number returns null instead of throwing.
     */
    public static PayButtonOperationType fromValue(int value) {
        switch (value) {
            case 0:
                return PAY_BUTTON_OPERATION_TYPE_GET_COUPON;
            default:
                return null;
        }
    }

    /**
     * Supplies the number the adapter writes on the wire for this constant.
     */
    @Override
    public int getValue() {
        return this.value;
    }
}
