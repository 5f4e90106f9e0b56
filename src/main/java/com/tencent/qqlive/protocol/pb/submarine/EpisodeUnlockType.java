/*
 * Enumerates the ways an episode can be unlocked as protobuf enum numbers, with getValue yielding
 * the number to encode and fromValue resolving a decoded number back to a constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EpisodeUnlockType implements WireEnum {
    EPISODE_UNLOCK_TYPE_UNKNOW(0),
    EPISODE_UNLOCK_TYPE_GOLD(1),
    EPISODE_UNLOCK_TYPE_AD(2),
    EPISODE_UNLOCK_TYPE_DOWNLOAD_APP(3);

    public static final ProtoAdapter<EpisodeUnlockType> ADAPTER = ProtoAdapter.newEnumAdapter(EpisodeUnlockType.class);

    private final int value;

    EpisodeUnlockType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static EpisodeUnlockType fromValue(int value) {
        switch (value) {
            case 0: return EPISODE_UNLOCK_TYPE_UNKNOW;
            case 1: return EPISODE_UNLOCK_TYPE_GOLD;
            case 2: return EPISODE_UNLOCK_TYPE_AD;
            case 3: return EPISODE_UNLOCK_TYPE_DOWNLOAD_APP;
            // Numbers other than 0 to 3, for example fromValue(4), return null, so a caller must
            // not assume a constant comes back.
            default: return null;
        }
    }
}
