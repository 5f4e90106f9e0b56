/*
 * Wire enum of three unlock-info kinds, each paired with the protobuf number it is written as.
 * ADAPTER reads and writes that number through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdUnlockInfoType implements WireEnum {
    REWARD_AD_UNLOCK_INFO_TYPE_DOWNLOAD(0),

    REWARD_AD_UNLOCK_INFO_TYPE_SUBMARINE(1),

    REWARD_AD_UNLOCK_INFO_TYPE_VIDEO(2);

    public static final ProtoAdapter<RewardAdUnlockInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdUnlockInfoType.class);
    private final int value;

    RewardAdUnlockInfoType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant. Any number other than 0, 1 or 2 yields null rather
     * than throwing.
     */
    public static RewardAdUnlockInfoType fromValue(int value) {
        switch (value) {
            case 0:
                return REWARD_AD_UNLOCK_INFO_TYPE_DOWNLOAD;
            case 1:
                return REWARD_AD_UNLOCK_INFO_TYPE_SUBMARINE;
            case 2:
                return REWARD_AD_UNLOCK_INFO_TYPE_VIDEO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
