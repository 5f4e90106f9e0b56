/*
 * Maps the room play types to the wire numbers 0 to 2. getValue supplies the number that is
 * encoded, and fromValue turns a number back into a constant, or null when no constant has that
 * number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomPlayType implements WireEnum {
    WT_ROOM_PLAY_TYPE_NULL(0),

    WT_ROOM_PLAY_TYPE_VIDEO(1),

    WT_ROOM_PLAY_TYPE_LIVE(2);

    /**
     * Varint adapter built from this enum's constants.
     */
    public static final ProtoAdapter<WTRoomPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomPlayType.class);

    private final int value;

    WTRoomPlayType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns null for numbers outside 0 to 2.
     */
    public static WTRoomPlayType fromValue(int value) {
        switch (value) {
            case 0: return WT_ROOM_PLAY_TYPE_NULL;
            case 1: return WT_ROOM_PLAY_TYPE_VIDEO;
            case 2: return WT_ROOM_PLAY_TYPE_LIVE;
            default: return null;
        }
    }
}
