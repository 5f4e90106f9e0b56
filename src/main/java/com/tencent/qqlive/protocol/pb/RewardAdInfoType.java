/*
 * Defines a Wire enum for the kind of reward-ad info, with wire numbers 0, 1 and 2. ADAPTER writes
 * each constant as its number, and fromValue maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdInfoType implements WireEnum {
    REWARD_INFO_TYPE_UNKNOWN(0),
    REWARD_INFO_TYPE_VIDEO(1),
    REWARD_INFO_TYPE_DOWNLOAD(2);

    public static final ProtoAdapter<RewardAdInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdInfoType.class);
    private final int value;

    private RewardAdInfoType(int value) {
        this.value = value;
    }

    /**
     * Returns null rather than throwing for any number other than 0, 1 or 2.
     */
    public static RewardAdInfoType fromValue(int value) {
        switch(value) {
            case 0:
                return REWARD_INFO_TYPE_UNKNOWN;
            case 1:
                return REWARD_INFO_TYPE_VIDEO;
            case 2:
                return REWARD_INFO_TYPE_DOWNLOAD;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
