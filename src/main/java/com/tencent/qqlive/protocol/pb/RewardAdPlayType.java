/*
 * Defines the reward ad play types, each tied to a fixed int code, and converts codes back to
 * constants so Wire can encode and decode the enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RewardAdPlayType implements WireEnum {
    REWARD_AD_PLAY_TYPE_UNKNOWN(0),
    REWARD_AD_PLAY_TYPE_VIDEO(1),
    REWARD_AD_PLAY_TYPE_DOWNLOAD(2),
    REWARD_AD_PLAY_TYPE_SUBMARINE(3),
    REWARD_AD_PLAY_TYPE_SWITCH(4),
    REWARD_AD_PLAY_TYPE_IN_AD_TASK(5),
    REWARD_AD_PLAY_TYPE_UNIVERSAL(6),
    REWARD_AD_PLAY_TYPE_SUBMARINE_VIDEO(7);

    /**
     * Wire adapter that serializes and parses this enum by its int codes in protobuf messages.
     */
    public static final ProtoAdapter<RewardAdPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(RewardAdPlayType.class);
    private final int value;

    private RewardAdPlayType(int value) {
        this.value = value;
    }

    /**
     * Maps a code back to its constant by testing 0 through 7 in turn; for example, 3 yields
     * REWARD_AD_PLAY_TYPE_SUBMARINE.
     */
    public static RewardAdPlayType fromValue(int value) {
        if (value == 0) {
            return REWARD_AD_PLAY_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return REWARD_AD_PLAY_TYPE_VIDEO;
        }
        if (value == 2) {
            return REWARD_AD_PLAY_TYPE_DOWNLOAD;
        }
        if (value == 3) {
            return REWARD_AD_PLAY_TYPE_SUBMARINE;
        }
        if (value == 4) {
            return REWARD_AD_PLAY_TYPE_SWITCH;
        }
        if (value == 5) {
            return REWARD_AD_PLAY_TYPE_IN_AD_TASK;
        }
        if (value == 6) {
            return REWARD_AD_PLAY_TYPE_UNIVERSAL;
        }
        // A code outside 0 to 7, such as 8 or -1, returns null, not UNKNOWN, so callers must
        // handle null.
        if (value != 7) {
            return null;
        }
        return REWARD_AD_PLAY_TYPE_SUBMARINE_VIDEO;
    }

    /**
     * Returns the code fixed at construction; fromValue reverses this mapping.
     */
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
