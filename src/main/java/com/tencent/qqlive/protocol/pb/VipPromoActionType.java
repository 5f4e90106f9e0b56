/*
 * Protobuf enum of five constants numbered 0 to 4; getValue gives each constant's number,
 * fromValue turns a number back into a constant, and ADAPTER handles encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VipPromoActionType implements WireEnum {
    VIP_PROMO_ACTION_TYPE_DEFAULT(0),
    VIP_PROMO_ACTION_TYPE_EXPOSURE(1),
    VIP_PROMO_ACTION_TYPE_CLICK(2),
    VIP_PROMO_ACTION_TYPE_CLOSE(3),
    VIP_PROMO_ACTION_TYPE_OPEN(4);

    public static final ProtoAdapter<VipPromoActionType> ADAPTER = ProtoAdapter.newEnumAdapter(VipPromoActionType.class);
    private final int value;

    private VipPromoActionType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0 to 4, so callers must check for null before using
     * the result.
     */
    public static VipPromoActionType fromValue(int value) {
        switch(value) {
            case 0:
                return VIP_PROMO_ACTION_TYPE_DEFAULT;
            case 1:
                return VIP_PROMO_ACTION_TYPE_EXPOSURE;
            case 2:
                return VIP_PROMO_ACTION_TYPE_CLICK;
            case 3:
                return VIP_PROMO_ACTION_TYPE_CLOSE;
            case 4:
                return VIP_PROMO_ACTION_TYPE_OPEN;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
