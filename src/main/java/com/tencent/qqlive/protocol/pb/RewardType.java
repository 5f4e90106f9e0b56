/*
 * Enum for a protobuf reward type with one constant numbered 0. ADAPTER turns that constant into
 * its number and back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardType implements WireEnum {
    REWARD_DEFAULT(0);

    public static final ProtoAdapter<RewardType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardType.class);
    private final int value;

    RewardType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 gives null, not an exception.
     */
    public static RewardType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_DEFAULT;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
