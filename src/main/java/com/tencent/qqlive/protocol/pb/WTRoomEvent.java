/*
 * Lists the room event kinds with their protobuf numbers, and maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomEvent implements WireEnum {
    ROOM_EVENT_UNKNOWN(0),

    ROOM_TYPE_CHANGE(1),

    ROOM_TYPE_ACCOMPANY_USER_STATUS_CHANGE(2),

    ROOM_EVENT_TYPE_RECEIVE_TICKET(3);

    public static final ProtoAdapter<WTRoomEvent> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomEvent.class);

    private final int value;

    WTRoomEvent(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * A number that is not listed returns null. For example, fromValue(4) gives null, and the enum
     * adapter treats that as an unknown constant.
     */
    public static WTRoomEvent fromValue(int value) {
        switch (value) {
            case 0: return ROOM_EVENT_UNKNOWN;
            case 1: return ROOM_TYPE_CHANGE;
            case 2: return ROOM_TYPE_ACCOMPANY_USER_STATUS_CHANGE;
            case 3: return ROOM_EVENT_TYPE_RECEIVE_TICKET;
            default: return null;
        }
    }
}
