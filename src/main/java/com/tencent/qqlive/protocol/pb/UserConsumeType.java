/*
 * Defines a Wire enum whose single constant has wire value 0; ADAPTER encodes and decodes it
 * through getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserConsumeType implements WireEnum {
    USER_CONSUME_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<UserConsumeType> ADAPTER = ProtoAdapter.newEnumAdapter(UserConsumeType.class);
    private final int value;

    UserConsumeType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant; any other number returns null.
     */
    public static UserConsumeType fromValue(int value) {
        switch (value) {
            case 0:
                return USER_CONSUME_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
