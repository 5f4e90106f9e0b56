/*
 * Maps each room status to its wire integer and back for the Wire protobuf runtime; ADAPTER writes
 * the number from getValue and reads it back through fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomStatus implements WireEnum {
    WT_ROOM_STATUS_NULL(0),
    WT_ROOM_STATUS_FREE(1),
    WT_ROOM_STATUS_DIMISS(2),
    WT_ROOM_STATUS_FULL(3);

    public static final ProtoAdapter<WTRoomStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomStatus.class);
    private final int value;

    private WTRoomStatus(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number without a constant, such as 4, which the enum adapter treats as
     * an unknown value.
     */
    public static WTRoomStatus fromValue(int value) {
        if (value == 0) {
            return WT_ROOM_STATUS_NULL;
        }
        if (value == 1) {
            return WT_ROOM_STATUS_FREE;
        }
        if (value == 2) {
            return WT_ROOM_STATUS_DIMISS;
        }
        if (value != 3) {
            return null;
        }
        return WT_ROOM_STATUS_FULL;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
