/*
 * Enum of surprise-gift kinds, each tied to its protobuf number 0 to 3, with 0 as the unspecified
 * case.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VIPSurpriseGiftType implements WireEnum {
    VIP_SURPRISE_GIFT_TYPE_UNSPECIFIED(0),
    VIP_SURPRISE_GIFT_TYPE_DIRECT_GIVE(1),
    VIP_SURPRISE_GIFT_TYPE_MANUAL_OBTAIN(2),
    VIP_SURPRISE_GIFT_TYPE_JUMP(3);

    /**
     * Adapter that encodes each constant as its getValue() number.
     */
    public static final ProtoAdapter<VIPSurpriseGiftType> ADAPTER = ProtoAdapter.newEnumAdapter(VIPSurpriseGiftType.class);
    private final int value;

    private VIPSurpriseGiftType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    /**
     * Reverse of getValue; any number outside 0 to 3, such as 4, returns null rather than
     * throwing, so callers must handle an unknown kind.
     */
    public static VIPSurpriseGiftType fromValue(int value) {
        if (value == 0) {
            return VIP_SURPRISE_GIFT_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return VIP_SURPRISE_GIFT_TYPE_DIRECT_GIVE;
        }
        if (value == 2) {
            return VIP_SURPRISE_GIFT_TYPE_MANUAL_OBTAIN;
        }
        if (value != 3) {
            return null;
        }
        return VIP_SURPRISE_GIFT_TYPE_JUMP;
    }
}
