/*
 * Wire enum of reward types, pairing each constant with its protobuf number; ADAPTER reads and
 * writes these numbers as the field's value.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskRewardType implements WireEnum {
    REWARD_TYPE_UNDEFINED(0),
    REWARD_TYPE_DICE(1),
    REWARD_TYPE_GOLDEN_DICE(2),
    REWARD_TYPE_GOLD(3),
    REWARD_TYPE_LOTTERY(4);

    public static final ProtoAdapter<TaskRewardType> ADAPTER = ProtoAdapter.newEnumAdapter(TaskRewardType.class);

    private final int value;

    TaskRewardType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant by an explicit switch. Numbers outside 0 to 4, such
     * as 5 or -1, give null, which callers must check.
     */
    public static TaskRewardType fromValue(int value) {
        switch (value) {
            case 0: return REWARD_TYPE_UNDEFINED;
            case 1: return REWARD_TYPE_DICE;
            case 2: return REWARD_TYPE_GOLDEN_DICE;
            case 3: return REWARD_TYPE_GOLD;
            case 4: return REWARD_TYPE_LOTTERY;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
