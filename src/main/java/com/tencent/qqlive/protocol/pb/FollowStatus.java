/*
 * Enumerates a user's follow relationship as protobuf enum values 0 to 3, with getValue giving the
 * wire number and fromValue reversing it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowStatus implements WireEnum {
    FOLLOW_STATUS_UNSPECIFIED(0),

    /**
     * 未关注
     */
    FOLLOW_STATUS_UN_FOLLOW(1),

    /**
     * 关注该用户
     */
    FOLLOW_STATUS_FOLLOWED(2),

    /**
     * 互相关注
     */
    FOLLOW_STATUS_FOLLOW_EACH(3);

    public static final ProtoAdapter<FollowStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FollowStatus.class);

    private final int value;

    FollowStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FollowStatus fromValue(int value) {
        // Returns null for any number other than 0 to 3; for example, 4 gives null. Callers must
        // therefore treat null as an unrecognised status.
        switch (value) {
            case 0: return FOLLOW_STATUS_UNSPECIFIED;
            case 1: return FOLLOW_STATUS_UN_FOLLOW;
            case 2: return FOLLOW_STATUS_FOLLOWED;
            case 3: return FOLLOW_STATUS_FOLLOW_EACH;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
