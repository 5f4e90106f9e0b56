/*
 * Protobuf enum with one constant, PAY_BAR_DISCOUNT_STATUS_NO_RIGHT_TO_USE, numbered 0, with a
 * Wire adapter built from the enum class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PayBarDiscountStatus implements WireEnum {
    PAY_BAR_DISCOUNT_STATUS_NO_RIGHT_TO_USE(0);

    public static final ProtoAdapter<PayBarDiscountStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PayBarDiscountStatus.class);
    private final int value;

    PayBarDiscountStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 and null for any other number.
     */
    public static PayBarDiscountStatus fromValue(int value) {
        switch (value) {
            case 0:
                return PAY_BAR_DISCOUNT_STATUS_NO_RIGHT_TO_USE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
