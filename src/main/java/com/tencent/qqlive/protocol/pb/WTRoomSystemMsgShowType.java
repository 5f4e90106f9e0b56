/*
 * Maps the show-type numbers 0 to 2 to enum constants and back for Wire; WTRoomSystemMsg's tag-7
 * show_type field is read and written through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomSystemMsgShowType implements WireEnum {
    WT_ROOM_SYSTEM_MSG_SHOW_TYPE_UNSPECIFIED(0),
    WT_ROOM_SYSTEM_MSG_SHOW_TYPE_GROUP(1),
    WT_ROOM_SYSTEM_MSG_SHOW_TYPE_C2C(2);

    public static final ProtoAdapter<WTRoomSystemMsgShowType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomSystemMsgShowType.class);
    private final int value;

    private WTRoomSystemMsgShowType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any other number, and WTRoomSystemMsg.decode then keeps that number as a
     * tag-7 unknown field.
     */
    public static WTRoomSystemMsgShowType fromValue(int value) {
        if (value == 0) {
            return WT_ROOM_SYSTEM_MSG_SHOW_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return WT_ROOM_SYSTEM_MSG_SHOW_TYPE_GROUP;
        }
        if (value != 2) {
            return null;
        }
        return WT_ROOM_SYSTEM_MSG_SHOW_TYPE_C2C;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
