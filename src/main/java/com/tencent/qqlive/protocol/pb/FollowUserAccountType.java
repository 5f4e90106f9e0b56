/*
 * Enumerates the account types a followed user can have as protobuf enum values 0 to 2, converting
 * between constants and wire numbers through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowUserAccountType implements WireEnum {
    FOLLOW_USER_ACCOUNT_TYPE_UNSPECIFIED(0),

    /**
     * 普通用户
     */
    FOLLOW_USER_ACCOUNT_TYPE_USER(1),

    /**
     * 号主
     */
    FOLLOW_USER_ACCOUNT_TYPE_CREATOR(2);

    public static final ProtoAdapter<FollowUserAccountType> ADAPTER = ProtoAdapter.newEnumAdapter(FollowUserAccountType.class);

    private final int value;

    FollowUserAccountType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static FollowUserAccountType fromValue(int value) {
        // Numbers are matched exactly, so 3 or any negative value has no constant and returns
        // null.
        switch (value) {
            case 0: return FOLLOW_USER_ACCOUNT_TYPE_UNSPECIFIED;
            case 1: return FOLLOW_USER_ACCOUNT_TYPE_USER;
            case 2: return FOLLOW_USER_ACCOUNT_TYPE_CREATOR;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
