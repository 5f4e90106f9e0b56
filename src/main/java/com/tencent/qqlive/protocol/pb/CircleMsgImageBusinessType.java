/*
 * Wire enum with a single constant, CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE, whose wire number is 0.
 * The adapter maps wire integers to and from the constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CircleMsgImageBusinessType implements WireEnum {
    CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE(0);

    public static final ProtoAdapter<CircleMsgImageBusinessType> ADAPTER = ProtoAdapter.newEnumAdapter(CircleMsgImageBusinessType.class);
    private final int value;

    CircleMsgImageBusinessType(int value) {
        this.value = value;
    }

    public static CircleMsgImageBusinessType fromValue(int value) {
        switch (value) {
            case 0:
                return CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE;
            default:
                // Any number other than 0 has no constant, so this returns null and callers have
                // to handle that.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
