/*
 * Enumerates the episode unlock range options as protobuf enum values, with getValue giving the
 * integer sent on the wire and fromValue mapping a received integer back to its constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EpisodeUnlockRangeType implements WireEnum {
    EPISODE_UNLOCK_RANGE_TYPE_DEFAULT(0),
    EPISODE_UNLOCK_RANGE_TYPE_ONE(1),
    EPISODE_UNLOCK_RANGE_TYPE_ALL(2),
    EPISODE_UNLOCK_RANGE_TYPE_NEXT_ONE_AUTO(3),
    EPISODE_UNLOCK_RANGE_TYPE_NEXT_ALL(4);

    public static final ProtoAdapter<EpisodeUnlockRangeType> ADAPTER = ProtoAdapter.newEnumAdapter(EpisodeUnlockRangeType.class);

    private final int value;

    EpisodeUnlockRangeType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static EpisodeUnlockRangeType fromValue(int value) {
        switch (value) {
            case 0: return EPISODE_UNLOCK_RANGE_TYPE_DEFAULT;
            case 1: return EPISODE_UNLOCK_RANGE_TYPE_ONE;
            case 2: return EPISODE_UNLOCK_RANGE_TYPE_ALL;
            case 3: return EPISODE_UNLOCK_RANGE_TYPE_NEXT_ONE_AUTO;
            case 4: return EPISODE_UNLOCK_RANGE_TYPE_NEXT_ALL;
            // Only 0 to 4 are recognised: fromValue(3) returns
            // EPISODE_UNLOCK_RANGE_TYPE_NEXT_ONE_AUTO, while fromValue(5) returns null, so check
            // before dereferencing.
            default: return null;
        }
    }
}
