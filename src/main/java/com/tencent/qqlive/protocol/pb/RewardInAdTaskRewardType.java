/*
 * Enum for a reward type carried as a protobuf integer. ADAPTER converts between each constant and
 * its wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardInAdTaskRewardType implements WireEnum {
    REWARD_TYPE_COIN(0);

    public static final ProtoAdapter<RewardInAdTaskRewardType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardInAdTaskRewardType.class);
    private final int value;

    RewardInAdTaskRewardType(int value) {
        this.value = value;
    }

    /**
     * Returns null rather than throwing for every number except 0.
     */
    public static RewardInAdTaskRewardType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_TYPE_COIN;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
