/*
 * Wire enum with two constants, REWARD_AD_STATUS_UNKNOWN as 0 and REWARD_AD_STATUS_REWARDABLE as
 * 1; getValue gives the wire number, and fromValue maps it back and returns null for anything
 * else, such as 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdStatus implements WireEnum {
    REWARD_AD_STATUS_UNKNOWN(0),

    REWARD_AD_STATUS_REWARDABLE(1);

    public static final ProtoAdapter<RewardAdStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdStatus.class);
    private final int value;

    RewardAdStatus(int value) {
        this.value = value;
    }

    public static RewardAdStatus fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_AD_STATUS_UNKNOWN;
            case 1:
                return REWARD_AD_STATUS_REWARDABLE;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
