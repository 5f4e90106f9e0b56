/*
 * Enumerates the follow actions sent as protobuf enum values, pairing each constant with its wire
 * number through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowActionType implements WireEnum {
    FOLLOW_ACTION_TYPE_UNSPECIFIED(0),

    /**
     * 关注
     */
    FOLLOW_ACTION_TYPE_FOLLOW(1),

    /**
     * 取消关注
     */
    FOLLOW_ACTION_TYPE_UN_FOLLOW(2);

    public static final ProtoAdapter<FollowActionType> ADAPTER = ProtoAdapter.newEnumAdapter(FollowActionType.class);

    private final int value;

    FollowActionType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FollowActionType fromValue(int value) {
        // Maps a wire number back to its constant. Any number outside 0 to 2, such as 3 or -1,
        // yields null, so callers must check for null before use.
        switch (value) {
            case 0: return FOLLOW_ACTION_TYPE_UNSPECIFIED;
            case 1: return FOLLOW_ACTION_TYPE_FOLLOW;
            case 2: return FOLLOW_ACTION_TYPE_UN_FOLLOW;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
