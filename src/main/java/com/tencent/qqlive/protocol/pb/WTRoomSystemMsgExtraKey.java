/*
 * Maps the extra-key numbers 0 to 2 to enum constants and back for the Wire runtime, which writes
 * getValue as a varint through ADAPTER and reads it back with fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomSystemMsgExtraKey implements WireEnum {
    WTROOM_SYSTEMMSG_EXTRA_KEY_UNSPECIFIED(0),
    WTROOM_SYSTEMMSG_EXTRA_KEY_FIREROOM(1),
    WTROOM_SYSTEMMSG_EXTRA_KEY_USERINFO(2);

    public static final ProtoAdapter<WTRoomSystemMsgExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomSystemMsgExtraKey.class);
    private final int value;

    private WTRoomSystemMsgExtraKey(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2 returns null, which the enum adapter treats as an unknown
     * value.
     */
    public static WTRoomSystemMsgExtraKey fromValue(int value) {
        if (value == 0) {
            return WTROOM_SYSTEMMSG_EXTRA_KEY_UNSPECIFIED;
        }
        if (value == 1) {
            return WTROOM_SYSTEMMSG_EXTRA_KEY_FIREROOM;
        }
        if (value != 2) {
            return null;
        }
        return WTROOM_SYSTEMMSG_EXTRA_KEY_USERINFO;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
