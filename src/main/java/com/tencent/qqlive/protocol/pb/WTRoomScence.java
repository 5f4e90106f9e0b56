/*
 * Maps the room scene constants to the wire numbers 0 to 3. getValue gives the encoded number and
 * fromValue reverses it; a number with no constant yields null, so callers must handle null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomScence implements WireEnum {
    WT_ROOM_SCENCE_NULL(0),

    WT_ROOM_SCENCE_HOME(1),

    WT_ROOM_SCENCE_HALL(2),

    WT_ROOM_SCENCE_WATCH_TOGETHER(3);

    /**
     * Varint adapter for these constants.
     */
    public static final ProtoAdapter<WTRoomScence> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomScence.class);

    private final int value;

    WTRoomScence(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Any number other than 0 to 3 yields null.
     */
    public static WTRoomScence fromValue(int value) {
        switch (value) {
            case 0: return WT_ROOM_SCENCE_NULL;
            case 1: return WT_ROOM_SCENCE_HOME;
            case 2: return WT_ROOM_SCENCE_HALL;
            case 3: return WT_ROOM_SCENCE_WATCH_TOGETHER;
            default: return null;
        }
    }
}
