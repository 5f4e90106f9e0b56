/*
 * Enumerates four reward kinds with fixed protobuf numbers 0 to 3; ADAPTER reads and writes them
 * as those numbers, and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FissionRewardType implements WireEnum {
    FISSION_DEFAULT(0),
    FISSION_CASH(1),
    FISSION_VIP(2),
    FISSION_COUPONS(3);

    public static final ProtoAdapter<FissionRewardType> ADAPTER = ProtoAdapter.newEnumAdapter(FissionRewardType.class);

    private final int value;

    private FissionRewardType(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 3, such as 4 or -1, return null rather than throwing.
     */
    public static FissionRewardType fromValue(int value) {
        if (value == 0) {
            return FISSION_DEFAULT;
        }
        if (value == 1) {
            return FISSION_CASH;
        }
        if (value == 2) {
            return FISSION_VIP;
        }
        if (value != 3) {
            return null;
        }
        return FISSION_COUPONS;
    }

    public int getValue() {
        return this.value;
    }
}
